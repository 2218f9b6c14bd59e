/*
 * Takes a username, either an email or a phone number, asks the server to reset that account's
 * password and reports the outcome in dialogs. initViews gets the AuthViewModel and wires the text
 * watcher and the submit button. onSubmit validates the input, flags a phone-number reset and
 * calls requestPasswordReset, which observes viewModel.checkCredentials on the main thread and
 * maps LOADING, SUCCESS and ERROR to the progress, success and error dialogs. When the error text
 * equals the country validation string, showCountryCodePicker lists the server's countries
 * instead. The fields isMobileReset, countryList and selectedCountryCode are shared state between
 * these static helpers and the dialog listeners.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;
import app.util.AppUtils;

public class ForgotPasswordFragment extends BaseFragment {

    private AuthViewModel viewModel;

    @BindView(R.id.tilEmail)
    TextInputLayout mTilEmail;
    @BindView(R.id.emailEdittext)
    EditText mEmailEdittext;
    @BindView(R.id.submitButton)
    Button mSubmitButton;
    /**
     * Set in onSubmit when the input looks like a phone number; showSuccessDialog reads it to pick
     * the success message.
     */
    private boolean isMobileReset = false;
    List<Country> countryList;
    /**
     * Set to the first country's phone code when the picker opens, matching the preselected row 0.
     */
    String selectedCountryCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgotpass;
    }

    @Override
    protected void initViews(View view) {
        setBusy(true);
        showMessage(getString(R.string.forgot_pass));
        setLoading(true);
        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(AuthViewModel.class);

        mEmailEdittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any typed character clears the validation error; clearing the field to empty leaves
            // the error as it is.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mTilEmail.setErrorEnabled(false);
                    mTilEmail.setError(null);
                }
            }
        });

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
    }

    void onSubmit() {

        String emailError;
        boolean isValid = true;

        String username = mEmailEdittext.getText().toString();
        // An empty or null result means the username is valid; TextUtils.isEmpty covers both
        // cases.
        emailError = AppUtils.validateUsername(username, getContext());
        if (!TextUtils.isEmpty(emailError)) {
            mTilEmail.setError(emailError);
            isValid = false;
        }
        if (isValid) {

            // An optional prefix of 1 to 5 characters from 0, |, + or a digit, then exactly ten
            // digits: "9876543210" and "+919876543210" match (prefix "+91"), while an email
            // address never does.
            if (mEmailEdittext.getText().toString().trim().matches("^([0|+[0-9]]{1,5})?([0-9][0-9]{9})$")) {
                isMobileReset = true;
            }
            // getCurrentFocus can be null when no view has focus; the exception is logged and the
            // reset request still goes out.
            try {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), 0);
            } catch (Exception e) {
                Log.e(TAG, "Exception:" + e);
            }

            // The first attempt sends no country code.
            requestPasswordReset(mEmailEdittext.getText().toString(), null);
        }
    }

    final void requestPasswordReset(String email, String countryCode) {
        // When offline, no request is made and no progress dialog is shown.
        if (!AppUtils.isNetworkConnected(getContext())) {
            AppUtils.showNetworkError(getActivity());
            return;
        }
        // LiveData.observe must be called on the main thread, so the observation is posted to the
        // main looper.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.checkCredentials(email, countryCode)
                                .observe(ForgotPasswordFragment.this, new Observer() {
                                    @Override
                                    public void onChanged(Object o) {
                                        Resource resource = (Resource) o;
                                        switch (resource.status) {
                                            case Resource.Status.SUCCESS:
                                                // On SUCCESS the data is a Boolean; false is handled
                                                // as a failure and shows the default message.
                                                if ((Boolean) resource.data) {
                                                    Log.i(TAG, "Forgot Password Successful");
                                                    showSuccessDialog(ForgotPasswordFragment.this, getActivity());
                                                } else {
                                                    Log.i(TAG, "Forgot Password Unsuccesful");
                                                    DialogUtils.dismissProgressDialog();
                                                    showErrorDialog(ForgotPasswordFragment.this, getActivity(),
                                                            getString(R.string.failure_default_message));
                                                }
                                                DialogUtils.dismissProgressDialog();
                                                break;

                                            case Resource.Status.LOADING:
                                                DialogUtils.showProgressDialog(getActivity());
                                                break;

                                            case Resource.Status.ERROR:
                                                ErrorResponse errorResponse = (ErrorResponse) resource.data;

                                                DialogUtils.dismissProgressDialog();

                                                // Message precedence: the ErrorResponse message,
                                                // then resource.message, then the default. Example:
                                                // with no ErrorResponse and resource.message
                                                // "timeout", the dialog shows "timeout".
                                                String message = getString(R.string.failure_default_message);

                                                if (errorResponse != null && errorResponse.getMessage() != null) {
                                                    message = errorResponse.getMessage();
                                                } else if (resource.message != null) {
                                                    message = resource.message;
                                                }

                                                String finalMessage = message;
                                                // An exact match against the localized validation
                                                // string opens the country picker with the server's
                                                // country codes instead of the error dialog.
                                                if(errorResponse != null && finalMessage.equals(getString(R.string.forgot_passsword_country_validation))){
                                                    showCountryCodePicker(ForgotPasswordFragment.this,
                                                            errorResponse.getCountryCodes());

                                                }else {
                                                    showErrorDialog(ForgotPasswordFragment.this, getActivity(), finalMessage);
                                                }

                                                break;
                                        }
                                    }
                                });
                    }
                });
    }


    static void showSuccessDialog(ForgotPasswordFragment fragment, Activity activity) {
        // A phone-number reset and an email reset show different success texts.
        final String message = activity.getString(fragment.isMobileReset ? R.string.password_reset_by_mobile_number : R.string.forgot_pass_success);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.ok), new ForgotPasswordCancelListener(fragment)).setCancelable(false).create();
        dialog.show();

    }

    void onCancelClicked() {
        goBack();
    }

    static void showErrorDialog(ForgotPasswordFragment fragment, Activity activity, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(fragment.getString(R.string.error))
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.ok), new ClearEmailClickListener(fragment)).setCancelable(false).create();
        dialog.show();
    }

    static void showCountryCodePicker(ForgotPasswordFragment fragment, List<Country> body) {

        // Kept on the fragment so the listeners created below can reach the same list.
        fragment.countryList = body;
        String[] countryNameList = new String[body.size()];
        for (int i = 0; i < body.size(); i++) {
            // Each label is "Name (code)". The code is found by searching the list by name, so
            // countries that share a name all show the code of the first one, e.g. two entries
            // named A with +1 and +2 both show "A (+1)".
            countryNameList[i] = body.get(i).getCountryName() + " (" + getCountryPhoneCode(body.get(i).getCountryName(), fragment.countryList) + ")";
        }

        AlertDialog.Builder adb = new AlertDialog.Builder(fragment.getContext());
        adb.setTitle(fragment.getString(R.string.select_country_code));
        // body must hold at least one country, because row 0 is read here and preselected below.
        fragment.selectedCountryCode = fragment.countryList.get(0).getCountryCodeData().getCountryPhoneNumberCode();
        // The single-choice list starts with row 0 checked, which matches the code stored on the
        // line above.
        adb.setSingleChoiceItems(countryNameList, 0, new CountryCodeSelectListener(fragment));
        adb.setPositiveButton("OK", new ForgotPasswordSubmitListener(fragment));

        AlertDialog ad= adb.create();
        // Not cancelable, so the user has to confirm a country with OK.
        ad.setCancelable(false);
        ad.show();

    }

    // Phone code of the first country with this name, or null if none matches
    private static String getCountryPhoneCode(String countryName, List<Country> countries) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryName().equals(countryName)) {
                return countries.get(i).getCountryCodeData().getCountryPhoneNumberCode();
            }
        }
        return null;
    }

}
