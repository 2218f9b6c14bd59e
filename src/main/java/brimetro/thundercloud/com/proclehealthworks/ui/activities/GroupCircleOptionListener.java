/*
 * Handles a choice made in a group-circle options dialog. The option index is mapped through
 * CircleStatus.ordinal, which selects one of four actions: post a join request, accept an invite,
 * decline an invite, or post a circle deletion. The dialog is cancelled afterwards in every case.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import brimetro.thundercloud.com.proclehealthworks.binding.GroupCircleBindingBase;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import common.enums.helper.CircleStatus;

class GroupCircleOptionListener implements DialogInterface.OnClickListener {
    final GroupCircleDetailsActivity activity;
    final int option;
    final GroupCircle circle;
    final GroupCircleBindingBase helper;

    GroupCircleOptionListener(final GroupCircleDetailsActivity activity, final int option, final GroupCircle circle, final GroupCircleBindingBase helper) {
        this.activity = activity;
        this.option = option;
        this.circle = circle;
        this.helper = helper;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        // Indices outside 0 to 3 run no action, but the dialog is still cancelled below.
        switch (CircleStatus.ordinal(this.option)) {
            case 0: {
                // The user id and circle id are stored as strings and parsed here; a value that is
                // not numeric throws NumberFormatException.
                final int userId = Integer.valueOf(SessionPreferences.getInstance().getUserId());
                final int circleId = Integer.valueOf(this.circle.getGroupCircleId());
                // The join request runs later as a posted task on the main looper, not straight
                // from the click.
                new Handler(Looper.getMainLooper()).post(new RequestJoinRunnable(this.activity, userId, circleId, this.helper));
                break;
            }
            case 1: {
                // Cases 1 and 2 differ only in the final flag passed: true accepts the invite and
                // false declines it.
                this.activity.respondToInvite(Integer.valueOf(SessionPreferences.getInstance().getUserId()), Integer.valueOf(this.circle.getGroupCircleId()), true);
                break;
            }
            case 2: {
                this.activity.respondToInvite(Integer.valueOf(SessionPreferences.getInstance().getUserId()), Integer.valueOf(this.circle.getGroupCircleId()), false);
                break;
            }
            case 3: {
                final GroupCircleDetailsActivity activity = this.activity;
                final int circleId = Integer.parseInt(this.circle.getGroupCircleId());
                new Handler(Looper.getMainLooper()).post(new DeleteCircleRunnable(activity, circleId));
                break;
            }
        }
        // Runs after every case, so the dialog closes whichever action ran.
        dialogInterface.cancel();
    }
}
