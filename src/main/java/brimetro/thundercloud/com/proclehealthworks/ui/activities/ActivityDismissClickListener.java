/*
 * Dialog button handler that stops the notification sound, closes the dialog and then finishes the
 * activity that showed it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

class ActivityDismissClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    ActivityDismissClickListener(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Playback stops before the dismiss so the sound does not keep going once the dialog and
        // activity are gone.
        NotificationSoundPlayer.getInstance().stopPlayback();
        dialogInterface.dismiss();
        activity.finish();
    }
}
