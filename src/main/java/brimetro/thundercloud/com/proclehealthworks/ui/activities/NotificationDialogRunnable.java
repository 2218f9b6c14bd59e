/*
 * Builds and shows an alert for an incoming push notification on whatever BaseActivity is in
 * front. The notification bell always plays for a non-null notification. The dialog appears only
 * when no BrimetroRTCManager instance exists and the current screen is not an RPM web or enrolment
 * screen. Its positive button goes to JoinOrUrlClickListener, with a flag for enrolment events,
 * and its negative button goes to the shared CancelClickListener.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.CancelClickListener;
import brimetro.thundercloud.com.proclehealthworks.dialogs.JoinOrUrlClickListener;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

public final class NotificationDialogRunnable implements Runnable {
    public final BaseActivity activity;
    public final FcmNotificationInfo notificationInfo;


    @Override
    public final void run() {
        Activity activity = this.activity;
        FcmNotificationInfo notificationInfo = this.notificationInfo;


        // A null notification does nothing: no sound and no dialog.
        if (notificationInfo != null) {
            String appName = notificationInfo.getPnTitle();

            // A missing or empty push title is replaced with a fixed app name.
            if(appName == null ||appName.isEmpty()){
                appName = "Brimetro Healthworks";
            }
            // The bell plays before the call-session and screen checks, so it sounds even when no
            // dialog follows.
            NotificationSoundPlayer.getInstance().playNotificationBell();
            String message = notificationInfo.getEventTitle();

            // no dialog while a call session is active
            if (BrimetroRTCManager.getInstance() == null) {
                // An event type containing "RPM Enrolment" makes this an enrolment prompt. That
                // changes the positive label and is also passed to JoinOrUrlClickListener.
                boolean isEnrollment = notificationInfo.getEventType().contains("RPM Enrolment");
                // The server-supplied label is used unless it is null or empty. An enrolment event
                // then overrides any label, for example "Join" becomes "Complete Enrolment".
                String positiveBtnText = TextUtils.isEmpty(notificationInfo.getPositive_button_text()) ? "View Dashboard" : notificationInfo.getPositive_button_text();
                if (isEnrollment)
                    positiveBtnText = "Complete Enrolment";

                // The RPM web and enrolment screens get only the sound, so no prompt is stacked on
                // top of the flow it would open.
                if (!((activity instanceof RPMWebActivity) ||
                        (activity instanceof RPMEnrolmentActivity))) {
                    AlertDialog alert = (new AlertDialog.Builder(activity)).create();
                    alert.setTitle(appName);
                    alert.setMessage(message);
                    // -2 and -1 are AlertDialog's BUTTON_NEGATIVE and BUTTON_POSITIVE.
                    alert.setButton(-2, activity.getString(R.string.cancel), CancelClickListener.INSTANCE);
                    alert.setButton(-1, positiveBtnText, new JoinOrUrlClickListener(isEnrollment, activity, notificationInfo));
                    // Non-cancelable, so the user must choose one of the two buttons; back or an
                    // outside tap will not close it.
                    alert.setCancelable(false);
                    alert.show();
                }

            }
        }
    }

    public NotificationDialogRunnable(BaseActivity activity, FcmNotificationInfo notificationInfo) {
        this.activity = activity;
        this.notificationInfo = notificationInfo;
    }
}
