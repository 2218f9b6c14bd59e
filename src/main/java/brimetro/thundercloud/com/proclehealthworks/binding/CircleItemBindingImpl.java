/*
 * Wires a row click to a CircleAdapter listener. setVariable stores the listener (id 8) or the
 * Circle (id 3) and sets dirty bit 0x1 or 0x2. executeBindings attaches one shared click listener
 * to the root, but only on a full invalidation (bit 0x4). The click path does not depend on
 * rebinding: onItemClick reads the current circle and listener fields at click time, so replacing
 * either variable takes effect on the next tap even before a rebind runs.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.callback.click.ItemClickListener;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter;

public class CircleItemBindingImpl extends CircleItemBinding implements ItemClickListener.ItemClickCallback {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgAttendProfile, 1);
        sViewsWithIds.put(R.id.patientTextView, 2);
        sViewsWithIds.put(R.id.buttonPatient, 3);
    }

    private long mDirtyFlags = -1L;

    /**
     * Created once in the constructor with this binding as its callback and source id 1, so the
     * same instance is reattached on each full rebind.
     */
    private final View.OnClickListener clickListener;

    public CircleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CircleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll requests the first pass, so executeBindings never attaches
        // a null listener.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (8 == variableId) {
            this.circleCallback = (CircleAdapter.CircleListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else if (3 == variableId) {
            this.circle = (Circle) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.circle);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        // Bits 0x1 and 0x2 are ignored here. Only the initial pass or an explicit invalidateAll
        // attaches the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each field is read once into a local, so one click works with a single circle and
        // listener pair.
        Circle circle = this.circle;
        CircleAdapter.CircleListener circleCallback = this.circleCallback;
        boolean circleCallbackJavaLangObjectNull = false;



        circleCallbackJavaLangObjectNull = (circleCallback) != (null);
        // With no listener the click is dropped. A null circle is still passed through to a
        // listener that is set.
        if (circleCallbackJavaLangObjectNull) {




            circleCallback.onCircleAction(circle);
        }
    }
}
