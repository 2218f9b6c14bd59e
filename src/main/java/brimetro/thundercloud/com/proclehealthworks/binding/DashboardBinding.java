/*
 * Binds a dashboard screen that extends ToolbarFragmentBinding and hosts an included
 * content_dashboard layout. mapBindings fills a six-slot array: the root CoordinatorLayout at 0,
 * the FrameLayout holding the include at 1, the included MainBaseBinding at 2, and the toolbar,
 * dropdown layout and title at 3 to 5. The included binding is registered as contained, and
 * invalidateAll, hasPendingBindings and executeBindings forward to it. This class binds no
 * expressions of its own.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.R;

public class DashboardBinding extends ToolbarFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under slot 1, the FrameLayout passed to super as fragmentContainer, so
        // the included layout's root becomes a child of that frame and its binding lands in slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"content_dashboard"},
            new int[] {2},
            new int[] {R.layout.content_dashboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.kmDropdownLayout, 4);
        sViewsWithIds.put(R.id.kmTypeTitle, 5);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final MainBaseBinding contentDashboard;

    public DashboardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // fragmentContainer is assigned by the super call, so its tag can only be cleared after
        // that call.
        this.fragmentContainer.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentDashboard = (MainBaseBinding) bindings[2];
        // Links the included binding to this one; it is not an observed local field, since super
        // gets 0 and onFieldChange has no cases.
        setContainedBinding(this.contentDashboard);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Passes the full invalidation on so the dashboard content rebinds too.
        contentDashboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included content also counts as pending here.
        if (contentDashboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Runs the content binding's pending work within this pass, after this binding's own flags
        // are cleared.
        androidx.databinding.ViewDataBinding.executeBindingsOn(contentDashboard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
