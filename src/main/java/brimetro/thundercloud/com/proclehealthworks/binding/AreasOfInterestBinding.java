/*
 * Attaches the areas-of-interest layout, a ScrollView root holding one ListView, to the data
 * binding framework with no bound variables. The constructor fills a two-slot view array, hands
 * the list to the parent, tags the root and schedules one pass. The dirty flags only record that
 * this pass is still owed, and executeBindings just clears them.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.R;

public class AreasOfInterestBinding extends AreasOfInterestBindingBase {
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1 and slot 0 is the root ScrollView, which is why mapBindings is
        // given 2 slots.
        sViewsWithIds.put(R.id.lv_areas_of_interest, 1);
    }

    public AreasOfInterestBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AreasOfInterestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ListView) bindings[1]
        );
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
