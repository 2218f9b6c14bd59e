/*
 * Binds one PrivateCircle into an invite row: the name and description text, a checkbox that
 * follows showColoredBackground and is disabled for invited members, and a row background that
 * switches between two drawables. setVariable with id 20 stores the circle, sets dirty bit 1 and
 * requests a rebind; invalidateAll sets bit 2. executeBindings snapshots and clears the flags
 * under the lock and, if either bit is set, recomputes everything from the circle. A null circle
 * yields null text, an enabled and unchecked box, and the round-rect background.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

public class PrivateCircleInviteBinding extends PrivateCircleItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept private because only this class writes to them. They are slots 1 and 2, which are not
     * listed in sViewsWithIds.
     */
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView descriptionView;
    /**
     * Bit 1 means privateCircle changed and bit 2 means invalidate all. The initial -1 marks every
     * bit as pending.
     */
    private long dirtyFlags = -1L;

    public PrivateCircleInviteBinding(DataBindingComponent bindingComponent_1, @NonNull View rootView_1) {
        // Eight slots, 0 to 7. Only slots 4 to 7 come from the id table.
        this(bindingComponent_1, rootView_1, mapBindings(bindingComponent_1, rootView_1, 8, null, sViewsWithIds));
    }

    private PrivateCircleInviteBinding(DataBindingComponent bindingComponent_1, @NonNull View rootView_1, Object[] bindings) {
        // bindings[0], the root RelativeLayout, is passed as itemLayout, so the background set in
        // executeBindings applies to the whole row.
        super(bindingComponent_1, rootView_1, 0, (CheckBox)bindings[3], (ImageView)bindings[6], (LinearLayout)bindings[7], (RelativeLayout)bindings[0], (ImageView)bindings[5], (FrameLayout)bindings[4]);
        this.selectCheckBox.setTag((Object)null);
        this.itemLayout.setTag((Object)null);
        this.nameView = (TextView)bindings[1];
        this.nameView.setTag((Object)null);
        this.descriptionView = (TextView)bindings[2];
        this.descriptionView.setTag((Object)null);
        rootView_1.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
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
        boolean variableSet = true;
        // 20 is the privateCircle variable id. The field is assigned directly because there is no
        // separate setter; any other id returns false.
        if (20 == variableId) {
            this.privateCircle = (PrivateCircle)variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(BR.privateCircle);
            this.requestRebind();
        } else {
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
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PrivateCircle privateCircle = this.privateCircle;
        Drawable itemLayoutGetContextGetDrawableItemLayoutGetContextRDrawableSelectedInviteMemberItemBgItemLayoutGetContextRDrawableInviteMemberRoundRect = null;
        String descriptionViewGetStringPrivateCircleJavaLangObjectNullPrivateCircleDescription = null;
        boolean privateCircleShowColoredBackground = false;
        boolean isPrivateCircleIsInvitedMember = false;
        boolean notPrivateCircleIsInvitedMember = false;
        String nameViewGetStringPrivateCircleJavaLangObjectNullPrivateCircleName = null;
        // Mask 3 is 1|2: the values are recomputed when the circle changed or everything was
        // invalidated.
        if ((dirtyFlags & 3L) != 0L) {
            if (privateCircle != null) {
                descriptionViewGetStringPrivateCircleJavaLangObjectNullPrivateCircleDescription = privateCircle.getDescription();
                isPrivateCircleIsInvitedMember = privateCircle.isIsInvitedMember();
                privateCircleShowColoredBackground = privateCircle.showColoredBackground();
                nameViewGetStringPrivateCircleJavaLangObjectNullPrivateCircleName = privateCircle.getName();
            }

            // Bits 64 and 128 record the invited branch, and bits 4/8 and 16/32 record the
            // background branch. They are set only on the local copy, and the view updates below
            // test only mask 3.
            if ((dirtyFlags & 3L) != 0L) {
                if (isPrivateCircleIsInvitedMember) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (privateCircleShowColoredBackground) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }

            // already invited members cannot be selected again
            notPrivateCircleIsInvitedMember = !isPrivateCircleIsInvitedMember;
            // Example: showColoredBackground true selects selected_invite_member_item_bg, and
            // false selects invite_member_round_rect. The drawable is resolved against the row's
            // own context.
            itemLayoutGetContextGetDrawableItemLayoutGetContextRDrawableSelectedInviteMemberItemBgItemLayoutGetContextRDrawableInviteMemberRoundRect = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemLayout.getContext(), privateCircleShowColoredBackground ? R.drawable.selected_invite_member_item_bg : R.drawable.invite_member_round_rect);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.selectCheckBox.setEnabled(notPrivateCircleIsInvitedMember);
            // The checked state mirrors showColoredBackground, not membership, so an invited
            // member's box can be disabled yet checked. setChecked is called only when the state
            // differs.
            if (this.selectCheckBox.isChecked() != privateCircleShowColoredBackground) {
                this.selectCheckBox.setChecked(privateCircleShowColoredBackground);
            }
            this.itemLayout.setBackground(itemLayoutGetContextGetDrawableItemLayoutGetContextRDrawableSelectedInviteMemberItemBgItemLayoutGetContextRDrawableInviteMemberRoundRect);
            TextViewBindingAdapter.setText(this.nameView, nameViewGetStringPrivateCircleJavaLangObjectNullPrivateCircleName);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionViewGetStringPrivateCircleJavaLangObjectNullPrivateCircleDescription);
        }

    }

    static {
        // Only slots 4 to 7 are id-mapped; slots 0 to 3 are filled by mapBindings without this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_Profile, 4);
        sViewsWithIds.put(R.id.profile, 5);
        sViewsWithIds.put(R.id.connected, 6);
        sViewsWithIds.put(R.id.inviteItemLayout, 7);
    }
}
