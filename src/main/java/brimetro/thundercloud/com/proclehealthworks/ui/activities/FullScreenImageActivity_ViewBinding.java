/*
 * Binds FullScreenImageActivity's two image views to views in a source view, and clears them again
 * on unbind.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class FullScreenImageActivity_ViewBinding implements Unbinder {
  private FullScreenImageActivity target;

  public FullScreenImageActivity_ViewBinding(FullScreenImageActivity target, View source) {
    this.target = target;

    // Both views are required and must be ImageViews; a missing id or a different view type makes
    // the lookup fail.
    target.ivFullScreenImage = Utils.findRequiredViewAsType(source, R.id.ivFullScreenImage, "field 'ivFullScreenImage'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullScreenImageActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFullScreenImage = null;
    target.ivClose = null;
  }
}
