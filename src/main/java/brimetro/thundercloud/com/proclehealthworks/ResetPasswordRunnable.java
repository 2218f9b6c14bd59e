/*
 * Sends the user's new password to the server during activation and goes on to the session check
 * when the server accepts it. run() builds a ResetPasswordRequest from the values given to the
 * constructor and the stored session key. It then observes the view model's resetPassword LiveData
 * with the activity as lifecycle owner. A loading state shows the progress dialog. A true result
 * posts CompleteActivationRunnable to the main thread, and that runnable later dismisses the
 * dialog. A false result or an error dismisses it here and shows an OK dialog, which leaves the
 * activity open so the user can try again.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ResetPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * Class definition for Runnable to hit the web-service to change the password of the user
 */
class ResetPasswordRunnable implements Runnable {

    /**
     * Sent as given, with no checks here; whether it matches confirmPassword is left to the caller
     * or the server.
     */
    private final String newPassword;
    private final String username;
    private final String confirmPassword;
    private final UserActivationActivity activity;

    ResetPasswordRunnable(UserActivationActivity activity, String username, String newPassword, String confirmPassword) {
        this.activity = activity;
        this.username = username;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public void run() {
        // The session key from SessionPreferences goes into the request as the user id, so a
        // session must exist before run() is called.
        String userId = SessionPreferences.getInstance().getSessionKey();
        ResetPasswordRequest request = new ResetPasswordRequest(username, newPassword, confirmPassword, userId);
        activity.viewModel.resetPassword(request).observe(activity, (Observer<Resource>) response -> {
            // status: 1 success, 3 loading, 2 error
            if (response.status == Resource.Status.SUCCESS) {
                boolean success = (boolean) response.data;
                if (success) {
                    // Posting to the main looper makes the session check start after this callback
                    // returns, rather than nested inside it.
                    new Handler(Looper.getMainLooper()).post(new CompleteActivationRunnable(activity));
                } else {
                    DialogUtils.dismissProgressDialog();
                    // A false result gives only the generic failure message, since the server gave
                    // no detail.
                    DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), activity.getString(R.string.failure_default_message));
                }
            } else if (response.status == Resource.Status.LOADING) {
                DialogUtils.showProgressDialog(activity);
            } else if (response.status == Resource.Status.ERROR) {
                Object responseObject = response.data;
                // The progress dialog shown on loading is dismissed on error or a false result; on
                // a true result it is left for the next step.
                DialogUtils.dismissProgressDialog();
                String errorMessage = activity.getString(R.string.failure_default_message);
                // Same message priority as the session check: ErrorResponse text, then the
                // Resource message, then the default string.
                if (responseObject != null) {
                    errorMessage = ((ErrorResponse) responseObject).getMessage();
                } else {
                    if (response.message != null)
                        errorMessage = response.message;
                }
                DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), errorMessage);
            }
        });
    }
}
