/*
 * Holds the value views of a profile layout for a subclass to fill from a UserInfo. The
 * constructor takes 73 views in a fixed order, mostly a label view followed by its value view. It
 * keeps 35 as public final fields: the value TextViews, the two thumbnails, and the doctor and
 * patient layouts. The label views and the copay, image, terms and provider-info containers are
 * accepted and dropped. setUserInfo is abstract, and the protected userInfo field is left for the
 * subclass to read during binding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

/**
 * Base for the profile layout that shows the licence, insurance and medical details read-only.
 * It keeps the views that the binding fills and the profile screen uses.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
  /**
   * Value view paired with the addressKey argument just before it; the label itself is not stored.
   */
  @NonNull
  public final TextView addressView;

  /**
   * Paired with affiliationsKey; the field name differs from the label, so position in the
   * argument list is what links the two.
   */
  @NonNull
  public final TextView userAffiliationsView;

  @NonNull
  public final TextView allergiesView;

  @NonNull
  public final TextView awardsView;

  @NonNull
  public final TextView billingIdView;

  /**
   * Filled from the argument right after cityKey; the city, country, state and zip code fields all
   * carry the medicalClaims prefix.
   */
  @NonNull
  public final TextView medicalClaimsCityView;

  /**
   * Paired with companyNameKey.
   */
  @NonNull
  public final TextView insuranceCompanyNameView;

  /**
   * Paired with contactKey.
   */
  @NonNull
  public final TextView insuranceCompanyContactNoView;

  @NonNull
  public final TextView medicalClaimsCountryView;

  @NonNull
  public final TextView currentTreatmentView;

  @NonNull
  public final TextView degreeView;

  @NonNull
  public final TextView emergencyNoView;

  /**
   * Paired with erKey and stored under a copay name, although the copay containers themselves are
   * not kept.
   */
  @NonNull
  public final TextView copayErView;

  @NonNull
  public final TextView familyHistoryView;

  @NonNull
  public final TextView healthPlanView;

  @NonNull
  public final TextView insuranceGroupIdView;

  @NonNull
  public final TextView insuranceMemberIdView;

  /**
   * An ImageView that follows insuranceMemberIdView with no label before it.
   */
  @NonNull
  public final ImageView insuranceThumbnail;

  /**
   * driverLicenseKey has no value view of its own in the parameter list; this thumbnail is the
   * licence-related view that is kept.
   */
  @NonNull
  public final ImageView licenseThumbnail;

  /**
   * doctorLayout and patientLayout are the only container views stored; copayLayout,
   * copayReadMode, copayTypesLayout, imageLayout, llTermsAndConditions and providerInfoRead are
   * not.
   */
  @NonNull
  public final LinearLayout doctorLayout;

  @NonNull
  public final LinearLayout patientLayout;

  @NonNull
  public final TextView medicalHistoryView;

  /**
   * Paired with officeKey; the name is spelled copey and is used as it stands.
   */
  @NonNull
  public final TextView copeyOfficeView;

  @NonNull
  public final TextView payerIdView;

  @NonNull
  public final TextView practiceView;

  /**
   * Paired with providerUrlKey.
   */
  @NonNull
  public final TextView insuranceProviderUrlView;

  @NonNull
  public final TextView registeredMedicalIdView;

  /**
   * Paired with sepcialityKey.
   */
  @NonNull
  public final TextView userSpecialitiesView;

  @NonNull
  public final TextView ssnView;

  @NonNull
  public final TextView medicalClaimsStateView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView timezoneView;

  /**
   * Paired with urgentKey.
   */
  @NonNull
  public final TextView copayUrgentCareView;

  @NonNull
  public final TextView yearsOfExperienceView;

  @NonNull
  public final TextView medicalClaimsZipCodeView;

  /**
   * Null until a UserInfo is supplied, and the nullable setUserInfo parameter allows setting it
   * back to null.
   */
  @Nullable
  protected UserInfo userInfo;

  /**
   * Parameters are in alphabetical order of view name. The subclass must cast each bindings slot
   * to the exact type listed here.
   */
  protected ProfileBindingBase(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      @NonNull TextView addressKey,
      @NonNull TextView addressView,
      @NonNull TextView affiliationsKey,
      @NonNull TextView userAffiliationsView,
      @NonNull TextView allergiesKey,
      @NonNull TextView allergiesView,
      @NonNull TextView awardsKey,
      @NonNull TextView awardsView,
      @NonNull TextView billingIDKey,
      @NonNull TextView billingIdView,
      @NonNull TextView cityKey,
      @NonNull TextView medicalClaimsCityView,
      @NonNull TextView companyNameKey,
      @NonNull TextView insuranceCompanyNameView,
      @NonNull TextView contactKey,
      @NonNull TextView insuranceCompanyContactNoView,
      @NonNull RelativeLayout copayLayout,
      @NonNull LinearLayout copayReadMode,
      @NonNull RelativeLayout copayTypesLayout,
      @NonNull TextView countryKey,
      @NonNull TextView medicalClaimsCountryView,
      @NonNull TextView currentTreatmentKey,
      @NonNull TextView currentTreatmentView,
      @NonNull TextView degreeKey,
      @NonNull TextView degreeView,
      @NonNull TextView driverLicenseKey,
      @NonNull TextView emergencyNoKey,
      @NonNull TextView emergencyNoView,
      @NonNull TextView erKey,
      @NonNull TextView copayErView,
      @NonNull TextView familyHistoryKey,
      @NonNull TextView familyHistoryView,
      @NonNull TextView healthPlanKey,
      @NonNull TextView healthPlanView,
      @NonNull RelativeLayout imageLayout,
      @NonNull TextView insuranceGroupIdKey,
      @NonNull TextView insuranceGroupIdView,
      @NonNull TextView insuranceMemberIdKey,
      @NonNull TextView insuranceMemberIdView,
      @NonNull ImageView insuranceThumbnail,
      @NonNull ImageView licenseThumbnail,
      @NonNull LinearLayout doctorLayout,
      @NonNull LinearLayout patientLayout,
      @NonNull LinearLayout llTermsAndConditions,
      @NonNull TextView medicalHistoryKey,
      @NonNull TextView medicalHistoryView,
      @NonNull TextView officeKey,
      @NonNull TextView copeyOfficeView,
      @NonNull TextView payerIdKey,
      @NonNull TextView payerIdView,
      @NonNull TextView practiceKey,
      @NonNull TextView practiceView,
      @NonNull LinearLayout providerInfoRead,
      @NonNull TextView providerUrlKey,
      @NonNull TextView insuranceProviderUrlView,
      @NonNull TextView registeredMedicalIdKey,
      @NonNull TextView registeredMedicalIdView,
      @NonNull TextView sepcialityKey,
      @NonNull TextView userSpecialitiesView,
      @NonNull TextView ssnKey,
      @NonNull TextView ssnView,
      @NonNull TextView stateKey,
      @NonNull TextView medicalClaimsStateView,
      @NonNull TextView summaryKey,
      @NonNull TextView summaryView,
      @NonNull TextView timezoneKey,
      @NonNull TextView timezoneView,
      @NonNull TextView urgentKey,
      @NonNull TextView copayUrgentCareView,
      @NonNull TextView yearsOfExperienceKey,
      @NonNull TextView yearsOfExperienceView,
      @NonNull TextView zipcodeKey,
      @NonNull TextView medicalClaimsZipCodeView) {
    // The superclass call must come first in Java, so the final view fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    // Almost every parameter is a TextView, so an argument passed one position off compiles and
    // silently stores a label view in a value field.
    this.addressView = addressView;
    this.userAffiliationsView = userAffiliationsView;
    this.allergiesView = allergiesView;
    this.awardsView = awardsView;
    this.billingIdView = billingIdView;
    this.medicalClaimsCityView = medicalClaimsCityView;
    this.insuranceCompanyNameView = insuranceCompanyNameView;
    this.insuranceCompanyContactNoView = insuranceCompanyContactNoView;
    this.medicalClaimsCountryView = medicalClaimsCountryView;
    this.currentTreatmentView = currentTreatmentView;
    this.degreeView = degreeView;
    this.emergencyNoView = emergencyNoView;
    this.copayErView = copayErView;
    this.familyHistoryView = familyHistoryView;
    this.healthPlanView = healthPlanView;
    this.insuranceGroupIdView = insuranceGroupIdView;
    this.insuranceMemberIdView = insuranceMemberIdView;
    // A TextView passed here fails to compile, but swapping the two thumbnails with each other
    // would not.
    this.insuranceThumbnail = insuranceThumbnail;
    this.licenseThumbnail = licenseThumbnail;
    this.doctorLayout = doctorLayout;
    this.patientLayout = patientLayout;
    this.medicalHistoryView = medicalHistoryView;
    this.copeyOfficeView = copeyOfficeView;
    this.payerIdView = payerIdView;
    this.practiceView = practiceView;
    this.insuranceProviderUrlView = insuranceProviderUrlView;
    this.registeredMedicalIdView = registeredMedicalIdView;
    this.userSpecialitiesView = userSpecialitiesView;
    this.ssnView = ssnView;
    this.medicalClaimsStateView = medicalClaimsStateView;
    this.summaryView = summaryView;
    this.timezoneView = timezoneView;
    this.copayUrgentCareView = copayUrgentCareView;
    this.yearsOfExperienceView = yearsOfExperienceView;
    this.medicalClaimsZipCodeView = medicalClaimsZipCodeView;
  }

  /**
   * Takes a nullable UserInfo, matching the nullable field.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
