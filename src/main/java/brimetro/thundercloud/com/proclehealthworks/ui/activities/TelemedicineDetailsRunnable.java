/*
 * Fetches the details for the activity's eventId and acts on each resource state. Loading shows a
 * progress dialog. Success stores the data on the activity's eventDetailsResponse, then calls the
 * static populateView and setupCardMessage. An error shows an OK dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Loads the details of the ended telemedicine event and fills the session-ended screen with them.
 * Posted to the main looper because LiveData observe must be called on the main thread.
 */
class TelemedicineDetailsRunnable implements Runnable {

    final SessionEndedActivity activity;

    TelemedicineDetailsRunnable(SessionEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewModel.fetchTelemedicineEventDetails(activity.eventId).observe(activity, resource -> {
            // status: 1 = success, 2 = failure, 3 = loading
            if (resource.status == Resource.Status.SUCCESS) {
                DialogUtils.dismissProgressDialog();
                // populateView and setupCardMessage receive only the activity, so the details must
                // be set on it before they are called.
                activity.eventDetailsResponse = ((GetTelemedicineEventDetailsResponse) resource.data).getData();
                // Null details leave the screen unfilled, and no message is shown.
                if (activity.eventDetailsResponse != null) {
                    SessionEndedActivity.populateView(activity);
                    SessionEndedActivity.setupCardMessage(activity);
                }
            } else if (resource.status == Resource.Status.ERROR) {
                DialogUtils.dismissProgressDialog();
                Object errorResponse = resource.data;
                String errorMessage = activity.getString(R.string.failure_default_message);
                // An ErrorResponse's message wins even if it is empty. Otherwise a non-null
                // resource message is used, otherwise failure_default_message.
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
