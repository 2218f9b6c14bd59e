/*
 * Runs against the SessionEndedActivity it holds and reads and writes that activity's
 * eventDetailsResponse, backPressBlocked and viewModel fields directly. It builds the request
 * through the activity's static buildSubmitRequest and observes the returned LiveData with the
 * activity as lifecycle owner. Loading opens the progress dialog through DialogUtils, and either
 * result dismisses it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Submits the session-ended form (charge, billing code, notes, tags) for the telemedicine event;
 * once it is stored the user is told and the call is ended from the alert. Back is blocked while
 * the request runs.
 */
class ProceedRunnable implements Runnable {

    final SessionEndedActivity activity;

    ProceedRunnable(SessionEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without the event details there is nothing to submit yet.
        if (activity.eventDetailsResponse == null) {
            return;
        }
        // Set before the request goes out, and only the error branch clears it, so after success
        // back stays blocked.
        activity.backPressBlocked = true;
        // Each run calls submitTelemedicineDetails again, so running this twice submits twice.
        activity.viewModel.submitTelemedicineDetails(SessionEndedActivity.buildSubmitRequest(activity)).observe(activity, resource -> {
            // status: 1 = success, 2 = failure, 3 = loading
            if (resource.status == Resource.Status.SUCCESS) {
                DialogUtils.dismissProgressDialog();
                SessionEndedActivity.showAlert(activity, activity.getString(R.string.session_details_submitted));
            } else if (resource.status == Resource.Status.ERROR) {
                DialogUtils.dismissProgressDialog();
                activity.backPressBlocked = false;
                // On error, data may carry a parsed ErrorResponse. Its message wins over
                // resource.message, which wins over the default string.
                Object errorResponse = resource.data;
                String errorMessage = activity.getString(R.string.failure_default_message);
                if (errorResponse instanceof ErrorResponse) {
                    errorMessage = ((ErrorResponse) errorResponse).getMessage();
                } else if (resource.message != null) {
                    errorMessage = resource.message;
                }
                DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), errorMessage);
            } else if (resource.status == Resource.Status.LOADING) {
                DialogUtils.showProgressDialog(activity);
            }
        });
    }
}
