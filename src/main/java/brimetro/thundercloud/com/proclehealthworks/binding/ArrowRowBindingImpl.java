/*
 * Binds a row layout whose views carry no expressions. The static table maps two view ids to slots
 * in the array that mapBindings fills, and the private constructor casts those slots into the base
 * fields. The dirty-flag methods keep the ViewDataBinding rebind cycle working, but
 * executeBindings only clears the flag.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brimetro.thundercloud.com.proclehealthworks.R;

public class ArrowRowBindingImpl extends ArrowRowBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is taken by the root RelativeLayout, so id-bearing views start at 1; the 3 passed
        // to mapBindings covers slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentLayout, 1);
        sViewsWithIds.put(R.id.arrow, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ArrowRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ArrowRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The binding itself is stored on the root under R.id.dataBinding on the next line, so
        // code holding only the view can find this instance again.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules a rebind, so the first pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the "null" entry in the mapping below, which stands for a
                // full rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
