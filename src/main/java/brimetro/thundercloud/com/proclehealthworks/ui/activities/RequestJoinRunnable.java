/*
 * Built with the activity, the user id, the circle id and the screen's binding. run creates a
 * CircleRepository, asks it to join and observes the LiveData with the activity as owner. The
 * observer switches on resource.status: loading shows the progress dialog, while success and error
 * dismiss it before changing the buttons or reporting the failure.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.GroupCircleBindingBase;
import brimetro.thundercloud.com.proclehealthworks.communication.request.JoinGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Sends the request to join a group circle. On success the accept button turns into the disabled
 * "Requested" button that the details screen shows for a pending request, and the caller gets
 * result code 2000; a failure sets 2001 and shows the error dialog.
 */
class RequestJoinRunnable implements Runnable {

    final GroupCircleDetailsActivity activity;
    final int userId;
    final int circleId;
    final GroupCircleBindingBase binding;

    RequestJoinRunnable(GroupCircleDetailsActivity activity, int userId, int circleId, GroupCircleBindingBase binding) {
        this.activity = activity;
        this.userId = userId;
        this.circleId = circleId;
        this.binding = binding;
    }

    @Override
    public void run() {
        // A new repository and request are made on every run, so each run sends its own join
        // request. The observer is tied to the activity's lifecycle.
        new CircleRepository().joinGroupCircle(new JoinGroupCircleRequest(userId, circleId)).observe(activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        // The buttons and result change only when data is Boolean TRUE. A success
                        // carrying false or null just dismisses the progress dialog and leaves the
                        // screen as it was.
                        if (Boolean.TRUE.equals(resource.data)) {
                            activity.setResult(2000);
                            // Disabling the accept button keeps it from being pressed again for
                            // the same circle.
                            binding.buttonAccept.setEnabled(false);
                            binding.buttonAccept.setText(R.string.requested);
                            binding.buttonDecline.setVisibility(View.GONE);
                        }
                        break;
                    case Resource.Status.ERROR: {
                        DialogUtils.dismissProgressDialog();
                        String errorMessage = activity.getString(R.string.failure_default_message);
                        Object errorData = resource.data;
                        // The failure result is set before the dialog opens, so it is already in
                        // place whatever the user then does.
                        activity.setResult(2001);
                        // An ErrorResponse with a null or empty message keeps the default text.
                        // resource.message is tried only when data is not an ErrorResponse; e.g.
                        // null data with message "timeout" shows "timeout".
                        if (errorData instanceof ErrorResponse) {
                            if (!TextUtils.isEmpty(((ErrorResponse) errorData).getMessage())) {
                                errorMessage = ((ErrorResponse) errorData).getMessage();
                            }
                        } else if (resource.message != null) {
                            errorMessage = resource.message;
                        }
                        DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), errorMessage);
                        break;
                    }
                    case Resource.Status.LOADING:
                        DialogUtils.showProgressDialog(activity);
                        break;
                }
            }
        });
    }
}
