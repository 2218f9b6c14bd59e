/*
 * Loads one group circle's details through the activity's view model and binds them to the screen.
 * Loading shows the progress dialog; success binds non-null details to both the binding variable
 * and bindDetails, then closes the dialog. Error closes the dialog, sets result code 2001 for the
 * caller, and shows a dialog with the best available message.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircleDetails;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * Holds the activity and group id given at construction and reads them when run.
 */
class LoadGroupCircleRunnable implements Runnable {

    final GroupCircleDetailsActivity activity;
    final int groupId;

    LoadGroupCircleRunnable(GroupCircleDetailsActivity activity, int groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        activity.viewModel.fetchGroupCircleDetails(new GetGroupCircleDetailsRequest(groupId))
                .observe(activity, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        Resource resource = (Resource) o;
                        // status 1: success, 2: error, 3: loading
                        int status = resource.status;
                        if (status == Resource.Status.SUCCESS) {
                            GroupCircleDetails circleDetails = (GroupCircleDetails) resource.data;
                            // Null details leave the screen as it was, but the progress dialog is
                            // still closed.
                            if (circleDetails != null) {
                                activity.binding.setGroupCircleDetails(circleDetails);
                                // The binding variable is set first, then the same details are
                                // passed to bindDetails.
                                activity.bindDetails(activity.binding, circleDetails, false);
                            }
                            DialogUtils.dismissProgressDialog();
                        } else if (status == Resource.Status.LOADING) {
                            DialogUtils.showProgressDialog(activity);
                        } else if (status == Resource.Status.ERROR) {
                            ErrorResponse response = (ErrorResponse) resource.data;
                            DialogUtils.dismissProgressDialog();
                            // The result is set before the dialog appears, so it is already in
                            // place whenever the activity finishes.
                            activity.setResult(2001);
                            String errorMessage = activity.getString(R.string.failure_default_message);
                            // Message order: a non-empty ErrorResponse message, else the resource
                            // message when there is no ErrorResponse, else the default; an
                            // ErrorResponse with an empty message keeps the default and never
                            // falls back to the resource message.
                            if (response != null) {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    errorMessage = response.getMessage();
                                }
                            } else if (resource.message != null) {
                                errorMessage = resource.message;
                            }
                            DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), errorMessage);
                        }
                    }
                });

    }
}
