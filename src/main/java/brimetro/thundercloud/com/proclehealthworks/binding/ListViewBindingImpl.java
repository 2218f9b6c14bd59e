/*
 * Binds a layout whose root is a ScrollView holding one ListView. The ListView is found by id
 * through VIEW_IDS and passed to the ListViewBinding superclass. With no variables or expressions,
 * the dirty flag exists only so hasPendingBindings is true between invalidateAll and the next
 * executeBindings.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Binding for a ScrollView root holding one ListView; it has no variables or expressions to bind.
 */
public class ListViewBindingImpl extends ListViewBinding {

    /**
     * Filled once in the static block below and passed to mapBindings by every instance.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final ScrollView rootScrollView;
    private long mDirtyFlags = -1L;

    static {
        // Maps the ListView's id to slot 1, so mapBindings places it in bindings[1], the slot the
        // constructor casts to ListView.
        VIEW_IDS.put(R.id.lv_areas_of_interest, 1);
    }

    public ListViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ScrollView and 1 is the ListView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0, (ListView) bindings[1]);
        this.rootScrollView = (ScrollView) bindings[0];
        // Only the root's tag is cleared here; the ListView's tag is left as it is.
        this.rootScrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called after both views are assigned, so the flag is set before any rebind runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so binding only clears the pending flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets the pending flag so hasPendingBindings stays true until the first
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id, so any value passed in is reported as accepted even though it
        // is ignored.
        return true;
    }
}
