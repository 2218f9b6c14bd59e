/*
 * Dialog button handler for a push-notification event: it stops the alert sound, opens the detail
 * screen for the event id and title carried in the notification info, then dismisses the dialog
 * and finishes the host activity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

class FcmEventDialogClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    final FcmNotificationInfo info;

    FcmEventDialogClickListener(Activity activity, FcmNotificationInfo info) {

        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        NotificationSoundPlayer.getInstance().stopPlayback();

        ((BaseActivity) activity).openEventDetail(info.getEventId(), info.getEventTitle());

        // The detail screen is opened before finish(), so navigation starts while the host
        // activity is still alive; the cast above requires the host to extend BaseActivity.
        dialogInterface.dismiss();

        activity.finish();
    }
}
