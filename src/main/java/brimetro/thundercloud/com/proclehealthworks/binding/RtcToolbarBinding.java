/*
 * Binds a small layout with three slots: the RelativeLayout root, the rtctoolBar view at slot 1
 * and a FrameLayout container at slot 2. All three are passed to ProfileBaseBinding. Afterwards
 * the constructor clears the root's tag through the inherited rootLayout field, attaches itself to
 * the view and requests a rebind. dirtyFlags alone tracks whether that rebind is pending.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.R;

public class RtcToolbarBinding extends ProfileBaseBinding {

    @Nullable
    private static final SparseIntArray viewIdMap  = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rtctoolBar, 1);
        viewIdMap.put(R.id.container, 2);
    }
    private long dirtyFlags = -1;

    public RtcToolbarBinding(@Nullable DataBindingComponent c,@NonNull View view) {
        // Three slots: slot 0 for the root plus the two mapped ids.
        this(c, view, ViewDataBinding.mapBindings(c, view, 3, null, viewIdMap));
    }

    // The views are mapped first so the base class receives them in its constructor.
    private RtcToolbarBinding(DataBindingComponent c, View view, Object[] objects) {
        // Arguments run root, then container (slot 2), then rtctoolBar (slot 1) as a plain View,
        // so the base class gets no toolbar-specific type.
        super(c, view, 0, (RelativeLayout) objects[0], (FrameLayout) objects[2], (View) objects[1]);
        this.rootLayout.setTag((Object)null);
        // Attaches this binding to the root view so it can be retrieved from the view later.
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    /**
     * Clears the pending flag; there is nothing else to apply to the views.
     */
    @Override

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets the flag under the lock, then schedules executeBindings outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;

        }

        this.requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
