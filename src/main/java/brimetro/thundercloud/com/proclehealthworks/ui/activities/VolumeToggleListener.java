/*
 * Toggles PlayerActivity's playback between muted and its last volume, switching the button icon
 * to match.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.ImageButton;

import brimetro.thundercloud.com.proclehealthworks.R;

class VolumeToggleListener implements View.OnClickListener {
    final PlayerActivity activity;
    final ImageButton volumeButton;

    VolumeToggleListener(PlayerActivity activity, ImageButton volumeButton) {
        this.activity = activity;
        this.volumeButton = volumeButton;
    }


    @Override
    public void onClick(View v) {

        // isMuted on the activity is the only state read, and it decides the branch.
        if (activity.isMuted) {
            //toggle to unmute
            activity.isMuted = false;
            volumeButton.setImageDrawable(activity.getDrawable(R.drawable.ic_volume_down_black_24dp));
            activity.playerHelper.setVolume(activity.streamVolume);

        } else {
            //toggle to mute
            activity.isMuted = true;
            volumeButton.setImageDrawable(activity.getDrawable(R.drawable.ic_volume_mute_black_24dp));
            // Saved before mute, since mute sets the volume to 0 and the unmute branch restores
            // this value.
            activity.streamVolume = activity.playerHelper.getVolume(); //store stream volume for later use
            activity.playerHelper.mute();
        }
    }
}
