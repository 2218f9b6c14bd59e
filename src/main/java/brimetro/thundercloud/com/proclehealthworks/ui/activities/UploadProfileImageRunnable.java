/*
 * Uploads a new profile image through ApiRepository and follows the result on the edit-profile
 * screen. Loading shows the progress dialog. On success a returned image URL is stored in
 * profileImageUrl and loaded into ivProfileImage through ImageLoader. On error the dialog is
 * dismissed and showFinishOnceDialog reports the message.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadUserProfileImageResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class UploadProfileImageRunnable implements Runnable {
    final EditProfileActivity activity;
    final String userId;
    /**
     * Local path of the image passed to the upload call.
     */
    final String imagePath;

    @Override
    public void run() {

        // uploadProfileImage takes the path first and the user id second, the reverse of this
        // class's constructor order.
        new ApiRepository().uploadProfileImage(imagePath, userId).observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error, 3 = loading
                switch (resource.status) {
                    // On success ImageLoader dismisses the progress dialog once the new image has
                    // loaded; without a new image it is dismissed here.
                    case Resource.Status.SUCCESS:
                        UploadUserProfileImageResponse responses = (UploadUserProfileImageResponse) resource.data;
                        if (responses != null && !TextUtils.isEmpty(responses.getUserProfileImage())) {
                            // The URL is saved on the activity before loading, so the screen keeps
                            // the new address even if the image load fails.
                            activity.profileImageUrl = responses.getUserProfileImage();
                            // R.drawable.img_profile is passed as the placeholder resource; the
                            // last two arguments are passed through to ImageLoader unchanged.
                            new ImageLoader().loadUploadedImage(activity.ivProfileImage, activity.profileImageUrl, R.drawable.img_profile, 0, true);
                        } else {
                            DialogUtils.dismissProgressDialog();
                        }
                        break;
                    case Resource.Status.ERROR:
                        ErrorResponse response = (ErrorResponse) resource.data;
                        DialogUtils.dismissProgressDialog();
                        // The default message applies only when there is neither an ErrorResponse
                        // nor a resource.message.
                        String defaultErrorMessage = activity.getString(R.string.failure_default_message);
                        if (response != null) {
                            defaultErrorMessage = response.getMessage();
                        } else if (resource.message != null) {
                            defaultErrorMessage = resource.message;
                        }
                        DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), defaultErrorMessage);
                        break;
                    case Resource.Status.LOADING:
                        // This dialog stays open through SUCCESS until ImageLoader or the
                        // empty-URL branch dismisses it.
                        DialogUtils.showProgressDialog(activity);
                        break;
                }
            }
        });

    }

    UploadProfileImageRunnable(EditProfileActivity activity, String userId, String imagePath) {
        this.activity = activity;
        this.userId = userId;
        this.imagePath = imagePath;
    }
}
