/*
 * Holds the DashboardActivity. run builds the verification type from the session's verified flags,
 * asks ApiRepository to resend, and observes the result with the activity as owner. Both outcomes
 * dismiss the progress dialog, show an OK dialog and then call resetAfterDialog, so the dashboard
 * carries on the same way whether the resend worked or not.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Sends the verification link again for whichever of email and phone is still unverified
 * (1 email, 2 phone, 3 both), then carries on as after the verification dialog.
 */
class SendVerificationRunnable implements Runnable {
    final DashboardActivity activity;

    SendVerificationRunnable(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: email unverified (0) and phone verified gives 1, and both unverified gives 1 +
        // 2 = 3. If both are verified the value stays 0 and is still sent.
        int verificationType = 0;
        if (SessionPreferences.getInstance().getEmailVerifiedStatus() == 0) {
            verificationType += 1;
        }
        if (SessionPreferences.getInstance().getPhoneNumberVerifiedStatus() == 0) {
            verificationType += 2;
        }
        new ApiRepository().resendVerification(verificationType).observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.brimetro),
                                activity.getString(R.string.verification_link_sent));
                        // Called right after the dialog is shown, not when it is dismissed.
                        activity.resetAfterDialog();
                        break;
                    case Resource.Status.ERROR:
                        // The cast treats any non-null error data as an ErrorResponse.
                        ErrorResponse response = (ErrorResponse) resource.data;
                        DialogUtils.dismissProgressDialog();
                        String message = activity.getString(R.string.failure_default_message);
                        // Priority: a non-null ErrorResponse message, then resource.message, then
                        // the default text. An empty server message is shown as it is.
                        if (response != null && response.getMessage() != null) {
                            message = response.getMessage();
                        } else if (resource.message != null) {
                            message = resource.message;
                        }
                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), message);
                        activity.resetAfterDialog();
                        break;
                }
            }
        });
    }
}
