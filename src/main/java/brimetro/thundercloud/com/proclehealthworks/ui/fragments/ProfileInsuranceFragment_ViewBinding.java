/*
 * Butter Knife view binding for ProfileInsuranceFragment: assigns the areas-of-interest ListView
 * from the source view and clears it on unbind.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class ProfileInsuranceFragment_ViewBinding implements Unbinder {
  private ProfileInsuranceFragment target;

  @UiThread
  public ProfileInsuranceFragment_ViewBinding(ProfileInsuranceFragment target, View source) {
    this.target = target;

    // Throws if lv_areas_of_interest is absent or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_areas_of_interest, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileInsuranceFragment target = this.target;
    // A repeated unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
