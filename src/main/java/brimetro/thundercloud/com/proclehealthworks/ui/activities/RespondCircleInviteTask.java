/*
 * Replies to a private circle invitation from the given owner, sending the circle id, owner id and
 * accept flag through the activity's view model. The observed status drives the progress dialog. A
 * true success sets the activity result to 2002 and rebinds the holder with status 3 when accepted
 * or 2 when declined. Errors close the progress dialog and show a finish-once dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.UserInfoBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondPrivateCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class RespondCircleInviteTask implements Runnable {

    final NonConnectedPrivateCircleDetailsActivity activity;
    final int circleId;
    final int ownerId;
    final boolean accept;
    final UserInfoBinding holder;


    RespondCircleInviteTask(NonConnectedPrivateCircleDetailsActivity activity, int circleId, int ownerId, boolean accept, UserInfoBinding holder) {

        this.activity = activity;
        this.circleId = circleId;
        this.ownerId = ownerId;
        this.accept = accept;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Throws before the request if no activity was given.
        Objects.requireNonNull(activity);
        activity.viewModel.respondPrivateCircleInvite(new RespondPrivateCircleInviteRequest(circleId, ownerId, accept))
                .observe(activity, new Observer<Resource<Boolean>>() {
                    @Override
                    public void onChanged(Resource<Boolean> resource) {
                        if (resource.status == Resource.Status.SUCCESS) {
                            if (resource.data) {
                                activity.setResult(2002);
                                // The status passed depends only on the accept flag captured at
                                // construction, so accept false binds status 2.
                                activity.bindCircleDetails(holder, accept ? common.enums.helper.CircleStatus.value(3) : common.enums.helper.CircleStatus.value(2));
                            }
                            // The progress dialog is closed on every success, including a false
                            // result that changes nothing else.
                            DialogUtils.dismissProgressDialog();
                        } else if (resource.status == Resource.Status.LOADING) {
                            // Loading shows the progress dialog that the success and error
                            // branches close.
                            DialogUtils.showProgressDialog(activity);
                        } else if (resource.status == Resource.Status.ERROR) {
                            Object error = resource.data;
                            DialogUtils.dismissProgressDialog();
                            String message = activity.getString(R.string.failure_default_message);
                            // An ErrorResponse with an empty message keeps the default failure
                            // text; the resource message is tried only when there is no error
                            // data.
                            if (error != null) {
                                ErrorResponse err = (ErrorResponse) error;
                                if (!TextUtils.isEmpty(err.getMessage()))
                                    message = err.getMessage();
                            } else if (resource.message != null)
                                message = resource.message;
                            DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), message);
                        }
                    }
                });
    }
}
