/*
 * Uploads a group circle's profile image through the activity's view model, then submits the
 * circle: an update when finishOnSuccess is set, otherwise an invite. The returned stream is
 * observed with the activity as lifecycle owner. A progress dialog shows while loading and is
 * dismissed on success or error. On success the uploaded image value goes into the activity's
 * groupToken before the static submit method runs. An upload error does not stop the submission:
 * it shows a toast, sets result 2001 and then submits the same way.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadCircleProfileImageResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class SubmitGroupCircleRunnable implements Runnable {
    final GroupCircleDetailsActivity activity;
    /**
     * Image passed to uploadCircleProfileImage when run() is called.
     */
    final String imageUrl;

        SubmitGroupCircleRunnable(GroupCircleDetailsActivity activity, String imageUrl, boolean finishOnSuccess) {
            this.activity = activity;
            this.imageUrl = imageUrl;
            this.finishOnSuccess = finishOnSuccess;
        }

    /**
     * Chooses between submitUpdate and submitInvite, in both the success and the error branch.
     */
    final boolean finishOnSuccess;

    @Override
    public void run() {
        // Each run() starts a new upload and adds a new observer.
        activity.viewModel.uploadCircleProfileImage(imageUrl)
                .observe(activity, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        Resource tResource = (Resource) o;
                        // status 1: success, 2: error, 3: loading
                        int status = tResource.status;
                        if (status == Resource.Status.SUCCESS) {
                            DialogUtils.dismissProgressDialog();
                            UploadCircleProfileImageResponse data = (UploadCircleProfileImageResponse) tResource.data;
                            // A success without data returns after dismissing the dialog, so
                            // neither submit method is called and groupToken keeps its earlier
                            // value.
                            if (data == null) {
                                return;
                            }
                            activity.groupToken = data.getData().getCircleProfileImage();
                            if (finishOnSuccess) {
                                GroupCircleDetailsActivity.submitUpdate(activity);
                            } else {
                                GroupCircleDetailsActivity.submitInvite(activity);
                            }

                        } else if (status == Resource.Status.LOADING) {
                            DialogUtils.showProgressDialog(activity);
                        } else if (status == Resource.Status.ERROR) {
                            DialogUtils.dismissProgressDialog();
                            Object responseData = tResource.data;
                            // Result 2001 is recorded for the caller even though the circle is
                            // still submitted below.
                            activity.setResult(2001);
                            String errorMessage = activity.getString(R.string.upload_image_failure_message);
                            // The message comes from the first non-empty source: the ErrorResponse
                            // in data, then the resource's own message, else
                            // upload_image_failure_message.
                            if ((responseData != null) && !TextUtils.isEmpty(((ErrorResponse) responseData).getMessage())) {
                                errorMessage = ((ErrorResponse) responseData).getMessage();
                            } else if (!TextUtils.isEmpty(tResource.message)) {
                                errorMessage = tResource.message;
                            }
                            Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            // groupToken was not updated on this path, so the submission goes
                            // ahead with whatever value the activity already held.
                            if (finishOnSuccess) {
                                GroupCircleDetailsActivity.submitUpdate(activity);
                            } else {
                                GroupCircleDetailsActivity.submitInvite(activity);
                            }
                        }
                    }
                });

    }
}
