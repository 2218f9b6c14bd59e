package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.ChangePasswordInfo;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

/**
 * Changes the password of the signed-in user.
 */
public class ChangePasswordActivity extends BaseActivity {

    private AuthViewModel viewModel;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initializeViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
        setToolbarTitle(getString(R.string.change_password_title));
        viewModel = ViewModelProviders.of(this).get(AuthViewModel.class);

        etOldPassword = findViewById(R.id.etOldPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        etNewPassword.setFilters(new InputFilter[]{new PasswordInputFilter(this)});
        etConfirmPassword.setFilters(new InputFilter[]{new PasswordInputFilter(this)});
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            etOldPassword.setError(getString(R.string.password_empty_error));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            etNewPassword.setError(getString(R.string.password_empty_error));
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            etConfirmPassword.setError(getString(R.string.password_mismatch_error));
            return;
        }
        ChangePasswordInfo info = new ChangePasswordInfo(newPassword, confirmPassword, 0, oldPassword);
        new Handler(Looper.getMainLooper()).post(new ChangePasswordRunnable(this, viewModel, info, newPassword));
    }
}
