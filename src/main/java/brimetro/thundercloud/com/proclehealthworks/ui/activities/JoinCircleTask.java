/*
 * Answers a request to join a circle. It sends circleId, userId, memberId and the accept flag
 * through a new CircleRepository and drives the activity's progress dialog from the observed
 * status. On a true success the activity result becomes 2002 and groupDetailsChanged is set;
 * accepting rebinds the holder with status 3, and declining leaves the screen through
 * onBackPressed. Errors close the progress dialog and show a finish-once dialog with the best
 * message available.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.UserInfoBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondJoinCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class JoinCircleTask implements Runnable {

    final NonConnectedPrivateCircleDetailsActivity activity;
    final int circleId, userId, memberId;
    final boolean accept;
    final UserInfoBinding holder;


    JoinCircleTask(NonConnectedPrivateCircleDetailsActivity activity, int circleId, int userId, int memberId, boolean accept, UserInfoBinding holder) {

        this.activity = activity;
        this.circleId = circleId;
        this.userId = userId;
        this.memberId = memberId;
        this.accept = accept;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Both null checks throw before any request is sent if the activity or its view model is
        // missing, even though the request itself goes through the repository.
        Objects.requireNonNull(activity);
        RespondJoinCircleRequest request = new RespondJoinCircleRequest(circleId, userId, memberId, accept);
        Objects.requireNonNull(activity.viewModel);
        new CircleRepository().respondJoinCircle(request)
                .observe(activity, new Observer<Resource<Boolean>>() {
                    @Override
                    public void onChanged(Resource<Boolean> resource) {
                        // The progress dialog is dismissed before the data is handled, so it is
                        // gone before any rebind or back navigation.
                        if (resource.status == Resource.Status.SUCCESS) {
                            DialogUtils.dismissProgressDialog();
                            if (resource.data) {
                                activity.setResult(2002);
                                activity.groupDetailsChanged = true;
                                if(accept) {
                                    activity.bindCircleDetails(holder, common.enums.helper.CircleStatus.value(3));
                                }else{
                                    activity.onBackPressed();
                                }
                            }
                            DialogUtils.dismissProgressDialog();
                        } else if (resource.status == Resource.Status.LOADING) {
                            // Loading shows the progress dialog that the success and error
                            // branches later dismiss.
                            DialogUtils.showProgressDialog(activity);
                        } else if (resource.status == Resource.Status.ERROR) {
                            Object error = resource.data;
                            DialogUtils.dismissProgressDialog();
                            String message = activity.getString(R.string.failure_default_message);
                            if (error != null) {
                                ErrorResponse err = (ErrorResponse) error;
                                // An empty ErrorResponse message is ignored and the default
                                // failure text kept; the resource message is used only when there
                                // is no error data.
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
