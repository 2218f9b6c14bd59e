/*
 * Base class for an invoice row binding. It keeps the title, invoice number and status texts and
 * the action button as public final fields. It also holds two bindable variables: a click listener
 * and the invoice shown. The constructor stores only those four views; the two layouts and the
 * date text it also receives are not kept.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.Invoice;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.InvoiceListAdapter;

public abstract class InvoiceItemBaseBinding extends ViewDataBinding {


    public final TextView mTitleText;
    public final ImageButton mActionButton;
    public final TextView mInvoiceNumberText;
    public final TextView mStatusText;
    /**
     * Receives row clicks; the subclass calls it with the current invoice.
     */
    @Bindable
    protected InvoiceListAdapter.InvoiceClickListener mPresenter;
    @Bindable
    protected Invoice mInvoice;

    /**
     * Arguments are matched to fields by position, so the subclass's super call must follow this
     * order.
     */
    protected InvoiceItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout DescriptionTextLayout,
                                     TextView mTitleText,
                                     ImageButton mActionButton,
                                     TextView mInvoiceNumberText,
                                     TextView mStatusText,
                                     RelativeLayout titleTextLayout,
                                     TextView tvInvoiceDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mTitleText = mTitleText;
        this.mActionButton = mActionButton;
        this.mInvoiceNumberText = mInvoiceNumberText;
        this.mStatusText = mStatusText;

    }
}
