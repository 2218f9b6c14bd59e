package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import brimetro.thundercloud.com.proclehealthworks.binding.UserInfoBinding;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class NonConnectedCircleJoinListener implements DialogInterface.OnClickListener {
    final NonConnectedPrivateCircleDetailsActivity activity;
    final boolean joinRequested;
    final boolean notifyMembers;
    final UserInfoBinding circleMember;

    NonConnectedCircleJoinListener(NonConnectedPrivateCircleDetailsActivity nonConnectedPrivateCircleDetailsActivity, boolean z, boolean z2, UserInfoBinding userInfoBinding) {
        this.activity = nonConnectedPrivateCircleDetailsActivity;
        this.joinRequested = z;
        this.notifyMembers = z2;
        this.circleMember = userInfoBinding;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.joinRequested) {
            if (this.activity.groupCircleId != -1) {
                NonConnectedPrivateCircleDetailsActivity nonConnectedPrivateCircleDetailsActivity = this.activity;
                int i2 = nonConnectedPrivateCircleDetailsActivity.groupCircleId;
                int iValueOf = Integer.valueOf(this.activity.circleId);
                int iValueOf2 = Integer.valueOf(SessionPreferences.getInstance().getUserId());
                boolean z = this.notifyMembers;
                UserInfoBinding userInfoBinding = this.circleMember;
                new Handler(Looper.getMainLooper()).post(new JoinCircleTask(nonConnectedPrivateCircleDetailsActivity, i2, iValueOf, iValueOf2, z, userInfoBinding));
            }
        } else {
            NonConnectedPrivateCircleDetailsActivity nonConnectedPrivateCircleDetailsActivity2 = this.activity;
            int iValueOf3 = Integer.valueOf(SessionPreferences.getInstance().getUserId());
            int iValueOf4 = Integer.valueOf(this.activity.circleId);
            boolean z2 = this.notifyMembers;
            UserInfoBinding userInfoBinding2 = this.circleMember;
            new Handler(Looper.getMainLooper()).post(new RespondCircleInviteTask(nonConnectedPrivateCircleDetailsActivity2, iValueOf3, iValueOf4, z2, userInfoBinding2));
        }
        dialogInterface.cancel();
    }
}
