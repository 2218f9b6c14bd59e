/*
 * Concrete binding for the call-ended layout. It resolves 15 views into an array once and hands
 * them to the abstract parent. It then does no expression binding, because no variables are bound.
 * Its dirty-flag methods only track whether a rebind was requested, and executeBindings just
 * clears that flag.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import brimetro.thundercloud.com.proclehealthworks.R;

public class CallEndedBindingImpl extends CallEndedBinding {

    /**
     * Maps layout ids to array slots for mapBindings. Slot 0 is the root and slots 1 to 14 are
     * these views, so the count of 15 passed to mapBindings must exceed the largest slot here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.sessionEndedBottomButtonsLL, 2);
        sViewsWithIds.put(R.id.proceedButton, 3);
        sViewsWithIds.put(R.id.sessionEndedTitleTextView, 4);
        sViewsWithIds.put(R.id.sessionLenghtTextView, 5);
        sViewsWithIds.put(R.id.callChargeCheckBox, 6);
        sViewsWithIds.put(R.id.callChargeEditText, 7);
        sViewsWithIds.put(R.id.billingChargeCodeEditText, 8);
        sViewsWithIds.put(R.id.callNameEditText, 9);
        sViewsWithIds.put(R.id.callDiscriptionEditText, 10);
        sViewsWithIds.put(R.id.shareRecordingWithPatientCheckBox, 11);
        sViewsWithIds.put(R.id.tagsEditText, 12);
        sViewsWithIds.put(R.id.sessionTagsParentLayout, 13);
        sViewsWithIds.put(R.id.cardNotAvailableTv, 14);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll call then sets it to 0x1, and
     * afterwards the flag is only ever 0x1 or 0.
     */
    private long mDirtyFlags = -1L;

    public CallEndedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills an array of 15 views, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private CallEndedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.EditText) bindings[8]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (android.widget.Button) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.flexbox.FlexboxLayout) bindings[13]
                , (android.widget.CheckBox) bindings[11]
                , (android.widget.EditText) bindings[12]
                , (android.view.View) bindings[1]
        );
        // Clears the root's tag, which inflation used to locate it, so the tag is free once
        // mapping is done.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once.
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
