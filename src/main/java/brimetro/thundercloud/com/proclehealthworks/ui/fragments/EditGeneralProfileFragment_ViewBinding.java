/*
 * Connects the fragment's @BindView fields to views in an inflated layout and later releases them.
 * The constructor looks up each view by id under source and stores it on the target; unbind clears
 * the same fields and drops the target.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class EditGeneralProfileFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null once unbind has run.
     */
    private EditGeneralProfileFragment target;

    public EditGeneralProfileFragment_ViewBinding(EditGeneralProfileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is of
        // another type; the description string names the field in that error.
        target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.etOrganizationName, "field 'etOrganizationName'", EditText.class);
        target.etHospitalName = Utils.findRequiredViewAsType(source, R.id.etHospitalName, "field 'etHospitalName'", EditText.class);
        target.etUserRole = Utils.findRequiredViewAsType(source, R.id.etUserRole, "field 'etUserRole'", EditText.class);
        target.etCustomUrl = Utils.findRequiredViewAsType(source, R.id.etCustomUrl, "field 'etCustomUrl'", EditText.class);
        target.etDob = Utils.findRequiredViewAsType(source, R.id.etDob, "field 'etDob'", EditText.class);
        target.etAddressLine = Utils.findRequiredViewAsType(source, R.id.etAddressLine, "field 'etAddressLine'", EditText.class);
        target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
        target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
        target.spinnerMaritalStatus = Utils.findRequiredViewAsType(source, R.id.spinnerMaritalStatus, "field 'spinnerMaritalStatus'", Spinner.class);
        target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
        target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
        target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
        target.llCustomUrl = Utils.findRequiredViewAsType(source, R.id.llCustomUrl, "field 'llCustomUrl'", LinearLayout.class);
        target.llCountry = Utils.findRequiredViewAsType(source, R.id.llCountry, "field 'llCountry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EditGeneralProfileFragment target = this.target;
        // A second unbind call throws, since the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field keeps the fragment from holding views after unbind, so its
        // view fields are null again from here on.
        target.etOrganizationName = null;
        target.etHospitalName = null;
        target.etUserRole = null;
        target.etCustomUrl = null;
        target.etDob = null;
        target.etAddressLine = null;
        target.etZipCode = null;
        target.spinnerGender = null;
        target.spinnerMaritalStatus = null;
        target.spinnerCountry = null;
        target.spinnerState = null;
        target.spinnerCity = null;
        target.llCustomUrl = null;
        target.llCountry = null;
    }
}
