/*
 * Reacts to a change in a member row's checkbox. In the generic flow, and only when a press caused
 * the change, it updates the circle's selection and tells InviteMembersActivity about members not
 * yet invited. In every case it repaints the row background to match the checked state.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.InviteMemberItemModel;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.InviteMembersFragment;

class InviteMemberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InviteMemberAdapter adapter;
    final Circle circle;
    final InviteMemberAdapter.InviteMemberViewHolder viewHolder;

    InviteMemberCheckListener(InviteMemberAdapter adapter, Circle circle, InviteMemberAdapter.InviteMemberViewHolder viewHolder) {
        this.adapter = adapter;
        this.circle = circle;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking isPressed ignores changes made in code, such as during rebinding. An already
        // invited member stays selected even when unchecked; for example, invited plus unchecked
        // gives true. adapter.listener must be an InviteMembersFragment.
        if (adapter.flow == InviteMemberItemModel.GENERIC_FLOW && buttonView.isPressed()){
            circle.setSelected((circle.isIsInvitedMember() || isChecked));
            PrivateCircle privateCircle = (PrivateCircle) circle;
            Fragment fragment = (InviteMembersFragment) adapter.listener;
            // Report members that are not invited yet to the hosting activity
            if (!privateCircle.isIsInvitedMember() && fragment.getActivity() != null && fragment.getActivity() instanceof InviteMembersActivity) {
                ((InviteMembersActivity) fragment.getActivity()).toggleCircleSelection(privateCircle);
            }
        }
        // Toggle background
        viewHolder.binding.itemLayout.setBackground(ContextCompat.getDrawable((isChecked) ? adapter.host:adapter.host, (isChecked) ? R.drawable.selected_invite_member_item_bg:R.drawable.invite_member_round_rect));
    }
}
