/*
 * Loads the signed-in user's profile through ApiRepository and fills the profile screen. On
 * success non-null data becomes activity.userInfo and populateProfile draws it, and the progress
 * dialog is dismissed. On error the dialog is dismissed and showFinishOnceDialog reports the best
 * available message.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class UserInfoLoadRunnable implements Runnable {
    final UserProfileActivity activity;

    @Override
    public void run() {
        new ApiRepository().getProfile().observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        if (resource.data != null) {
                            // userInfo is assigned before populateProfile runs because that static
                            // method reads the field from the activity it is given.
                            activity.userInfo = (UserInfo) resource.data;
                            UserProfileActivity.populateProfile(activity);
                        }
                        // Dismissed even when data is null, so an empty success never leaves the
                        // spinner showing.
                        DialogUtils.dismissProgressDialog();
                        break;
                    case Resource.Status.ERROR:
                        ErrorResponse response = (ErrorResponse) resource.data;
                            DialogUtils.dismissProgressDialog();
                            // Message order: the ErrorResponse message, then resource.message,
                            // then the default string.
                            String defaultErrorMessage = activity.getString(R.string.failure_default_message);
                            if (response != null) {
                                defaultErrorMessage = response.getMessage();
                            } else if (resource.message != null) {
                                defaultErrorMessage = resource.message;
                            }
                            DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), defaultErrorMessage);

                        break;
                }
            }
        });
    }

    UserInfoLoadRunnable(UserProfileActivity activity) {


        this.activity = activity;
    }
}
