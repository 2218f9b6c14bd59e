/*
 * Dialog click handler holding the notification's event data and the activity that shows the
 * dialog. The activity must be a BaseActivity, because the click casts it to reach
 * openEventDetail.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

/**
 * OK on a reminder dialog: stops the ringtone, opens the event and closes the trampoline screen.
 */
class ReminderClickListener implements DialogInterface.OnClickListener {

    final FcmNotificationInfo info;

    final Activity activity;

    ReminderClickListener(FcmNotificationInfo info, Activity activity) {
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Playback stops before navigating, so the ringtone does not carry on over the event
        // screen.
        NotificationSoundPlayer.getInstance().stopPlayback();
        ((BaseActivity) activity).openEventDetail(info.getEventId(), info.getEventTitle());
        dialogInterface.dismiss();
        // Finished after the event screen is requested, so this screen leaves the back stack.
        activity.finish();
    }
}
