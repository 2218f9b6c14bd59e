/*
 * Holds the ResetPasswordActivity. run creates an ApiRepository, calls checkSession and observes
 * the result with the activity as lifecycle owner. The observer reads the activity's isActivation
 * flag and confirm field, the shared SessionPreferences and the BiometricHelper singleton. When it
 * builds the success dialog, it passes itself to ResetPasswordConfirmListener wrapped in a
 * ResetPasswordDialogState. Every failure ends in a finish-once error dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import common.util.text.strings.StringUtils;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.BiometricHelper;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Confirms the session is still valid after a password reset, then either refreshes stored
 * biometric credentials and confirms, or goes to login in the activation flow.
 */
class ResetPasswordSessionCheckRunnable implements Runnable {
    final ResetPasswordActivity resetPasswordActivity;

    ResetPasswordSessionCheckRunnable(ResetPasswordActivity activity) {
        this.resetPasswordActivity = activity;
    }

    @Override
    public void run() {
        // The observer is anonymous, so it reaches the held activity through
        // ResetPasswordSessionCheckRunnable.this.
        new ApiRepository().checkSession().observe(this.resetPasswordActivity, new Observer() {

            @Override
            public void onChanged(Object object) {
                Resource resource = (Resource) object;
                int status = resource.status;
                // 1 = success, 2 = error, 3 = loading
                if (status == Resource.Status.SUCCESS) {
                    // A false result dismisses the progress dialog and shows the default failure
                    // message.
                    if ((Boolean) resource.data) {
                        // Outside activation, the stored biometric password may be refreshed and
                        // then a success dialog is shown. In activation, the user goes straight to
                        // login.
                        if (!ResetPasswordSessionCheckRunnable.this.resetPasswordActivity.isActivation) {
                            ResetPasswordActivity activity = ResetPasswordSessionCheckRunnable.this.resetPasswordActivity;
                            // Read from the confirm field, which is assumed to match the new
                            // password by now.
                            String newPassword = StringUtils.getText(activity.etConfirmPassword);
                            BiometricHelper biometricHelper = BiometricHelper.getInstance();
                            // Keep the stored biometric credentials in sync with the new password
                            if (biometricHelper.canAuthenticate(activity, false)) {
                                // Both saved values are stored encrypted and must be decrypted
                                // before comparing.
                                String loginId = biometricHelper.decrypt(SessionPreferences.getInstance().getEncryptedUsername());
                                // Example: a saved login equal to the session email, with a
                                // non-empty saved password, has that password replaced by the
                                // encrypted new one. A saved login for another account keeps both
                                // stored values as they are.
                                String savedPassword = biometricHelper.decrypt(SessionPreferences.getInstance().getEncryptedPassword());
                                // Only overwrite the saved password when the saved login belongs
                                // to the current user, by email or user name, and both saved
                                // values are non-empty; otherwise the old biometric login stays
                                // untouched.
                                if ((loginId.equals(SessionPreferences.getInstance().getEmail())
                                        || loginId.equals(SessionPreferences.getInstance().getPhoneNo()))
                                        && !TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(savedPassword)) {
                                    // Re-encrypted so later biometric logins use the new password.
                                    SessionPreferences.getInstance().setEncryptedPassword(biometricHelper.encrypt(newPassword));
                                }
                            }
                            // Not cancellable, so the only way out is OK and its
                            // ResetPasswordConfirmListener.
                            new AlertDialog.Builder(ResetPasswordSessionCheckRunnable.this.resetPasswordActivity)
                                    .setTitle(ResetPasswordSessionCheckRunnable.this.resetPasswordActivity.getString(R.string.brimetro))
                                    .setMessage(ResetPasswordSessionCheckRunnable.this.resetPasswordActivity.getString(R.string.reset_password_successful))
                                    .setPositiveButton(ResetPasswordSessionCheckRunnable.this.resetPasswordActivity.getString(R.string.ok),
                                            new ResetPasswordConfirmListener(new ResetPasswordDialogState(ResetPasswordSessionCheckRunnable.this)))
                                    .setCancelable(false).show();
                        } else {
                            // In activation nothing is written to biometric storage, and
                            // navigateToLogin clears the task.
                            ResetPasswordActivity.navigateToLogin(ResetPasswordSessionCheckRunnable.this.resetPasswordActivity);
                        }
                    } else {
                        DialogUtils.dismissProgressDialog();
                        Activity activity = ResetPasswordSessionCheckRunnable.this.resetPasswordActivity;
                        // This branch has no server text, so the error dialog always shows the
                        // default message.
                        DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error),
                                activity.getString(R.string.failure_default_message));
                    }
                } else if (status == Resource.Status.LOADING) {
                    // submit already opened a progress dialog; loading asks DialogUtils to show
                    // one again.
                    DialogUtils.showProgressDialog(ResetPasswordSessionCheckRunnable.this.resetPasswordActivity);
                } else if (status == Resource.Status.ERROR) {
                    Object data = resource.data;
                    // Unlike success, the error path always dismisses the progress dialog.
                    DialogUtils.dismissProgressDialog();
                    String message = ResetPasswordSessionCheckRunnable.this.resetPasswordActivity.getString(R.string.failure_default_message);
                    if (data != null) {
                        // Non-null error data is cast to ErrorResponse; its message is used even
                        // when empty.
                        message = ((ErrorResponse) data).getMessage();
                    } else if (resource.message != null) {
                        // Used only when data is null. E.g. null data with message "Network error"
                        // shows "Network error"; if both are null, the default text stays.
                        message = resource.message;
                    }
                    Activity activity = ResetPasswordSessionCheckRunnable.this.resetPasswordActivity;
                    // Ends the same way as the false-result branch, with a finish-once dialog.
                    DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), message);
                }
            }
        });
    }

}
