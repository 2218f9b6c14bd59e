/*
 * Sends a password-reset request and maps each status of the returned live data to the UI. The
 * request is built from the user name, new password, confirmation and the stored session key.
 * While loading it shows a progress dialog, and on error it shows an error dialog. On a true
 * success result it posts ResetPasswordSessionCheckRunnable to the main thread. run reads the
 * activity's viewModel, so that must be set before run is called. The observer is bound to the
 * activity's lifecycle, so updates stop once the activity is destroyed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ResetPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class ResetPasswordRunnable implements Runnable {
    final ResetPasswordActivity activity;
    final String userName;
    final String password;
    final String confirmPassword;

    ResetPasswordRunnable(ResetPasswordActivity activity, String userName, String password, String confirmPassword) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public void run() {
        // The session key is read when run executes, not when the runnable is built.
        this.activity.viewModel.resetPassword(new ResetPasswordRequest(this.userName, this.password, this.confirmPassword, SessionPreferences.getInstance().getSessionKey())).observe(this.activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource response = (Resource) o;
                switch (response.status) {
                    case Resource.Status.SUCCESS:
                        // A false result dismisses the progress dialog and shows the default
                        // failure message; only true hands off to
                        // ResetPasswordSessionCheckRunnable.
                        if (((Boolean) response.data).booleanValue()) {
                            // The progress dialog stays open on this path, and the session-check
                            // runnable runs in a later main-thread message.
                            new Handler(Looper.getMainLooper()).post(new ResetPasswordSessionCheckRunnable(ResetPasswordRunnable.this.activity));
                            return;
                        }
                        DialogUtils.dismissProgressDialog();
                        DialogUtils.showOkMessageDialog(ResetPasswordRunnable.this.activity, ResetPasswordRunnable.this.activity.getString(R.string.error), ResetPasswordRunnable.this.activity.getString(R.string.failure_default_message));
                        return;
                    case Resource.Status.ERROR:
                        String infoMessage;
                        // On ERROR the data holds an ErrorResponse instead of the Boolean that
                        // SUCCESS carries.
                        ErrorResponse errorResponse = (ErrorResponse) response.data;
                        DialogUtils.dismissProgressDialog();
                        String errorMessage = ResetPasswordRunnable.this.activity.getString(R.string.failure_default_message);
                        // An ErrorResponse's message wins, then the resource message, then the
                        // default text. For example, with no ErrorResponse and message "timeout",
                        // the dialog shows "timeout".
                        if (errorResponse != null) {
                            errorMessage = errorResponse.getMessage();
                        } else if (response.message != null) {
                            errorMessage = response.message;
                        }
                        ResetPasswordActivity resetPasswordActivity = ResetPasswordRunnable.this.activity;
                        infoMessage = ResetPasswordRunnable.this.activity.getString(R.string.error);
                        DialogUtils.showOkMessageDialog(resetPasswordActivity, infoMessage, errorMessage);
                        return;
                    case Resource.Status.LOADING:
                        // Each LOADING update shows the progress dialog, which the ERROR and
                        // false-SUCCESS paths later dismiss.
                        DialogUtils.showProgressDialog(ResetPasswordRunnable.this.activity);
                        return;
                    // Other statuses leave the screen unchanged.
                    default:
                        return;
                }
            }
        });
    }
}
