/*
 * Butter Knife view binding for ProfileGeneralFragment. It finds the organization value text, the
 * read-mode layout and the custom-URL layout in the source view and assigns them to the fragment's
 * fields; unbind sets them back to null.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class ProfileGeneralFragment_ViewBinding implements Unbinder {
  private ProfileGeneralFragment target;

  @UiThread
  public ProfileGeneralFragment_ViewBinding(ProfileGeneralFragment target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view is not of the given class.
    target.tvOrganizationValue = Utils.findRequiredViewAsType(source, R.id.orgNameVal, "field 'tvOrganizationValue'", TextView.class);
    target.readModeLayout = Utils.findRequiredViewAsType(source, R.id.readModeLayout, "field 'readModeLayout'", LinearLayout.class);
    target.customUrlLayout = Utils.findRequiredViewAsType(source, R.id.llCustomUrl, "field 'customUrlLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileGeneralFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrganizationValue = null;
    target.readModeLayout = null;
    target.customUrlLayout = null;
  }
}
