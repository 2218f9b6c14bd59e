/*
 * Binds an attendee row's name text from a Circle. setCircle, or setVariable with id 1, stores the
 * circle, marks a dirty bit and requests a rebind. executeBindings then copies the bits under the
 * lock, reads circle.getName() and writes the text. Construction maps six view slots, tags the
 * root with this binding and starts with a full invalidate.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;

/**
 * Circle row that writes circle.name into the name text.
 */
public class AttendeeItemBindingImpl extends AttendeeItemBinding {

    /**
     * Marked nullable but always filled by the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the name text, bound by expression and so absent from this id map; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.attendee_ll, 2);
        sViewsWithIds.put(R.id.isOwner, 3);
        sViewsWithIds.put(R.id.profile, 4);
        sViewsWithIds.put(R.id.delete, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;

    public AttendeeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root, the name text and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private AttendeeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched. Slots go to the base in its parameter
        // order: layout 2, delete 5, checkbox 3, profile 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these slots.
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be found again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Runs after every view field is set, because the rebind reads nameText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 forces a full reread even when no circle was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, either circle 0x1 or full 0x2, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the circle variable id, matching the notify in setCircle; other ids return false.
        if (1 == variableId) {
            setCircle((Circle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCircle(@Nullable Circle Circle) {
        this.circle = Circle;
        synchronized(this) {
            // 0x1 marks only the circle as changed; both 0x1 and 0x2 fall in the 0x3 mask used in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told before the view text is updated by the rebind.
        notifyPropertyChanged(1);
        // requestRebind coalesces: setting the circle twice before the pass runs gives one
        // executeBindings with the last value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because with zero local fields no observable change ever arrives, so
        // the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies then clears under the lock so a circle set mid-pass still schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String circleName = null;
        // Read once into a local, so both blocks below use the same circle.
        Circle circle = this.circle;

        // For example, after setCircle alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the name is
        // reread; a pass with no bits set skips both blocks and leaves the text as it was.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null circle leaves circleName null, which clears the name text.
                if (circle != null) {
                    // read circle.name
                    circleName = circle.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the read, so the text is written only in a pass that computed
            // circleName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, circleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): circle
        flag 1 (0x2L): null
    flag mapping end*/
}
