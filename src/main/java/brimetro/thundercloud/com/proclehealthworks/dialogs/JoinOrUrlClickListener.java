/*
 * Dialog button handler for a push notification that opens either an enrolment web page or the
 * remote-monitoring web view in the hosting activity, then dismisses the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;

public final class JoinOrUrlClickListener implements DialogInterface.OnClickListener {
    public final boolean urlOnly;
    public final Activity activity;
    public final FcmNotificationInfo notificationInfo;

    public JoinOrUrlClickListener(boolean urlOnly, Activity activity, FcmNotificationInfo fcmNotificationInfo) {
        this.urlOnly = urlOnly;
        this.activity = activity;
        this.notificationInfo = fcmNotificationInfo;
    }

    /**
     * When urlOnly is true, enrolment opens with just the notification's web URL; when false, the
     * web view opens with the patient ID and the same URL. The activity must be a BaseActivity for
     * the cast to succeed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean urlOnly = this.urlOnly;
        Activity activity = this.activity;
        FcmNotificationInfo fcmNotificationInfo = this.notificationInfo;
        if (urlOnly) {
            ((BaseActivity) activity).openRpmEnrolment(fcmNotificationInfo.getWebViewURL());
        } else {
            ((BaseActivity) activity).openRpmWeb(fcmNotificationInfo.getPatientID(), fcmNotificationInfo.getWebViewURL());
        }
        dialogInterface.dismiss();
    }
}
