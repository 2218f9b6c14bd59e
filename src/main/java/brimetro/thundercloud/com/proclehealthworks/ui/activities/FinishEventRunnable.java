/*
 * Deletes the activity's event through a new EventRepository and closes the activity once the
 * server confirms the deletion. While the request runs, a progress dialog is shown. A failure
 * dismisses that dialog and shows an error message dialog; the activity stays open.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class FinishEventRunnable implements Runnable {
    final EventDetailActivity activity;

    FinishEventRunnable(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The LiveData is observed with the activity as lifecycle owner, so updates reach this
        // observer only while the activity's lifecycle allows it.
        new EventRepository().deleteEvent(this.activity.eventId).observe(this.activity, new Observer() {
            public void onChanged(Object objResponse) {
                Resource resource = (Resource) objResponse;
                int i = resource.status;
                if (i == Resource.Status.SUCCESS) {
                    Object data = resource.data;
                    // finish() is called only for a non-null Boolean true. A false or null result
                    // only dismisses the progress dialog.
                    if (data != null && (Boolean) data) {
                        FinishEventRunnable.this.activity.finish();
                    }
                    DialogUtils.dismissProgressDialog();
                } else if (i == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(FinishEventRunnable.this.activity);
                } else if (i == Resource.Status.ERROR) {
                    // resource.data is cast to ErrorResponse on the error path. Its message is
                    // used as is when present; otherwise resource.message is used, and failing
                    // both, the default string.
                    ErrorResponse errorResponse = (ErrorResponse) resource.data;
                    DialogUtils.dismissProgressDialog();
                    String failureMessage = FinishEventRunnable.this.activity.getString(R.string.failure_default_message);
                    if (errorResponse != null) {
                        failureMessage = errorResponse.getMessage();
                    } else if (resource.message != null) {
                        failureMessage = resource.message;
                    }
                    DialogUtils.showOkMessageDialog(FinishEventRunnable.this.activity, FinishEventRunnable.this.activity.getString(R.string.error), failureMessage);
                }
            }
        });
    }
}
