/*
 * Counts down a period of inactivity for an activity. Each tick cancels the activity's timer
 * through BaseActivity.cancelTimer once the application's unread count is zero. When the countdown
 * finishes and the session's skip flag is not set, it marks the activity's session as expired,
 * clears the pending flag and disconnects the socket.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.CountDownTimer;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;

class InactivityTimer extends CountDownTimer {
    final BaseActivity activity;

    InactivityTimer(BaseActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (BrimetroApplication.getUnreadCount() == 0) {
            BaseActivity.cancelTimer(activity);
        }
    }

    @Override
    public void onFinish() {
        // With the skip flag set, finishing the countdown changes nothing.
        if(!SessionPreferences.getInstance().getSkipFlag()) {
            activity.setSessionExpired(true);
            SessionPreferences.getInstance().setPendingFlag(false);
            SocketManager.getInstance().disconnect();
        }
    }
}
