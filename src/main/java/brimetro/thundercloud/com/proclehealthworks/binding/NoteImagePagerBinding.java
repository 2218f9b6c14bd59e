/*
 * Binds the image pager layout, which has no data variables. It maps three view slots, keeps the
 * root layout privately, and passes the pager (slot 2) and the toolbar view (slot 1) to
 * PagedBinding as viewPager and overlayView. The dirty-flag handshake remains: hasPendingBindings
 * reports true until executeBindings runs, which only clears the flags. setVariable returns true
 * for every id without storing anything.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import brimetro.thundercloud.com.proclehealthworks.R;

public class NoteImagePagerBinding extends PagedBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public NoteImagePagerBinding(DataBindingComponent bindingComponent_1, @NonNull View rootView_1) {
        // Three slots: 0 for the root, 1 for the toolbar and 2 for the pager, matching
        // sViewsWithIds.
        this(bindingComponent_1, rootView_1, mapBindings(bindingComponent_1, rootView_1, 3, null, sViewsWithIds));
    }

    private NoteImagePagerBinding(DataBindingComponent bindingComponent_1, @NonNull View rootView_1, Object[] bindings) {
        // Slot 2 must be the ViewPager and slot 1 the overlay, in the order PagedBinding's
        // constructor takes them.
        super(bindingComponent_1, rootView_1, 0, (ViewPager)bindings[2], (View)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        rootView_1.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, since invalidation is the only change this binding tracks.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so clearing the flags is the whole binding pass and makes
        // hasPendingBindings false.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.noteImageViewPager, 2);
    }
}
