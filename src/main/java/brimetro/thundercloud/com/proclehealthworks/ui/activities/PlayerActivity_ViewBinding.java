/*
 * Butter Knife view binding for PlayerActivity. The constructor looks up the toolbar and the
 * ExoPlayer view in the given root and writes them straight into the activity's fields, and unbind
 * clears them again.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Binds the toolbar and the player view of the player screen. A missing view throws, naming the
 * field.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.playerView = null;
  }
}
