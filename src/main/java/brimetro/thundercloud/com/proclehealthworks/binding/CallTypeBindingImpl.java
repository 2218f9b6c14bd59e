/*
 * Binds the call-type layout, whose views carry no expressions. The static table gives four view
 * ids slots 1 to 4, and mapBindings fills a five-slot array with the root LinearLayout at slot 0.
 * The private constructor casts the slots for the base constructor, tags the root with this
 * binding and marks it dirty. The flag methods only track whether a rebind is pending, and
 * executeBindings just clears the flag.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brimetro.thundercloud.com.proclehealthworks.R;

public class CallTypeBindingImpl extends CallTypeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.telemedicineCallType, 1);
        sViewsWithIds.put(R.id.chargableCallType, 2);
        sViewsWithIds.put(R.id.non_chargableCallType, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CallTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four id-bearing views; null for the includes means no nested
        // layout bindings are created.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private CallTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets code that holds only the
        // view look this binding up again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variable id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which keeps hasPendingBindings false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
