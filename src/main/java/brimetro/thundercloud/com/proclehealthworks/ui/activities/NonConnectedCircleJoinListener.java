package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import brimetro.thundercloud.com.proclehealthworks.binding.UserInfoBinding;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Handles the confirm button when joining or answering a circle from the non-connected private
 * circle details screen. The joinRequested flag picks the task. A join posts a JoinCircleTask with
 * the group circle id, circle id and signed-in user id. Otherwise a RespondCircleInviteTask is
 * posted with the user id and circle id. Both tasks get the notifyMembers flag and the circle
 * member, and both run later on the main looper. The dialog is cancelled in every case.
 */
class NonConnectedCircleJoinListener implements DialogInterface.OnClickListener {
    final NonConnectedPrivateCircleDetailsActivity activity;
    final boolean joinRequested;
    final boolean notifyMembers;
    final UserInfoBinding circleMember;

    NonConnectedCircleJoinListener(NonConnectedPrivateCircleDetailsActivity activity, boolean joinRequested, boolean notifyMembers, UserInfoBinding circleMember) {
        this.activity = activity;
        this.joinRequested = joinRequested;
        this.notifyMembers = notifyMembers;
        this.circleMember = circleMember;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.joinRequested) {
            // When groupCircleId is -1, no join task is posted, but the dialog still closes.
            if (this.activity.groupCircleId != -1) {
                new Handler(Looper.getMainLooper()).post(new JoinCircleTask(this.activity, this.activity.groupCircleId, Integer.valueOf(this.activity.circleId), Integer.valueOf(SessionPreferences.getInstance().getUserId()), this.notifyMembers, this.circleMember));
            }
        } else {
            // Here the user id comes before the circle id, which is the reverse of the
            // JoinCircleTask argument order.
            new Handler(Looper.getMainLooper()).post(new RespondCircleInviteTask(this.activity, Integer.valueOf(SessionPreferences.getInstance().getUserId()), Integer.valueOf(this.activity.circleId), this.notifyMembers, this.circleMember));
        }
        dialogInterface.cancel();
    }
}
