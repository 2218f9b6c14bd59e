/*
 * Sets UserActivationActivity.mToolbar from the given root view; a missing or wrongly typed
 * toolbar view throws at once. unbind clears the field and drops the target, and a second call
 * throws IllegalStateException.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserActivationActivity_ViewBinding implements Unbinder {
  private UserActivationActivity target;

  public UserActivationActivity_ViewBinding(UserActivationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UserActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
