/*
 * Concrete binding for the doctor rating screen, built on RatingDialogBaseBinding. It resolves
 * nine views (root, toolbar, button row, skip and proceed buttons, profile image, name, rating bar
 * and feedback text) and passes them to the parent in its positional order. No variables are
 * bound, so after construction the dirty flag only records whether the first requested pass has
 * run.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import brimetro.thundercloud.com.proclehealthworks.R;

public class RateDoctorBindingImpl extends RatingDialogBaseBinding {

    /**
     * Slot 0 is the root and slots 1 to 8 come from this table, so mapBindings is sized 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.rateTheDoctorBottomLL, 2);
        sViewsWithIds.put(R.id.skipButton, 3);
        sViewsWithIds.put(R.id.proceedButton, 4);
        sViewsWithIds.put(R.id.doctorsProfileImage, 5);
        sViewsWithIds.put(R.id.doctorNameTextView, 6);
        sViewsWithIds.put(R.id.doctorRateBar, 7);
        sViewsWithIds.put(R.id.feedback_edit_text, 8);
    }

    private long mDirtyFlags = -1L;

    public RateDoctorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RateDoctorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 6 (name
        // text) and slot 7 (rating bar) come before slot 5 (image).
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RatingBar) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.EditText) bindings[8]
                , (android.widget.Button) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.view.View) bindings[1]
        );
        // mRootLayout is the parent's field for slot 0; its inflation tag is cleared once mapping
        // is done.
        this.mRootLayout.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
