/*
 * Base class for an invoice list screen binding. It keeps the recycler view and the empty-state
 * text as public final fields and holds the bindable InvoiceListInfo that a subclass turns into
 * list contents. The toolbar view it receives is not stored.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.model.InvoiceListInfo;

public abstract class InvoiceListBaseBinding extends ViewDataBinding {


    public final RecyclerView mRecyclerView;

    public final TextView mEmptyView;
    @Bindable
    protected InvoiceListInfo mPaymentListInfo;

    /**
     * Arguments are matched by position, so the subclass's super call must follow this order.
     */
    protected InvoiceListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView mRecyclerView,
                                     View toolbarLayout, TextView mEmptyView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mRecyclerView = mRecyclerView;
        this.mEmptyView = mEmptyView;

    }
}
