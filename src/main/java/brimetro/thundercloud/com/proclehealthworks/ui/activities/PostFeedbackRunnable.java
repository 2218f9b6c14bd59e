/*
 * Posts a doctor rating built by RateDoctorActivity.buildRequest and follows the result under the
 * activity's lifecycle. Loading shows a posting-feedback progress message. Success either shows a
 * success dialog whose OK button opens the dashboard or opens the dashboard at once, depending on
 * showSuccess. Error shows the best error text available.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class PostFeedbackRunnable implements Runnable {
    final RateDoctorActivity activity;
    /**
     * A value of 1 asks for the success dialog and any other value skips it; the same value also
     * goes into the request through buildRequest.
     */
    final int showSuccess;

    PostFeedbackRunnable(RateDoctorActivity activity, int showSuccess) {
        this.activity = activity;
        this.showSuccess = showSuccess;
    }

    @Override
    public void run() {
        activity.viewModel.rateDoctor(RateDoctorActivity.buildRequest(activity, showSuccess)).observe(activity, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                switch (resource.status) {
                    case Resource.Status.LOADING: // loading
                        DialogUtils.showProgressWithMessage(activity, activity
                                .getString(R.string.posting_your_feedback));
                        break;
                    case Resource.Status.SUCCESS: // success
                        DialogUtils.dismissProgressDialog();

                        if (showSuccess == 1) {
                            // The dialog cannot be cancelled, so OK is the only way out, and its
                            // RateDoctorDialogClickListener opens the dashboard.
                            new AlertDialog.Builder(activity)
                                    .setTitle(activity.getString(R.string.success))
                                    .setMessage(activity
                                            .getString(R.string.feedback_posted_successfully))
                                    .setPositiveButton(activity.getString(R.string.ok),
                                            new RateDoctorDialogClickListener(activity))
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        } else {
                            Intent i = new Intent(activity, DashboardActivity.class);
                            // CLEAR_TOP with NEW_TASK reuses a dashboard that is already in the
                            // task and closes the screens above it; this activity is not finished
                            // explicitly.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                        }
                        break;
                    case Resource.Status.ERROR: // error
                        Object errorObj = resource.data;
                        DialogUtils.dismissProgressDialog();
                        // The message comes from the ErrorResponse in data, then from
                        // resource.message, then from the default failure text; for example, null
                        // data and a null message leave the default.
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
