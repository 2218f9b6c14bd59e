package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Binds the call screen's toolbar. A missing view throws, naming the field.
 */
public class BrimetroCallActivity_ViewBinding implements Unbinder {
  private BrimetroCallActivity target;

  public BrimetroCallActivity_ViewBinding(BrimetroCallActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BrimetroCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
