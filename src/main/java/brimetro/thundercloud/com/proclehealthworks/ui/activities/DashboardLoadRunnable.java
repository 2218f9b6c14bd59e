/*
 * Sends a verification request through ApiRepository and reacts on the dashboard screen to each
 * status the request reports. On success it closes the progress dialog, writes -1 to both the
 * phone and email verified statuses, and calls resetAfterDialog. On error it closes the dialog and
 * shows a message whose OK button is handled by RetryDialogClickListener.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class DashboardLoadRunnable implements Runnable {
    final DashboardActivity activity;

    @Override
    public void run() {
        // The activity is passed as the lifecycle owner, so updates arrive only while the
        // dashboard screen is active.
        new ApiRepository().requestVerification().observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        // Both statuses are reset before resetAfterDialog runs, so that method
                        // already reads the new values.
                        SessionPreferences.getInstance().setPhoneNumberVerifiedStatus(-1);
                        SessionPreferences.getInstance().setEmailVerifiedStatus(-1);
                        activity.resetAfterDialog();
                        break;
                    case Resource.Status.ERROR:
                        ErrorResponse response = (ErrorResponse) resource.data;
                        DialogUtils.dismissProgressDialog();
                        // The message falls back in this order: the ErrorResponse message, then
                        // resource.message, then the default string. If an ErrorResponse has a
                        // null message, the default is restored, not resource.message.
                        String defaultMessage = activity.getString(R.string.failure_default_message);
                        if (response != null) {
                            defaultMessage = response.getMessage();
                            if (defaultMessage == null) {
                                defaultMessage = activity.getString(R.string.failure_default_message);
                            }
                        } else if (resource.message != null) {
                            defaultMessage = resource.message;
                        }
                        // Only the OK button is given a label and a handler; the second button's
                        // label and handler are null.
                        DialogUtils.showOptionalButtonsDialog(activity, activity.getString(R.string.brimetro), defaultMessage, activity.getString(R.string.ok), null,
                                new RetryDialogClickListener(activity), null);
                        break;
                }
            }
        });
    }

    DashboardLoadRunnable(DashboardActivity activity) {
        this.activity = activity;
    }
}
