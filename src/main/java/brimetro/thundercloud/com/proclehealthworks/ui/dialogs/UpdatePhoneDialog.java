/*
 * Lets the user edit their phone number and country, then sends the update through a view model
 * chosen by the type of the listener's activity. onCreate inflates the views, takes a
 * ProfileViewModel for a DashboardActivity listener or an AuthViewModel for a UserProfileActivity
 * listener, prefills the saved number, and posts a PopulateCountriesTask that later calls
 * populateCountries to fill and enable the spinner. The chosen country sets phoneLength, which
 * both caps typing through a length filter and drives the TextWatcher's message in errorView. Save
 * posts an UpdatePhoneTask only when the field is non-empty and errorView shows no message. Both
 * tasks read context, errorView, viewModel and listener directly.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.UserProfileActivity;

public class UpdatePhoneDialog extends Dialog
    implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Button cancelButton;
    private Button saveButton;

    private EditText phoneInput;

    private Spinner countrySpinner;

    private ImageView closeIcon;

    private TextView titleView;

    /**
     * The constructor's context, used for strings here and by both tasks.
     */
    Context context;
    TextView errorView;

    /**
     * A ProfileViewModel or an AuthViewModel depending on the listener type, and null for any
     * other listener.
     */
    androidx.lifecycle.AndroidViewModel viewModel;

    private List<Country> countries;

    /**
     * Kept index-aligned with countries, so a spinner position indexes both.
     */
    private String[] countryLabels;

    /**
     * Dial code sent with the request; stays null until a country with code data is selected.
     */
    private String countryCode;

    UpdatePhoneDialogListener listener;

    /**
     * Applies until a country with code data supplies its own length.
     */
    private int phoneLength = 10;

    @Override
    public void onClick(View v) {
        // Close icon and cancel button behave the same way: dismiss, then notify the listener.
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.btn_cancel:
                dismiss();
                listener.onDismissed();
                break;
            case R.id.btn_save:
                // An empty field gets its own message. Otherwise the request is sent only if the
                // watcher left errorView empty, meaning digits only and exactly phoneLength
                // characters; with phoneLength 10, "98765" leaves the length message showing, so
                // nothing is sent.
                if (phoneInput.getText().toString().equals("")) {
                    errorView.setText(context.getString(R.string.mobile_number_empty));
                } else {

                    if (errorView.getText().equals("")) {
                        UpdatePhoneNumberRequest updatePhoneNumberRequest =
                                new UpdatePhoneNumberRequest(countryCode,
                                        phoneInput.getText().toString());
                        // UpdatePhoneTask runs later on the main thread, observes the response,
                        // and either closes the dialog or writes the error into errorView.
                        new Handler(Looper.getMainLooper())
                                .post(new UpdatePhoneTask(this, updatePhoneNumberRequest));
                    }
                }
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_profile);

        closeIcon = findViewById(R.id.iv_cancel);
        saveButton = findViewById(R.id.btn_save);
        cancelButton = findViewById(R.id.btn_cancel);
        titleView = findViewById(R.id.tv_update_profile);
        errorView = findViewById(R.id.tv_error_message);
        countrySpinner = findViewById(R.id.spinnerCountry);
        phoneInput = findViewById(R.id.et_mobile_number);

        // Attached before the saved number is filled in below, so the prefilled text is validated
        // immediately against the default length of 10.
        phoneInput.addTextChangedListener(phoneWatcher);
        errorMessage = "";

        closeIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The listener decides which view model class is fetched from that activity's store;
        // PopulateCountriesTask and UpdatePhoneTask cast it back on the same test.
        if (listener instanceof DashboardActivity) {
            DashboardActivity dashboardActivity = (DashboardActivity) listener;
            viewModel = ViewModelProviders.of(dashboardActivity).get(ProfileViewModel.class);
        } else if (listener instanceof UserProfileActivity) {
            UserProfileActivity userProfileActivity = (UserProfileActivity) listener;
            viewModel = ViewModelProviders.of(userProfileActivity).get(AuthViewModel.class);
        }
        // Stays disabled until populateCountries receives a successful country list.
        countrySpinner.setEnabled(false);
        titleView.setText(String.format(context.getString(R.string.msg_update_profile),
                SessionPreferences.getInstance().getOrgName()));

        // An empty saved number leaves the field blank.
        if (!SessionPreferences.getInstance().getPhoneNo().equals("")) {

            phoneInput.setText(SessionPreferences.getInstance().getPhoneNo());
        }
        // Posted so that the country request starts after onCreate returns, by which time
        // viewModel is already set.
        new Handler(Looper.getMainLooper()).post(new PopulateCountriesTask(this));
    }

    /**
     * The listener doubles as the lifecycle owner and decides the view model, so it needs to be a
     * DashboardActivity or a UserProfileActivity for loading and saving to do anything.
     */
    public UpdatePhoneDialog(Context context, UpdatePhoneDialogListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
    }

    /**
     * Takes a raw List of Country. For a country with code data, the label is the name followed by
     * the dial code in parentheses; a country without code data shows only its name.
     */
    static void populateCountries(UpdatePhoneDialog dialog, List countries) {
        dialog.countries = countries;
        dialog.countrySpinner.setEnabled(true);
        dialog.countrySpinner.setClickable(true);
        dialog.countryLabels = new String[countries.size()];

        for (int i = 0; i < countries.size(); i++) {
            Country country = (Country) countries.get(i);
            dialog.countryLabels[i] = country.getCountryCodeData() == null
                    ? country.getCountryName()
                    : country.getCountryName() + " ("
                    + country.getCountryCodeData().getCountryPhoneNumberCode()
                    + ")";
        }

        ArrayAdapter<String> countryAdapter =
                new ArrayAdapter<String>(dialog.getContext(), R.layout.layout_spinner_profile_selected,
                        dialog.countryLabels);

        countryAdapter.setDropDownViewResource(R.layout.layout_spinner_profile);

        dialog.countrySpinner.setAdapter(countryAdapter);

        // Registered before setSelection, so the selection made below also reaches onItemSelected,
        // which sets countryCode.
        dialog.countrySpinner.setOnItemSelectedListener(dialog);
        // Stays 0 when no country is saved or its label is missing, so the first country's length
        // applies.
        int phoneCodeIndex = 0;
        // Looks up the saved country by its full label, name plus " (code)". getPosition returns
        // -1 when no label matches exactly, and that is reset to 0 below.
        if (!TextUtils.isEmpty(SessionPreferences.getInstance().getCountryName())) {
            phoneCodeIndex = ((ArrayAdapter<String>) dialog.countrySpinner.getAdapter())
                    .getPosition(SessionPreferences.getInstance().getCountryName() + " (" +
                            dialog.findCountryCode(SessionPreferences.getInstance().getCountryName()) + ")");
        }
        if (phoneCodeIndex < 0) {
            phoneCodeIndex = 0;
        }

        dialog.countrySpinner
                .setSelection(phoneCodeIndex);

        // Without code data, the previous phoneLength is kept.
        if (dialog.countries.get(phoneCodeIndex).getCountryCodeData() != null) {
            dialog.phoneLength =
                    dialog.countries.get(phoneCodeIndex).getCountryCodeData().getPhoneNumberLength();
        }
        // The filter truncates any text beyond phoneLength characters.
        dialog.phoneInput
                .setFilters(new InputFilter[] { new InputFilter.LengthFilter(dialog.phoneLength) });
    }

    /**
     * Returns the dial code of the first country with an exactly matching name, or null when none
     * matches or that country has no code data.
     */
    private String findCountryCode(String countryName) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryName().equals(countryName)) {
                return countries.get(i).getCountryCodeData() == null ? null : countries.get(i).getCountryCodeData().getCountryPhoneNumberCode();
            }
        }
        return null;
    }

    /**
     * The position indexes countries directly because the labels are built in the same order. A
     * country without code data keeps the previous phoneLength and countryCode, but the filter is
     * still reapplied.
     */
    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinnerCountry) {
            countries.get(position).getCountryName();
            if (countries.get(position).getCountryCodeData() != null) {
                phoneLength = countries.get(position).getCountryCodeData().getPhoneNumberLength();
                countryCode = countries.get(position).getCountryCodeData().getCountryPhoneNumberCode();
            }
            phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(phoneLength) });
        }
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {

    }

    public interface UpdatePhoneDialogListener {
        void onPhoneUpdated();

        void onDismissed();
    }

    /**
     * Last validation text, rewritten on each edit.
     */
    private String errorMessage;

    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Checked in order with phoneLength 10: "12ab" gets both the digits and the length
        // messages, "12345" only the length message, "123456789a" only the digits message, and
        // "1234567890" clears the error. An empty string counts as all digits, so it gets just the
        // length message.
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != phoneLength && !s.toString().matches("^[0-9]*$")) {
                errorMessage = context.getString(R.string.mobile_number_validation) + "\n"
                        + String.format(context.getString(R.string.mobile_number_length_validation),
                        phoneLength);
            } else if (!s.toString().matches("^[0-9]*$")) {
                errorMessage = context.getString(R.string.mobile_number_validation);
            } else if (s.length() != phoneLength) {
                errorMessage = String.format(context.getString(R.string.mobile_number_length_validation),
                        phoneLength);
            } else {
                errorMessage = "";
            }
            errorView.setText(errorMessage);
        }

        @Override public void afterTextChanged(Editable s) {

        }
    };
}
