/*
 * Checks whether the session is still alive once activation is done, and opens the login screen
 * when it is. run() builds its own ApiRepository and observes the LiveData from checkSession()
 * with the activity as lifecycle owner, so callbacks arrive only while the activity is active. A
 * loading state shows the shared progress dialog, and both success and error dismiss it. An error
 * ends in a dialog that finishes the activity. The message in that dialog is the server's
 * ErrorResponse text if there is one, else the Resource message, else the default failure string.
 */
package brimetro.thundercloud.com.proclehealthworks;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * Class definition for Runnable to finish activation and launch login
 */
class CompleteActivationRunnable implements Runnable {

    /**
     * Used both as the LifecycleOwner for the observer and as the Context for dialogs, strings and
     * navigation.
     */
    private final UserActivationActivity activity;

    CompleteActivationRunnable(UserActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiRepository repository = new ApiRepository();
        // Each call to run() adds a new observer, so running this twice reacts twice to each
        // state.
        repository.checkSession().observe(activity, (Observer<Resource>) sessionResponse -> {
            // status: 1 success, 3 loading, 2 error
            if (sessionResponse.status == Resource.Status.SUCCESS) {
                DialogUtils.dismissProgressDialog();
                // The session check is expected to deliver a Boolean in data on success; a false
                // value only dismisses the dialog and leaves the user on this screen.
                boolean alive = (boolean) sessionResponse.data;
                if (alive) {
                    UserActivationActivity.openLoginScreen(activity);
                }
            } else if (sessionResponse.status == Resource.Status.LOADING) {
                DialogUtils.showProgressDialog(activity);
            } else if (sessionResponse.status == Resource.Status.ERROR) {
                Object responseObject = sessionResponse.data;
                DialogUtils.dismissProgressDialog();
                String errorMessage = activity.getString(R.string.failure_default_message);
                // Message priority: a non-null data payload is read as an ErrorResponse first,
                // then the Resource message, and the localized default stays only when both are
                // null.
                if (responseObject != null) {
                    errorMessage = ((ErrorResponse) responseObject).getMessage();
                } else {
                    if (sessionResponse.message != null)
                        errorMessage = sessionResponse.message;
                }
                DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), errorMessage);
            }
        });
    }
}
