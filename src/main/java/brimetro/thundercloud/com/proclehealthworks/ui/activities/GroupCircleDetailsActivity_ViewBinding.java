/*
 * Wires a GroupCircleDetailsActivity to its layout. The constructor looks up seven required views
 * in the given root by id and stores them in the activity's fields. unbind later clears those
 * fields and drops the link to the activity. The root view must already hold the inflated layout
 * when this is constructed, and unbind may run only once because a second call throws.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class GroupCircleDetailsActivity_ViewBinding implements Unbinder {
    private GroupCircleDetailsActivity target;

    public GroupCircleDetailsActivity_ViewBinding(GroupCircleDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at once if an id is absent or its view has another class,
        // so the layout must contain every id below with the matching type. The quoted text names
        // the field in that failure message.
        target.mButtonAccept = Utils.findRequiredViewAsType(source, R.id.buttonAccept, "field 'mButtonAccept'", Button.class);
        target.mButtonDecline = Utils.findRequiredViewAsType(source, R.id.buttonDecline, "field 'mButtonDecline'", Button.class);
        target.mButtonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'mButtonsLayout'", LinearLayout.class);
        target.mMemberListLayout = Utils.findRequiredViewAsType(source, R.id.membersList, "field 'mMemberListLayout'", RecyclerView.class);
        target.mInviteMemberLayout = Utils.findRequiredViewAsType(source, R.id.inviteMemberLayout, "field 'mInviteMemberLayout'", RelativeLayout.class);
        target.mOwnerTextView = Utils.findRequiredViewAsType(source, R.id.ownerText, "field 'mOwnerTextView'", TextView.class);
        target.mOwnerDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.ownerTextDescription, "field 'mOwnerDescriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupCircleDetailsActivity target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind fail loudly instead of
        // touching an already detached activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonAccept = null;
        target.mButtonDecline = null;
        target.mButtonsLayout = null;
        target.mMemberListLayout = null;
        target.mInviteMemberLayout = null;
        target.mOwnerTextView = null;
        target.mOwnerDescriptionTextView = null;
    }
}
