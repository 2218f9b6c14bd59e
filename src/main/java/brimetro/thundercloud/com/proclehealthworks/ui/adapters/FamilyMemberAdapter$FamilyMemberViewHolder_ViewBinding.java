/*
 * Connects a FamilyMemberAdapter row holder to the views of its inflated layout and later releases
 * them. The constructor looks up seven views by ID and assigns them to the holder's fields, and
 * unbind clears those fields again; unbind works once per binding.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class FamilyMemberAdapter$FamilyMemberViewHolder_ViewBinding implements Unbinder {
    private FamilyMemberAdapter.FamilyMemberViewHolder target;

    /**
     * Each lookup throws if the ID is absent from the view tree or the view is not of the given
     * class, so the row layout must contain all seven views with these types; the quoted string
     * names the field in that error.
     */
    public FamilyMemberAdapter$FamilyMemberViewHolder_ViewBinding(FamilyMemberAdapter.FamilyMemberViewHolder familyMemberViewHolder, View view) {
        this.target = familyMemberViewHolder;
        familyMemberViewHolder.family = Utils.findRequiredViewAsType(view, R.id.family, "field 'family'", LinearLayout.class);
        familyMemberViewHolder.tvMyRelation = Utils.findRequiredViewAsType(view, R.id.tv_my_relation, "field 'tvMyRelation'", TextView.class);
        familyMemberViewHolder.tvMyRelationValue = Utils.findRequiredViewAsType(view, R.id.tv_my_relation_value, "field 'tvMyRelationValue'", TextView.class);
        familyMemberViewHolder.tvMemberRelation = Utils.findRequiredViewAsType(view, R.id.tv_member_relation, "field 'tvMemberRelation'", TextView.class);
        familyMemberViewHolder.tvMemberRelationValue = Utils.findRequiredViewAsType(view, R.id.tv_member_relation_value, "field 'tvMemberRelationValue'", TextView.class);
        familyMemberViewHolder.approveButton = Utils.findRequiredViewAsType(view, R.id.bt_accept, "field 'approveButton'", Button.class);
        familyMemberViewHolder.declineButton = Utils.findRequiredViewAsType(view, R.id.bt_decline, "field 'declineButton'", Button.class);
    }

    @Override
    public void unbind() {
        FamilyMemberAdapter.FamilyMemberViewHolder familyMemberViewHolder = this.target;
        // Clearing target first means a second unbind finds it null and reaches the exception
        // below instead of clearing the fields again.
        if (familyMemberViewHolder != null) {
            this.target = null;
            familyMemberViewHolder.family = null;
            familyMemberViewHolder.tvMyRelation = null;
            familyMemberViewHolder.tvMyRelationValue = null;
            familyMemberViewHolder.tvMemberRelation = null;
            familyMemberViewHolder.tvMemberRelationValue = null;
            familyMemberViewHolder.approveButton = null;
            familyMemberViewHolder.declineButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
