/*
 * Declares the constructor through which OrganizationFormBinding passes the organization form
 * views: text fields, spinners, their labels, the LinearLayout wrappers and the TextInputLayout
 * wrappers. The constructor takes 33 views, stores none of them and exposes no view fields. It
 * only forwards the component, root and field count to ViewDataBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so it is created only through a subclass such as OrganizationFormBinding.
 */
public abstract class OrganizationFormBaseBinding extends ViewDataBinding {


    /**
     * Parameters are grouped by view type and sorted by id name within each group. The subclass
     * must pass its slots in exactly this order, and since many parameters share a type, a swapped
     * argument still compiles.
     */
    protected OrganizationFormBaseBinding(Object bindingComponent,
                                          View root,
                                          int localFieldCount,
                                          @NonNull EditText etAddressLine,
                                          @NonNull EditText etCustomUrl,
                                          @NonNull EditText etDob,
                                          @NonNull EditText etHospitalName,
                                          @NonNull EditText etOrganizationName,
                                          @NonNull EditText etUserRole,
                                          @NonNull EditText etZipCode,
                                          @NonNull LinearLayout llAddressLine,
                                          @NonNull LinearLayout llCity,
                                          @NonNull LinearLayout llCountry,
                                          @NonNull LinearLayout llCustomUrl,
                                          @NonNull LinearLayout llDob,
                                          @NonNull LinearLayout llGender,
                                          @NonNull LinearLayout llMaritalStatus,
                                          @NonNull LinearLayout llState,
                                          @NonNull LinearLayout llZipcode,
                                          @NonNull Spinner spinnerCity,
                                          @NonNull Spinner spinnerCountry,
                                          @NonNull Spinner spinnerGender,
                                          @NonNull Spinner spinnerMaritalStatus,
                                          @NonNull Spinner spinnerState,
                                          @NonNull TextInputLayout tilCustomUrl,
                                          @NonNull TextInputLayout tilHospitalName,
                                          @NonNull TextInputLayout tilOrganizationName,
                                          @NonNull TextInputLayout tilUserRole,
                                          @NonNull TextView tvAddressLine,
                                          @NonNull TextView tvCity,
                                          @NonNull TextView tvCountry,
                                          @NonNull TextView tvDob,
                                          @NonNull TextView tvGender,
                                          @NonNull TextView tvMaritalStatus,
                                          @NonNull TextView tvState,
                                          @NonNull TextView tvZipcode) {
        // Only the base class is set up here; the 33 view arguments are dropped once this call
        // returns.
        super(bindingComponent, root, localFieldCount);
    }
}
