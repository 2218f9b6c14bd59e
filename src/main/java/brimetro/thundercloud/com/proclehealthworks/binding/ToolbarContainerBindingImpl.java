/*
 * Concrete binding for the toolbar-plus-container layout. It maps three views (root, toolbar,
 * container) and passes the toolbar and container to the parent. It binds no variables, so its
 * dirty flag only tracks the first pass that invalidateAll requests.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import brimetro.thundercloud.com.proclehealthworks.R;

public class ToolbarContainerBindingImpl extends ToolbarContainerBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rtctoolBar, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    /**
     * The root is kept here rather than in the parent so its tag can be cleared after mapping.
     */
    private final android.widget.RelativeLayout rootView;

    private long mDirtyFlags = -1L;

    public ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is in slot 2 and the toolbar in slot 1, passed in the parent's parameter
        // order: container, then toolbar.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply; zeroing the flag makes hasPendingBindings report false after the first
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
