/*
 * Holds the profile edit screen's views without binding any expressions. Construction maps twenty
 * slots, hands them to the base class, tags the root and invalidates. The dirty flag only records
 * whether a pass is pending: executeBindings writes no view and just clears it, and setVariable
 * keeps no value.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Binding for the profile edit layout; its root LinearLayout at slot 0 is passed to the base as
 * contentLayout.
 */
public class EditProfileBinding extends ProfileEditBaseBinding {

    /**
     * Filled once in the static block; nothing writes to it afterwards.
     */
    @Nullable
    private static final SparseIntArray viewIdMap  = new SparseIntArray();
    static {
        // Slots 1 to 19; the root at slot 0 has no id entry.
        viewIdMap.put(R.id.toolbar, 1);
        // userInfoLayout at slot 2 is cast to RelativeLayout and toolbar at slot 1 to Toolbar, so
        // the layout's view types must match those casts.
        viewIdMap.put(R.id.userInfoLayout, 2);
        viewIdMap.put(R.id.ivProfileImage, 3);
        viewIdMap.put(R.id.rlEditPrimaryRight, 4);
        viewIdMap.put(R.id.spinnerPrefix, 5);
        viewIdMap.put(R.id.etFirstName, 6);
        viewIdMap.put(R.id.etMiddleName, 7);
        viewIdMap.put(R.id.etLastName, 8);
        viewIdMap.put(R.id.etMobile, 9);
        viewIdMap.put(R.id.etEmail, 10);
        viewIdMap.put(R.id.etPid, 11);
        viewIdMap.put(R.id.tabParentLayout, 12);
        viewIdMap.put(R.id.general, 13);
        viewIdMap.put(R.id.generalTextView, 14);
        viewIdMap.put(R.id.insurance, 15);
        viewIdMap.put(R.id.insuranceTextView, 16);
        viewIdMap.put(R.id.license, 17);
        viewIdMap.put(R.id.licenseTextView, 18);
        viewIdMap.put(R.id.viewPageEditProfile, 19);
    }
    /**
     * Starts at -1 so bindings count as pending before the first executeBindings run.
     */
    private long dirtyFlags = -1;

    public EditProfileBinding(@Nullable DataBindingComponent c,@NonNull View view) {
        // The size 20 is the 19 mapped ids plus slot 0 for the root.
        this(c, view, ViewDataBinding.mapBindings(c, view, 20, null, viewIdMap));
    }

    // The views are mapped first so the base class receives them in its constructor.
    private EditProfileBinding(DataBindingComponent c, View view, Object[] objects) {
        // The arguments follow the base's alphabetical parameter order. For example, etEmail comes
        // first from slot 10, and objects[0], the root, goes in the contentLayout position.
        super(c, view, 0,
                (EditText) objects[10],
                (EditText) objects[6],
                (EditText) objects[8],
                (EditText) objects[7],
                (EditText) objects[9],
                (EditText) objects[11],
                (LinearLayout) objects[13],
                (TextView) objects[14],
                (LinearLayout) objects[15],
                (TextView) objects[16],
                (ImageView) objects[3],
                (LinearLayout) objects[17],
                (TextView) objects[18],
                (RelativeLayout) objects[4],
                (LinearLayout) objects[0],
                (Spinner) objects[5],
                (LinearLayout) objects[12],
                (Toolbar) objects[1],
                (RelativeLayout) objects[2],
                (ViewPager) objects[19]);

        // contentLayout is the root view, so this clears the root's inflation tag.
        this.contentLayout.setTag((Object)null);

        // Registers this binding on the root view under R.id.dataBinding, so it can be retrieved
        // from that view.
        view.setTag(R.id.dataBinding, (Object)this);

        // Sets the flag to 1 and schedules a pass, which only resets the flag to 0.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Executing bindings only clears the pending state, since nothing is bound.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // For example, right after construction the flag is 1, so this returns true until the
        // scheduled pass sets it to 0.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until executeBindings runs.
            this.dirtyFlags = 1;

        }

        // Schedules executeBindings even though that pass has no view to update.
        this.requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    /**
     * Widens the protected base method to public, which an override may do. No observables are
     * registered (the local field count is 0), so it always returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
