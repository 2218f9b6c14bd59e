/*
 * Fetches the user's profile after login and observes it on the activity's lifecycle. A successful
 * non-null profile is handed to a DocumentListRunnable posted on the main looper. Loading shows a
 * progress dialog, and an error dismisses it and shows an OK dialog with the best message
 * available.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

class LoginRequestTask implements Runnable {

    final LoginActivity activity;

    LoginRequestTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Fails fast when the login view model is missing, though the profile request goes through
        // a new ApiRepository.
        Objects.requireNonNull(activity.loginViewModel);
        new ApiRepository().getProfile().observe(activity, new Observer<Resource<UserInfo>>() {

            @Override
            public void onChanged(Resource<UserInfo> resource) {

                if (resource.status == Resource.Status.SUCCESS) {
                    // A success carrying no profile does nothing further.
                    if(resource.data != null){
                        UserInfo userInfo = resource.data;
                        Objects.requireNonNull(LoginRequestTask.this.activity);
                        // Posting defers the next step until after this observer call has
                        // returned.
                        new Handler(Looper.getMainLooper()).post(new DocumentListRunnable(LoginRequestTask.this.activity,userInfo));
                    }

                } else if (resource.status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(activity);
                } else if (resource.status == Resource.Status.ERROR) {
                    Object error = resource.data;
                    DialogUtils.dismissProgressDialog();
                    // The message is the ErrorResponse message when error data exists, else the
                    // resource message if not null, else the default failure string.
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
