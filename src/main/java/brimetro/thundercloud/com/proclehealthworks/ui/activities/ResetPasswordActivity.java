/*
 * initializeViews wires the toolbar, the AuthViewModel, the same kind of input filter on both
 * password fields, and the submit button. submit checks the fields locally, picks the account name
 * and posts a ResetPasswordRunnable to the main looper, which carries the request on.
 * navigateToLogin is the static exit the runnables use, and it leaves login as the only screen in
 * the task.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

/**
 * Sets a new password, at the end of activation (isActivation) or after a reset.
 */
public class ResetPasswordActivity extends BaseActivity {

    AuthViewModel viewModel;
    /**
     * From the "isActivation" extra, default false. The session check reads it to choose between
     * the success dialog and going straight to login.
     */
    boolean isActivation;
    /**
     * Package-private so the runnables can read the entered text; the session check takes the new
     * password from the confirm field.
     */
    EditText etPassword;
    EditText etConfirmPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initializeViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setToolbarTitle(getString(R.string.reset_password_title));
        viewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        isActivation = getIntent().getBooleanExtra("isActivation", false);

        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        // Each field gets its own filter instance, built with this activity.
        etPassword.setFilters(new InputFilter[]{new ResetPasswordInputFilter(this)});
        etConfirmPassword.setFilters(new InputFilter[]{new ResetPasswordInputFilter(this)});
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        // An empty password is rejected first. An empty confirm field then fails the equality
        // check; e.g. "abc" against "" shows the mismatch error on the confirm field.
        if (TextUtils.isEmpty(password)) {
            etPassword.setError(getString(R.string.password_empty_error));
            return;
        }
        if (!password.equals(confirmPassword)) {
            etConfirmPassword.setError(getString(R.string.password_mismatch_error));
            return;
        }
        // The account is named the way it was activated, as on the login screen.
        String userName = SessionPreferences.getInstance().getActivationSource().equals("email")
                ? SessionPreferences.getInstance().getEmail() : SessionPreferences.getInstance().getPhoneNo();
        // Opened before the work is posted, so it is visible while the request runs.
        DialogUtils.showProgressDialog(this);
        // Posting instead of calling directly starts the request on a later pass of the main loop,
        // after this click handler has returned.
        new Handler(Looper.getMainLooper()).post(new ResetPasswordRunnable(this, userName, password, confirmPassword));
    }

    static void navigateToLogin(ResetPasswordActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from login does not
        // return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
