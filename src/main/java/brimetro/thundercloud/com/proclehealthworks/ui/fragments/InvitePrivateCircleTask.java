/*
 * Sends the invitation for a private circle through the fragment's view model and watches the
 * result on the fragment's lifecycle. On success, a Boolean payload of true updates that circle's
 * flag in the fragment's adapter, and false changes nothing. A failure shows an error dialog.
 * CircleTabFragment posts this task to the main looper when a private circle with status value 2
 * is selected.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InvitePrivateCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

/**
 * Task to send the invitation request of a private circle
 */
class InvitePrivateCircleTask implements Runnable {
    /**
     * Supplies the view model, adapter, strings and activity, and is also the lifecycle owner for
     * the observer.
     */
    final CircleTabFragment fragment;
    final int userId;
    final PrivateCircle circle;
    final int orgId;
    /**
     * Sent as the request's parent id; CircleTabFragment fills it with the session org id.
     */
    final int parentId;

    /**
     * @param fragment the parent fragment
     * @param userId id of the user
     * @param circle the circle to be invited
     * @param orgId the organization id of the circle
     * @param parentId the id taken from the current session
     */
    InvitePrivateCircleTask(CircleTabFragment fragment, int userId, PrivateCircle circle, int orgId, int parentId) {
        this.fragment = fragment;
        this.userId = userId;
        this.circle = circle;
        this.orgId = orgId;
        this.parentId = parentId;
    }
    @Override
    public void run() {
        // The request carries the user id, the circle's private id, the org id and the parent id,
        // in that order.
        fragment.viewModel.invitePrivateCircle(new InvitePrivateCircleRequest(
                userId, circle.getPrivateCircleId(), orgId, parentId)).observe(fragment,
                new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource data) {
                        switch (data.status) {
                            case Resource.Status.SUCCESS:
                                // The payload is read as a Boolean; only true refreshes the row,
                                // through the adapter that listed the circle.
                                if ((Boolean) data.data) {
                                    fragment.adapter.updateCircleFlag(circle);
                                }
                                break;
                            case Resource.Status.LOADING:
                                // No progress UI is shown for this request.
                                break;
                            case Resource.Status.ERROR:
                                Object erroObj = data.data;
                                String message = fragment.getString(R.string.failure_default_message);
                                // Same message precedence as the other tasks: an ErrorResponse in
                                // data, then the resource message, then the default string.
                                if (erroObj != null) {
                                    message = ((ErrorResponse) erroObj).getMessage();
                                } else if (data.message != null) {
                                    message = data.message;
                                }
                                DialogUtils.showOkMessageDialog(fragment.getActivity(),
                                        fragment.getString(R.string.error), message);
                                break;
                        }
                    }
                });
    }
}
