/*
 * Sets up the invoice list screen when an InvoiceListInfo is set. On the next rebind it gives the
 * recycler view a vertical linear layout manager, a default item animator and a new
 * InvoiceListAdapter built from that info. setPaymentListInfo marks bit 0x1 and requests a rebind.
 * executeBindings takes and clears the mask under the lock and runs the setup only when a bit is
 * set and the info is not null.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.InvoiceListInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.InvoiceListAdapter;

public class InvoiceListBinding extends InvoiceListBaseBinding  {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 and 3 are the toolbar and the empty-state text, views that have an id but no
        // expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.tvEmptyView, 3);
    }

    // views
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x1 marks the list info as changed and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public InvoiceListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 views
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private InvoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the recycler view, 2 the toolbar and 3 the empty text, in the base
        // constructor's order.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[3]
        );
        this.mRecyclerView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // 13 is the only variable id accepted; any other id returns false.
            if (13 == variableId) {
                setPaymentListInfo((InvoiceListInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPaymentListInfo(@Nullable InvoiceListInfo PaymentListInfo) {
        this.mPaymentListInfo = PaymentListInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 13, the same id setVariable matches for this variable.
        notifyPropertyChanged(13);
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
            mDirtyFlags = 0;
        }
        brimetro.thundercloud.com.proclehealthworks.model.InvoiceListInfo paymentListInfo = mPaymentListInfo;
        // 0x3 covers both bits, so the first pass after invalidateAll, with mask 0x2, also runs
        // this block.
        long dirtyFlagsInv = dirtyFlags & 0x3L;
        if (dirtyFlagsInv != 0) {
            RecyclerView mRecyclerViewAndroidx = this.mRecyclerView;
            // With null info the recycler view keeps whatever manager and adapter it already had.
            if (paymentListInfo != null) {
                // The layout manager is built with the application context rather than the view's
                // own context.
                mRecyclerViewAndroidx.setLayoutManager(new LinearLayoutManager(BrimetroApplication.getAppContext()));
                mRecyclerViewAndroidx.setItemAnimator(new DefaultItemAnimator());
                // Builds a new adapter on each pass with a set bit, so setting the info again
                // replaces the adapter instead of updating it.
                mRecyclerViewAndroidx.setAdapter(new InvoiceListAdapter(paymentListInfo));
            }
        }
    }
}
