/*
 * Submits a password change through AuthViewModel and reacts to each Resource state that the
 * returned LiveData emits, observed under the activity's lifecycle. Loading shows a progress
 * dialog. A success carrying Boolean.TRUE shows a toast, re-encrypts the new password into the
 * biometric login store when the saved username matches the session's email or phone, and finishes
 * the activity. A success with another Boolean shows a generic error. An error state shows the
 * server's message when one is available. The runnable carries everything it needs, so it can be
 * posted and run later.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.BiometricHelper;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.ChangePasswordInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

class ChangePasswordRunnable implements Runnable {
    final ChangePasswordActivity activity;
    final AuthViewModel viewModel;
    final ChangePasswordInfo info;
    /**
     * The plain new password is kept only so it can be encrypted for the biometric store once the
     * server accepts the change; info carries the request itself.
     */
    final String newPassword;

    ChangePasswordRunnable(ChangePasswordActivity activity, AuthViewModel viewModel, ChangePasswordInfo info, String newPassword) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.info = info;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {
        viewModel.changePassword(info).observe(activity, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                switch (resource.status) {
                    case Resource.Status.LOADING: // loading
                        DialogUtils.showProgressDialog(activity);
                        break;
                    case Resource.Status.SUCCESS: // success
                        Object object = resource.data;
                        // A success whose data is null or not a Boolean skips both branches and
                        // only dismisses the progress dialog below, with no message, and the
                        // activity stays open.
                        if (object != null && object instanceof Boolean) {
                            if (object == Boolean.TRUE) {
                                activity.showToast(activity
                                        .getString(R.string.password_changed_successfully));
                                // Keep the credentials saved for biometric login in step with the new password
                                BiometricHelper biometricHelper = BiometricHelper.getInstance();
                                // Saved credentials are touched only when biometric authentication
                                // is available on this device.
                                if (biometricHelper.canAuthenticate(activity, false)) {
                                    String savedUsername = biometricHelper.decrypt(SessionPreferences.getInstance().getEncryptedUsername());
                                    String savedPassword = biometricHelper.decrypt(SessionPreferences.getInstance().getEncryptedPassword());
                                    // The stored password is replaced only if the decrypted saved
                                    // username equals the session's email or phone number and both
                                    // saved values are non-empty, so credentials saved for another
                                    // account stay as they are.
                                    if ((savedUsername.equals(SessionPreferences.getInstance().getEmail())
                                            || savedUsername.equals(SessionPreferences.getInstance().getPhoneNo()))
                                            && !TextUtils.isEmpty(savedUsername) && !TextUtils.isEmpty(savedPassword)) {
                                        SessionPreferences.getInstance().setEncryptedPassword(biometricHelper.encrypt(newPassword));
                                    }
                                }
                                // The activity finishes whether or not the stored credentials were
                                // updated.
                                activity.finish();
                            } else {
                                DialogUtils.dismissProgressDialog();
                                DialogUtils.showOkMessageDialog(activity, activity
                                                .getString(R.string.error),
                                        activity.getString(R.string.failure_default_message));
                            }
                        }
                        // This runs after both branches, so every success dismisses the progress
                        // dialog, including one with non-Boolean data.
                        DialogUtils.dismissProgressDialog();
                        break;
                    case Resource.Status.ERROR: // error
                        Object errorObj = resource.data;
                        DialogUtils.dismissProgressDialog();
                        // The message comes from the ErrorResponse in data, else from
                        // resource.message, else from the default text; for example, null data and
                        // the message "Timeout" shows "Timeout".
                        String errorMsg = activity.getString(R.string.failure_default_message);
                        if (errorObj != null) {
                            ErrorResponse errorResponse = ((ErrorResponse) errorObj);
                            errorMsg = errorResponse.getMessage();
                        } else if (resource.message != null) {
                            errorMsg = resource.message;
                        }
                        DialogUtils.showOkMessageDialog(activity, activity
                                .getString(R.string.error), errorMsg);
                        break;
                }
            }
        });
    }
}
