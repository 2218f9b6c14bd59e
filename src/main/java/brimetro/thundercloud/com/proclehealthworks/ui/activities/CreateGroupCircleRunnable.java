/*
 * Builds a create-group-circle request from the eight constructor values and observes the
 * repository's answer on the given activity's lifecycle. LOADING shows a progress dialog, which
 * both SUCCESS and ERROR dismiss before acting. Each outcome records a result code on the activity
 * before it closes the screen or reports the error.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Sends a new group circle with its invited members, as UpdateGroupCircleTask does for an existing
 * one: result code 2000 and finish on success, 2001 and the error dialog on failure.
 */
class CreateGroupCircleRunnable implements Runnable {

    /**
     * Scopes the observer's lifetime and receives the result code and finish call.
     */
    final GroupCircleDetailsActivity activity;
    final String circleProfileImage;
    final String circleProfileVideo;
    final String contacts;
    final String description;
    final String name;
    final int orgId;
    final int ownerId;

    CreateGroupCircleRunnable(GroupCircleDetailsActivity activity, String circleProfileImage, String circleProfileVideo,
                              String contacts, String description, String name, int orgId, int ownerId) {
        this.activity = activity;
        this.circleProfileImage = circleProfileImage;
        this.circleProfileVideo = circleProfileVideo;
        this.contacts = contacts;
        this.description = description;
        this.name = name;
        this.orgId = orgId;
        this.ownerId = ownerId;
    }

    @Override
    public void run() {
        CreateGroupCircleRequest request = new CreateGroupCircleRequest(circleProfileImage, circleProfileVideo, contacts,
                description, name, orgId, ownerId);
        // Each run creates a new repository and observes its own LiveData, so running the task
        // twice attaches two observers.
        new CircleRepository().createGroupCircle(request).observe(activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        // Only Boolean.TRUE closes the screen. A null, false or non-Boolean value
                        // leaves it open with no result code, and the progress dialog is already
                        // gone.
                        if (Boolean.TRUE.equals(resource.data)) {
                            activity.setResult(2000);
                            activity.finish();
                        }
                        break;
                    case Resource.Status.ERROR: {
                        DialogUtils.dismissProgressDialog();
                        String errorMessage = activity.getString(R.string.failure_default_message);
                        Object errorData = resource.data;
                        // 2001 is set before the dialog, so it is already in place whenever the
                        // activity finishes.
                        activity.setResult(2001);
                        // An ErrorResponse with an empty message keeps the default text, and
                        // resource.message is then not consulted. Only non-ErrorResponse data
                        // falls through to resource.message.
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
                    // Status values other than these three are ignored, since there is no default
                    // branch.
                    case Resource.Status.LOADING:
                        DialogUtils.showProgressDialog(activity);
                        break;
                }
            }
        });
    }
}
