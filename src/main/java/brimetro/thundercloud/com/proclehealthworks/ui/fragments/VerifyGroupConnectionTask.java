/*
 * Checks whether the session user is connected to a group circle's owner before opening that
 * circle's details. The request goes through a fresh CircleRepository, and the result is observed
 * on the fragment's lifecycle. A true result opens the group details screen for result code 1001,
 * a false result does nothing and an error shows a dialog. CircleTabFragment posts this task to
 * the main looper for a group circle with status value 1, both from the circle action and from
 * selection.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.Intent;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.VerifyUserConnectedToOwnerRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.GroupCircleDetailsActivity;

/**
 * Task to verify the user connected to group circle before opening the circle details
 */
class VerifyGroupConnectionTask implements Runnable {
    /**
     * Lifecycle owner for the observer and the source of the activity, resources and strings.
     */
    final CircleTabFragment fragment;
    final GroupCircle groupCircle;

    /**
     * @param fragment the parent fragment object
     * @param groupCircle the group circle object
     */
    VerifyGroupConnectionTask(CircleTabFragment fragment, GroupCircle groupCircle) {
        this.fragment = fragment;
        this.groupCircle = groupCircle;
    }
    @Override
    public void run() {
        // Pairs the session user id with the group's owner id; both are passed as returned,
        // without parsing.
        VerifyUserConnectedToOwnerRequest request = new VerifyUserConnectedToOwnerRequest(
                SessionPreferences.getInstance().getUserId(), groupCircle.getGroupOwnerId());
        // A new repository is made on each run, and the observation ends with the fragment's
        // lifecycle.
        new CircleRepository().verifyUserConnectedToOwner(request).observe(fragment,
                new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource data) {
                        switch (data.status) {
                            case Resource.Status.SUCCESS:
                                // A false payload leaves the user on the list with no message.
                                if ((Boolean) data.data) {
                                    Intent intent = new Intent(fragment.getActivity(), GroupCircleDetailsActivity.class);
                                    intent.putExtra("circle_object", groupCircle);
                                    // Same extras as the other detail launches, plus
                                    // is_create_circle set to false.
                                    intent.putExtra("is_create_circle", false);
                                    intent.putExtra("theme_color", fragment.getResources().getColor(R.color.group_circle_theme_color));
                                    // Started through the activity with 1001, the code the other
                                    // detail launches in CircleTabFragment use, so the result is
                                    // delivered to the activity.
                                    fragment.getActivity().startActivityForResult(intent, 1001);
                                }
                                break;
                            case Resource.Status.LOADING:
                                // Loading shows nothing.
                                break;
                            case Resource.Status.ERROR:
                                Object erroObj = data.data;
                                String message = fragment.getString(R.string.failure_default_message);
                                // An ErrorResponse in data comes first, then the resource message,
                                // then the default failure string.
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
