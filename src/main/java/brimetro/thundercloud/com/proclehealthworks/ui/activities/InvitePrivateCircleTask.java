/*
 * Sends a private circle invitation built from the stored ids and observes the response on the
 * activity's lifecycle. A true success sets the activity result to 2002 and rebinds the given
 * holder with circle status 4. A false success changes nothing, and an error shows an OK dialog
 * with the best message available.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.UserInfoBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InvitePrivateCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class InvitePrivateCircleTask implements Runnable {

    final NonConnectedPrivateCircleDetailsActivity activity;
    /**
     * Ids captured at construction and sent unchanged in the request.
     */
    final int circleId, ownerId, inviteeId, roomId;
    final UserInfoBinding holder;

    InvitePrivateCircleTask(NonConnectedPrivateCircleDetailsActivity activity, int circleId, int ownerId, int inviteeId, int roomId, UserInfoBinding holder) {
        this.activity = activity;
        this.circleId = circleId;
        this.ownerId = ownerId;
        this.inviteeId = inviteeId;
        this.roomId = roomId;
        this.holder = holder;
    }

    @Override
    public void run() {
        activity.viewModel.invitePrivateCircle(new InvitePrivateCircleRequest(circleId, ownerId, inviteeId, roomId))
                .observe(activity, new Observer<Resource<Boolean>>() {
                    @Override
                    public void onChanged(Resource<Boolean> resource) {
                        // Only success and error are handled; loading updates pass through without
                        // touching the UI.
                        if (resource.status == Resource.Status.SUCCESS) {
                            if (resource.data) {
                                activity.setResult(2002);
                                activity.bindCircleDetails(holder, common.enums.helper.CircleStatus.value(4));
                            }
                        } else if (resource.status == Resource.Status.ERROR) {
                            // The message is chosen in order: the ErrorResponse message when error
                            // data is present, else the resource message when not null, else the
                            // default failure string. Unlike the other circle tasks, an empty
                            // ErrorResponse message is still used.
                            Object error = resource.data;
                            String message = activity.getString(R.string.failure_default_message);
                            if (error != null) {
                                ErrorResponse err = (ErrorResponse) error;
                                message = err.getMessage();
                            } else if (resource.message != null)
                                message = resource.message;
                            DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), message);
                        }
                    }
                });
    }
}
