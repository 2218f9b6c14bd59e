/*
 * Shows an incoming notification as an event dialog on the given activity. With non-null info, it
 * plays the ringtone on the shared NotificationSoundPlayer, passing true. It then shows the dialog
 * with the app name string as the title and the notification title as the text. The dialog also
 * receives the full info object. When the info is null, the task does nothing.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

public final class FcmNotificationRunnable implements Runnable {
    public final BaseActivity activity;
    public final FcmNotificationInfo notificationInfo;

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        FcmNotificationInfo fcmNotificationInfo = this.notificationInfo;
        if (fcmNotificationInfo != null) {
            NotificationSoundPlayer.getInstance().playRingtone(true);
            DialogUtils.showEventNotificationDialog(baseActivity, baseActivity.getString(R.string.brimetro), fcmNotificationInfo.getNotificationTitle(), fcmNotificationInfo);
        }
    }

    public FcmNotificationRunnable(BaseActivity baseActivity, FcmNotificationInfo fcmNotificationInfo) {
        this.activity = baseActivity;
        this.notificationInfo = fcmNotificationInfo;
    }

}
