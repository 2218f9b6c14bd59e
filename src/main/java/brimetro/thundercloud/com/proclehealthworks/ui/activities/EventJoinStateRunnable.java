package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * Tells the server that the user is joining or leaving the event, then updates the activity to
 * match. The joining flag is fixed at construction.
 */
class EventJoinStateRunnable implements Runnable {
    final EventDetailActivity activity;
    final boolean joining;

    EventJoinStateRunnable(EventDetailActivity activity, boolean joining) {
        this.joining = joining;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view model call uses the activity's eventId. The observer is bound to the activity's
        // lifecycle, and it handles every status emitted for this request.
        this.activity.viewModel.updateEventStatus(this.activity.eventId, this.joining).observe(this.activity, new Observer() {
            @Override
            public void onChanged(Object objResponse) {
                Resource resource = (Resource) objResponse;
                int i = resource.status;
                if (i == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    Object update = resource.data;
                    // Only a non-null Boolean true counts as success. A null or false result
                    // leaves the screen unchanged and just clears the progress dialog.
                    if (update != null && (Boolean) update) {
                        // After a successful join, Accept and Decline are hidden and Join is
                        // shown. After a successful leave, the activity is closed instead.
                        if (EventJoinStateRunnable.this.joining) {
                            EventJoinStateRunnable.this.activity.acceptButton.setVisibility(View.GONE);
                            EventJoinStateRunnable.this.activity.declineButton.setVisibility(View.GONE);
                            EventJoinStateRunnable.this.activity.joinButton.setVisibility(View.VISIBLE);
                        } else {
                            EventJoinStateRunnable.this.activity.finish();
                        }
                    }
                    DialogUtils.dismissProgressDialog();
                } else if (i == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(EventJoinStateRunnable.this.activity);
                } else if (i == Resource.Status.ERROR) {
                    Object obj = resource.data;
                    DialogUtils.dismissProgressDialog();
                    String failureMessage = EventJoinStateRunnable.this.activity.getString(R.string.failure_default_message);
                    // When error data is present, its ErrorResponse message replaces the default
                    // as is, with no emptiness check. resource.message is used only when data is
                    // null.
                    if (obj != null) {
                        failureMessage = ((ErrorResponse) obj).getMessage();
                    } else if (resource.message != null) {
                        failureMessage = resource.message;
                    }
                    DialogUtils.showOkMessageDialog(EventJoinStateRunnable.this.activity, EventJoinStateRunnable.this.activity.getString(R.string.error), failureMessage);
                }
            }
        });
    }
}
