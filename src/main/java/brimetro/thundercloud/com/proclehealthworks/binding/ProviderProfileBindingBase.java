/*
 * Abstract ViewDataBinding parent for the provider profile binding. After the binding component,
 * root and local field count, it declares one constructor parameter for each of the 81 views in
 * the profile form. The view parameters are in alphabetical order by name, from etAddressLine to
 * tvZipcode. That order groups them by prefix: et inputs, flex layouts, iv images, ll rows,
 * rlLicense, spinners, til wrappers and tv labels.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProviderProfileBindingBase extends ViewDataBinding {
  protected ProviderProfileBindingBase(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      @NonNull EditText etAddressLine, @NonNull AutoCompleteTextView etAffiliations,
      @NonNull EditText etAllergies, @NonNull EditText etAwards, @NonNull EditText etBillingID,
      @NonNull EditText etCompanyName, @NonNull EditText etContact,
      @NonNull EditText etCurrentTreatment, @NonNull EditText etDegree,
      @NonNull EditText etEmergencyNo, @NonNull EditText etEr,
      @NonNull EditText etExperienceSummary, @NonNull EditText etFamilyHistory,
      @NonNull EditText etHealthPlan, @NonNull EditText etInsuranceGroupId,
      @NonNull EditText etInsuranceMemberId, @NonNull EditText etMedicalHistory,
      @NonNull EditText etMedicalId, @NonNull EditText etOffice, @NonNull EditText etPayerId,
      @NonNull EditText etPractice, @NonNull AutoCompleteTextView etSpeciality,
      @NonNull EditText etSsn, @NonNull EditText etUrgent, @NonNull EditText etUrl,
      @NonNull EditText etYearsOfExperience, @NonNull EditText etZipCode,
      @NonNull FlexboxLayout flexAffiliations, @NonNull FlexboxLayout flexSpecialities,
      @NonNull ImageView ivInsurance, @NonNull ImageView ivLicense,
      @NonNull LinearLayout llAddressLine, @NonNull LinearLayout llCity,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llCopay,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout llEmergencyNo,
      @NonNull LinearLayout llLicenseDoctor, @NonNull LinearLayout llLicensePatient,
      @NonNull LinearLayout llMedicalId, @NonNull LinearLayout llSsn,
      @NonNull LinearLayout llState, @NonNull LinearLayout llTimezone,
      @NonNull LinearLayout llUrl, @NonNull LinearLayout llZipcode,
      @NonNull RelativeLayout rlLicense, @NonNull Spinner spinnerCity,
      @NonNull Spinner spinnerCountry, @NonNull Spinner spinnerState,
      @NonNull Spinner spinnerTimezone, @NonNull TextInputLayout tilAffiliations,
      @NonNull TextInputLayout tilAllergies, @NonNull TextInputLayout tilAwards,
      @NonNull TextInputLayout tilBillingID, @NonNull TextInputLayout tilCompanyName,
      @NonNull TextInputLayout tilCurrentTreatment, @NonNull TextInputLayout tilDegree,
      @NonNull TextInputLayout tilEr, @NonNull TextInputLayout tilExperienceSummary,
      @NonNull TextInputLayout tilFamilyHistory, @NonNull TextInputLayout tilHealthPlan,
      @NonNull TextInputLayout tilInsuranceGroupId, @NonNull TextInputLayout tilInsuranceMemberId,
      @NonNull TextInputLayout tilMedicalHistory, @NonNull TextInputLayout tilOffice,
      @NonNull TextInputLayout tilPayerId, @NonNull TextInputLayout tilPractice,
      @NonNull TextInputLayout tilSpeciality, @NonNull TextInputLayout tilUrgent,
      @NonNull TextInputLayout tilYearsOfExperience, @NonNull TextView tvAddressLine,
      @NonNull TextView tvCity, @NonNull TextView tvContact, @NonNull TextView tvCountry,
      @NonNull TextView tvEmergencyNo, @NonNull TextView tvMedicalId, @NonNull TextView tvSsn,
      @NonNull TextView tvState, @NonNull TextView tvTimezone, @NonNull TextView tvUrl,
      @NonNull TextView tvZipcode) {
    // Passes the binding component, root and local field count (0 from ProviderProfileBinding) to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
