/*
 * Binds the full-screen image layout, a RelativeLayout holding an image and a close icon, with no
 * bound variables. The constructor maps three slots, passes both image views to
 * ImageViewerBindingBase and schedules one pass. executeBindings only clears the dirty flags, so
 * hasPendingBindings turns false once that pass runs.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.R;

public class FullScreenImageBinding extends ImageViewerBindingBase {
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFullScreenImage, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
    }

    public FullScreenImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FullScreenImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (ivClose) fills the closeImage parameter and slot 1 (ivFullScreenImage) fills
        // fullScreenImage, matching the parent's order.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[1]
        );
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns true for every id and value without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flags only ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
