/*
 * Sets up the payment card list screen when a PaymentListInfo is set. On the next rebind it gives
 * the recycler view a vertical linear layout manager, a default item animator and a new
 * PaymentCardAdapter built from that info. setPaymentListInfo marks bit 0x1 and requests a rebind.
 * executeBindings takes and clears the mask under the lock and runs the setup only when a bit is
 * set and the info is not null. The other mapped views are reached through the base class fields.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.PaymentListInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.PaymentCardAdapter;

public class PaymentListScreenBinding extends PaymentListBaseBinding  {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 7 of the bindings array, for views that have an id but no expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.textViewNoteLayout, 3);
        sViewsWithIds.put(R.id.textViewNote, 4);
        sViewsWithIds.put(R.id.textViewNoteText, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.proceed, 7);
    }

    /**
     * Bit 0x1 marks the list info as changed and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public PaymentListScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 8 views
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PaymentListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root itself, is passed as the note text layout, so mNoteTextLayout and the
        // root are the same RelativeLayout.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.Button) bindings[7]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ScrollView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[2]
        );
        this.mRecyclerView.setTag(null);
        // Clears the root's tag, since mNoteTextLayout is the root view.
        this.mNoteTextLayout.setTag(null);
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
            // 19 is the only variable id accepted; any other id returns false.
            if (19 == variableId) {
                setPaymentListInfo((PaymentListInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPaymentListInfo(@Nullable PaymentListInfo PaymentListInfo) {
        this.mPaymentListInfo = PaymentListInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.paymentListInfo);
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
        brimetro.thundercloud.com.proclehealthworks.model.PaymentListInfo paymentListInfo = mPaymentListInfo;
        // 0x3 includes the full-rebind bit, so the first pass after invalidateAll, with mask 0x2,
        // sets up the list if the info is already present.
        long dirtyFlagsInv = dirtyFlags & 0x3L;
        if (dirtyFlagsInv != 0) {
            RecyclerView mRecyclerViewAndroidx = this.mRecyclerView;
            // With null info the recycler view is left as it was.
            if (paymentListInfo != null) {
                // The layout manager is built with the application context rather than the view's
                // own context.
                mRecyclerViewAndroidx.setLayoutManager(new LinearLayoutManager(BrimetroApplication.getAppContext()));
                mRecyclerViewAndroidx.setItemAnimator(new DefaultItemAnimator());
                // Builds a new adapter on each pass with a set bit, so calling the setter again
                // replaces the list's adapter.
                mRecyclerViewAndroidx.setAdapter(new PaymentCardAdapter(paymentListInfo));
            }
        }
    }
}
