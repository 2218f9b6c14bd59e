/*
 * Dialog button handler that opens the remote-monitoring web view for a notification's URL in the
 * hosting activity and dismisses the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;

public final class OpenWebViewClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final FcmNotificationInfo notificationInfo;

    public OpenWebViewClickListener(Activity activity, FcmNotificationInfo fcmNotificationInfo) {
        this.activity = activity;
        this.notificationInfo = fcmNotificationInfo;
    }

    /**
     * Passes the fixed id "0" together with the notification's web URL; the activity must be a
     * BaseActivity for the cast to succeed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        FcmNotificationInfo fcmNotificationInfo = this.notificationInfo;
        ((BaseActivity) activity).openRpmWeb("0", fcmNotificationInfo.getWebViewURL());
        dialogInterface.dismiss();
    }
}
