/*
 * Binds one invoice row by writing the invoice title, a formatted invoice number and the status
 * into text views. A dirty-bit mask tracks changes. The presenter and invoice setters each mark
 * their bit and request a rebind. executeBindings takes and clears the mask under the lock,
 * refreshes the texts when the invoice bit or the full-rebind bit is set, and attaches the click
 * listener on a full rebind. A click on the action button reaches onItemClick, which hands the
 * current invoice to the presenter.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.callback.click.ItemClickListener;
import brimetro.thundercloud.com.proclehealthworks.model.Invoice;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.InvoiceListAdapter;

public class InvoiceItemBinding extends InvoiceItemBaseBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Slots 5 to 7 of the bindings array, for views that have an id but no expression.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextLayout, 5);
        sViewsWithIds.put(R.id.tv_invoice_date, 6);
        sViewsWithIds.put(R.id.DescriptionTextLayout, 7);
    }

    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks the presenter as changed, 0x2 the invoice, and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public InvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 views
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private InvoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base constructor's parameter order: slot 7 is the description layout, 2 the
        // title, 4 the button, 1 the number and 3 the status.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[2]
                , (ImageButton) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[5]
                , (TextView)bindings[6]
        );
        this.mTitleText.setTag(null);
        this.mActionButton.setTag(null);
        this.mInvoiceNumberText.setTag(null);
        this.mStatusText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both the 0x6 and the 0x4 tests in executeBindings
                // match it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 8 is the presenter id and 11 the invoice id; any other id returns false.
            if (8 == variableId) {
                setPresenter((InvoiceListAdapter.InvoiceClickListener) variable);
            }
            else if (11 == variableId) {
                setInvoice((Invoice) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 is not tested in executeBindings, so a new presenter changes no view; onItemClick
     * reads the field when the click happens.
     */
    public void setPresenter(@Nullable InvoiceListAdapter.InvoiceClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass re-read the invoice fields.
     */
    public void setInvoice(@Nullable Invoice Invoice) {
        this.mInvoice = Invoice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.invoice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called during this pass requests another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        String mInvoiceNumber = null;
        brimetro.thundercloud.com.proclehealthworks.model.Invoice invoice = this.mInvoice;
        String mTitle = null;
        String tv_invoice_stringFormatInvoiceInvoiceNumber = null;
        String mInvoiceStatus = null;
        // 0x6 selects the invoice bit and the full-rebind bit; for example, after only
        // setPresenter the mask is 0x1 and no text is touched.
        long dirtyFlagsInv = dirtyFlags & 0x6L;
        if (dirtyFlagsInv != 0) {
            // With a null invoice, the title and status stay null and the number passed to the
            // format below is null.
            if (invoice != null) {
                mTitle = invoice.getInvoiceTitle();
                mInvoiceNumber = invoice.getInvoiceNumber();
                mInvoiceStatus = invoice.getInvoiceStatus();
            }

            // Reads the format string from the view's resources on each pass; String.format fills
            // it with the invoice number.
            String tempStr = mInvoiceNumberText.getResources().getString(R.string.invoice_no);
        tv_invoice_stringFormatInvoiceInvoiceNumber = String.format(tempStr, mInvoiceNumber);
        }
        // batch finished
        if (dirtyFlagsInv != 0) {

            TextViewBindingAdapter.setText(this.mTitleText, mTitle);
            TextViewBindingAdapter.setText(this.mInvoiceNumberText, tv_invoice_stringFormatInvoiceInvoiceNumber);
            TextViewBindingAdapter.setText(this.mStatusText, mInvoiceStatus);
        }
        // Attached only on a full rebind, since mCallback1 is final and never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mActionButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // presenter
        InvoiceListAdapter.InvoiceClickListener presenter = mPresenter;
        // invoice
        Invoice invoice = mInvoice;

        boolean presenterJavaLangObjectNull = false;

        // Works on the locals copied above, so the check and the call see the same presenter even
        // if a setter runs meanwhile.
        presenterJavaLangObjectNull = (presenter) != (null);
        // Without a presenter the click does nothing; a presenter receives the invoice even when
        // it is null.
        if (presenterJavaLangObjectNull) {

            presenter.onInvoiceClick(invoice);
        }
    }

}
