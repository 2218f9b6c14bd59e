/*
 * Connects the licence-editing fragment's view fields to views in its inflated layout and later
 * releases them. The constructor resolves each resource id in source and writes the view into the
 * matching field of target. Utils.findRequiredViewAsType throws if a view is absent or has a
 * different type, so the layout must contain every id with the class expected here. unbind drops
 * the stored target and then nulls each field the constructor set, so the fragment keeps no view
 * references once its view is gone. Each binding instance is meant to be created once and unbound
 * once.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Binding for EditLicenceFragment  usage.
 */
public class EditLicenceFragment_ViewBinding implements Unbinder {

    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    private EditLicenceFragment target;

    /**
     * source must be the root of a layout that holds all of these ids; lookups run in order, and
     * the first one that fails aborts the constructor with the earlier fields already assigned.
     */
    public EditLicenceFragment_ViewBinding(EditLicenceFragment target, View source) {
        this.target = target;

        // The quoted "field 'ivLicense'" text is used only to name the field in the error message
        // when the lookup fails.
        target.ivLicense = Utils.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
        // Both the doctor and the patient containers are bound unconditionally, so the layout has
        // to include both.
        target.llLicenseDoctor = Utils.findRequiredViewAsType(source, R.id.llLicenseDoctor, "field 'llLicenseDoctor'", LinearLayout.class);
        target.llLicensePatient = Utils.findRequiredViewAsType(source, R.id.llLicensePatient, "field 'llLicensePatient'", LinearLayout.class);
        target.etDegree = Utils.findRequiredViewAsType(source, R.id.etDegree, "field 'etDegree'", EditText.class);
        // Speciality and affiliations are looked up as AutoCompleteTextView; changing their view
        // class in the layout makes these lookups fail.
        target.etSpeciality = Utils.findRequiredViewAsType(source, R.id.etSpeciality, "field 'etSpeciality'", AutoCompleteTextView.class);
        target.etAffiliations = Utils.findRequiredViewAsType(source, R.id.etAffiliations, "field 'etAffiliations'", AutoCompleteTextView.class);
        target.etYearsOfExperience = Utils.findRequiredViewAsType(source, R.id.etYearsOfExperience, "field 'etYearsOfExperience'", EditText.class);
        target.etPractice = Utils.findRequiredViewAsType(source, R.id.etPractice, "field 'etPractice'", EditText.class);
        target.etAwards = Utils.findRequiredViewAsType(source, R.id.etAwards, "field 'etAwards'", EditText.class);
        target.etExperienceSummary = Utils.findRequiredViewAsType(source, R.id.etExperienceSummary, "field 'etExperienceSummary'", EditText.class);
        target.etBillingID = Utils.findRequiredViewAsType(source, R.id.etBillingID, "field 'etBillingID'", EditText.class);
        target.etFamilyHistory = Utils.findRequiredViewAsType(source, R.id.etFamilyHistory, "field 'etFamilyHistory'", EditText.class);
        target.etMedicalHistory = Utils.findRequiredViewAsType(source, R.id.etMedicalHistory, "field 'etMedicalHistory'", EditText.class);
        target.etCurrentTreatment = Utils.findRequiredViewAsType(source, R.id.etCurrentTreatment, "field 'etCurrentTreatment'", EditText.class);
        target.etAllergies = Utils.findRequiredViewAsType(source, R.id.etAllergies, "field 'etAllergies'", EditText.class);
        target.ivInsurance = Utils.findRequiredViewAsType(source, R.id.ivInsurance, "field 'ivInsurance'", ImageView.class);
        target.etOffice = Utils.findRequiredViewAsType(source, R.id.etOffice, "field 'etOffice'", EditText.class);
        target.etEr = Utils.findRequiredViewAsType(source, R.id.etEr, "field 'etEr'", EditText.class);
        target.etUrgent = Utils.findRequiredViewAsType(source, R.id.etUrgent, "field 'etUrgent'", EditText.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
        target.etInsuranceGroupId = Utils.findRequiredViewAsType(source, R.id.etInsuranceGroupId, "field 'etInsuranceGroupId'", EditText.class);
        target.etInsuranceMemberId = Utils.findRequiredViewAsType(source, R.id.etInsuranceMemberId, "field 'etInsuranceMemberId'", EditText.class);
        target.etHealthPlan = Utils.findRequiredViewAsType(source, R.id.etHealthPlan, "field 'etHealthPlan'", EditText.class);
        target.etPayerId = Utils.findRequiredViewAsType(source, R.id.etPayerId, "field 'etPayerId'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'etUrl'", EditText.class);
        target.etAddressLine = Utils.findRequiredViewAsType(source, R.id.etAddressLine, "field 'etAddressLine'", EditText.class);
        target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
        target.llCountry = Utils.findRequiredViewAsType(source, R.id.llCountry, "field 'llCountry'", LinearLayout.class);
        // Country, state and city are bound as Spinner views, unlike the text fields above.
        target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
        target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
        target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
        target.etSsn = Utils.findRequiredViewAsType(source, R.id.etSsn, "field 'etSsn'", EditText.class);
        target.etEmergencyNo = Utils.findRequiredViewAsType(source, R.id.etEmergencyNo, "field 'etEmergencyNo'", EditText.class);
        target.etMedicalId = Utils.findRequiredViewAsType(source, R.id.etMedicalId, "field 'etMedicalId'", EditText.class);
        target.llTimezone = Utils.findRequiredViewAsType(source, R.id.llTimezone, "field 'llTimezone'", LinearLayout.class);
        // The timezone container and its spinner are bound separately, just as llCountry and
        // spinnerCountry are.
        target.spinnerTimezone = Utils.findRequiredViewAsType(source, R.id.spinnerTimezone, "field 'spinnerTimezone'", Spinner.class);
        // Both flex containers are expected to be FlexboxLayout from the Google flexbox library; a
        // plain layout class under these ids would fail the type check.
        target.flexSpecialities = Utils.findRequiredViewAsType(source, R.id.flexSpecialities, "field 'flexSpecialities'", FlexboxLayout.class);
        target.flexAffiliations = Utils.findRequiredViewAsType(source, R.id.flexAffiliations, "field 'flexAffiliations'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        EditLicenceFragment target = this.target;
        // target is nulled just below, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored reference first is what marks the binding as used for the guard
        // above.
        this.target = null;

        // Each field assigned in the constructor is nulled here; a field added to one list and not
        // the other is either never bound or keeps a stale view after unbind.
        target.ivLicense = null;
        target.llLicenseDoctor = null;
        target.llLicensePatient = null;
        target.etDegree = null;
        target.etSpeciality = null;
        target.etAffiliations = null;
        target.etYearsOfExperience = null;
        target.etPractice = null;
        target.etAwards = null;
        target.etExperienceSummary = null;
        target.etBillingID = null;
        target.etFamilyHistory = null;
        target.etMedicalHistory = null;
        target.etCurrentTreatment = null;
        target.etAllergies = null;
        target.ivInsurance = null;
        target.etOffice = null;
        target.etEr = null;
        target.etUrgent = null;
        target.etCompanyName = null;
        target.etInsuranceGroupId = null;
        target.etInsuranceMemberId = null;
        target.etHealthPlan = null;
        target.etPayerId = null;
        target.etContact = null;
        target.etUrl = null;
        target.etAddressLine = null;
        target.etZipCode = null;
        target.llCountry = null;
        target.spinnerCountry = null;
        target.spinnerState = null;
        target.spinnerCity = null;
        target.etSsn = null;
        target.etEmergencyNo = null;
        target.etMedicalId = null;
        target.llTimezone = null;
        target.spinnerTimezone = null;
        target.flexSpecialities = null;
        target.flexAffiliations = null;
    }

}
