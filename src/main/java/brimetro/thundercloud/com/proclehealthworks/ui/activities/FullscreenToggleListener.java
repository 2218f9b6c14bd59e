/*
 * Click handler for the player's fullscreen button that flips PlayerActivity.isFullscreen.
 * Entering fullscreen lets the system choose the orientation, swaps the icon to the minimize
 * drawable and hides the action bar. Leaving fullscreen locks portrait, restores the maximise icon
 * and shows the action bar again.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageButton;

import brimetro.thundercloud.com.proclehealthworks.R;

class FullscreenToggleListener implements View.OnClickListener {

    final PlayerActivity activity;
    final ImageButton button;

    FullscreenToggleListener(PlayerActivity playerActivity, ImageButton imageButton) {
        this.activity = playerActivity;
        this.button = imageButton;
    }

    @Override
    public void onClick(View v) {
        // The flag on the activity decides which branch runs, and each branch sets it to the
        // opposite value, so the next click toggles back.
        if(!this.activity.isFullscreen) {
            this.activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            FullscreenToggleListener host = FullscreenToggleListener.this;
            host.activity.isFullscreen = true;
            host.button.setImageDrawable(
                    FullscreenToggleListener.this.activity.getDrawable(R.drawable.btn_minimize));

            // The support action bar can be null when the activity has none, so it is checked
            // before hiding.
            if(FullscreenToggleListener.this.activity.getSupportActionBar() != null) {
                FullscreenToggleListener.this.activity.getSupportActionBar().hide();
            }
        }else {
            this.activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            FullscreenToggleListener host = FullscreenToggleListener.this;
            host.activity.isFullscreen = false;
            host.button.setImageDrawable(
                    FullscreenToggleListener.this.activity.getDrawable(R.drawable.icon_maximise));

            // Same null check before showing the action bar again.
            if(FullscreenToggleListener.this.activity.getSupportActionBar() != null) {
                FullscreenToggleListener.this.activity.getSupportActionBar().show();
            }
        }
    }
}
