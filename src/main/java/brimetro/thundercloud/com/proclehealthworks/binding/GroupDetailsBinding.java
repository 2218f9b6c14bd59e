/*
 * Binds a GroupCircleDetails object to a group screen: the name and description go into two edit
 * fields and a formatted member count into a text view. setGroupCircleDetails and invalidateAll
 * set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock, and it writes text only when bit 0x1 or 0x2 was set. No fields are
 * observed, so new data reaches the views only through setGroupCircleDetails, setVariable or
 * invalidateAll.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircleDetails;

public class GroupDetailsBinding extends GroupCircleBindingBase {

    /**
     * Maps layout ids to slots 4–14 of the bindings array that mapBindings fills. Slots 0–3 hold
     * the root and the three views whose tags the constructor clears.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x2. Bit 0x1 marks new details.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.toolbarLayout, 4);
        VIEW_IDS.put(R.id.profileImage, 5);
        VIEW_IDS.put(R.id.imgAttendProfile, 6);
        VIEW_IDS.put(R.id.ownerText, 7);
        VIEW_IDS.put(R.id.ownerTextDescription, 8);
        VIEW_IDS.put(R.id.inviteMemberLayout, 9);
        VIEW_IDS.put(R.id.inviteMember, 10);
        VIEW_IDS.put(R.id.membersList, 11);
        VIEW_IDS.put(R.id.buttonsLayout, 12);
        VIEW_IDS.put(R.id.buttonAccept, 13);
        VIEW_IDS.put(R.id.buttonDecline, 14);
    }

    public GroupDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private GroupDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameters. If a layout view has a
        // different type, its cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[13]
                , (Button) bindings[14]
                , (LinearLayout) bindings[12]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[7], (TextView) bindings[8]
                , (ImageView) bindings[5]
                , (View) bindings[4]);
        // Clears the binding tags that mapBindings read, registers this binding on the root under
        // R.id.dataBinding, and then queues the first bind.
        this.editGroupDescription.setTag(null);
        this.editGroupName.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.attendeeName.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setGroupCircleDetails(GroupCircleDetails GroupCircleDetails) {
        // The field is assigned before the flag is set, so the rebind reads the new object. A null
        // value binds null name and description and a count of 0.
        this.groupCircleDetails = GroupCircleDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupCircleDetails);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a setter that runs during binding marks
            // the flags again, and the next pass picks up the change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean nameEmpty = false;
        boolean descriptionEmpty = false;
        String memberCountFormat = null;
        int connectedMembersSize = 0;
        String name = null;
        String description = null;
        GroupCircleDetails groupCircleDetails = this.groupCircleDetails;

        if ((dirtyFlags & 0x3L) != 0) {
            if (groupCircleDetails != null) {
                name = groupCircleDetails.getName();
                description = groupCircleDetails.getDescription();
                connectedMembersSize = groupCircleDetails.getConnectedMembersSize();
            }
            // Only a non-null empty name counts as empty: "" becomes the R.string.empty text,
            // while null is passed on unchanged.
            nameEmpty = (name != null) && (name.isEmpty());

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (nameEmpty) ? 0x20L : 0x10L;
            }

            descriptionEmpty = (description != null) && (description.isEmpty());

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (descriptionEmpty) ? 0x8L : 0x4L;

            }
            // This runs even when the details are null, and it formats the members string with 0.
            // A conversion in that string that cannot take an int makes String.format throw.
            memberCountFormat = String.format(
                    this.attendeeName.getResources().getString(R.string.members), connectedMembersSize);
        }

        String descriptionString = null;
        String nameString = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (descriptionEmpty) {
                descriptionString = this.editGroupDescription.getResources().getString(R.string.empty);
            } else {
                descriptionString = description;
            }

            if (nameEmpty) {
                nameString = this.editGroupName.getResources().getString(R.string.empty);
            } else {
                nameString = name;
            }
        }

        if ((dirtyFlags & 0x3) != 0) {
            // editGroupDescription gets the description and editGroupName gets the name; swapping either
            // argument changes what the screen shows.
            TextViewBindingAdapter.setText(this.editGroupDescription, descriptionString);
            TextViewBindingAdapter.setText(this.editGroupName, nameString);
            TextViewBindingAdapter.setText(this.attendeeName, memberCountFormat);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of OR-ing it drops a pending 0x1. This changes nothing,
            // because the 0x3 mask treats both bits alike.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 7 is handled. A non-null value of another type throws
        // ClassCastException, and other ids return false.
        if (7 == variableId) {
            setGroupCircleDetails((GroupCircleDetails) value);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base receives a local field count of 0, so no field change ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
