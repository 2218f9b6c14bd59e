/*
 * Loads an event's details for EventDetailActivity and shows them. When the activity was opened to
 * start a call, it also triggers automatic acceptance. The request goes through the activity's
 * view model with its eventId and the device's current time zone offset. While the request runs, a
 * progress dialog is shown. A failure shows an error through showFinishOnceDialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo;

class LoadEventDetailRunnable implements Runnable {
    final EventDetailActivity activity;

    LoadEventDetailRunnable(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.viewModel.fetchEventDetails(this.activity.eventId, DateUtils.getCurrentTimeZoneOffset()).observe(this.activity, new Observer() {
            public void onChanged(Object objResponse) {
                Resource resource = (Resource) objResponse;
                int i = resource.status;
                if (i == Resource.Status.SUCCESS) {
                    EventDetailInfo info = (EventDetailInfo) resource.data;
                    // With null data nothing is shown or accepted, and the progress dialog is
                    // still dismissed.
                    if (info != null) {
                        // The static helpers receive only the activity, so the loaded detail is
                        // stored on it before populateEventDetails runs.
                        LoadEventDetailRunnable.this.activity.eventDetail = info;
                        EventDetailActivity.populateEventDetails(LoadEventDetailRunnable.this.activity);
                        // autoAcceptCall runs only after the details have been populated, and only
                        // when initiateCall is set.
                        if (LoadEventDetailRunnable.this.activity.initiateCall) {
                            EventDetailActivity.autoAcceptCall(LoadEventDetailRunnable.this.activity);
                        }
                    }
                    DialogUtils.dismissProgressDialog();
                } else if (i == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(LoadEventDetailRunnable.this.activity);
                } else if (i == Resource.Status.ERROR) {
                    ErrorResponse errorResponse = (ErrorResponse) resource.data;
                    DialogUtils.dismissProgressDialog();
                    String failureMessage = LoadEventDetailRunnable.this.activity.getString(R.string.failure_default_message);
                    // A present ErrorResponse supplies the message without an emptiness check.
                    // resource.message is the fallback only when data is null.
                    if (errorResponse != null) {
                        failureMessage = errorResponse.getMessage();
                    } else if (resource.message != null) {
                        failureMessage = resource.message;
                    }
                    DialogUtils.showFinishOnceDialog(LoadEventDetailRunnable.this.activity, LoadEventDetailRunnable.this.activity.getString(R.string.error), failureMessage);
                }
            }
        });
    }
}
