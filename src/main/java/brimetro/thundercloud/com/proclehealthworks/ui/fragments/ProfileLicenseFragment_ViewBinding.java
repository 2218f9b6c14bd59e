/*
 * Butter Knife view binding for ProfileLicenseFragment: assigns the doctor, patient and terms
 * LinearLayouts from the source view, and unbind sets all three fields back to null.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class ProfileLicenseFragment_ViewBinding implements Unbinder {
  private ProfileLicenseFragment target;

  @UiThread
  public ProfileLicenseFragment_ViewBinding(ProfileLicenseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or is not a LinearLayout. The terms
    // rows built in initViews are added to the third of these layouts.
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.llLicenseDoctorProfile, "field 'llDoctor'", LinearLayout.class);
    target.llPatient = Utils.findRequiredViewAsType(source, R.id.llLicensePatientProfile, "field 'llPatient'", LinearLayout.class);
    target.llTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileLicenseFragment target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDoctor = null;
    target.llPatient = null;
    target.llTermsAndConditions = null;
  }
}
