/*
 * Calls ApiRepository to accept the legal documents held in the activity's acceptRequests list,
 * then reacts to each state the returned data emits. Success and error both close the progress
 * dialog that the activity opened before posting this runnable. An error also shows a long toast
 * with the server's message when error data came back, and a default string otherwise.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class AcceptRequestRunnable implements Runnable {
    final UserActivationActivity activity;

    AcceptRequestRunnable(UserActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The observer is tied to the activity's lifecycle, so updates stop once the activity is
        // destroyed.
        new ApiRepository().getAcceptDocuments(activity.acceptRequests, true).observe(activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource recentResponse = (Resource) o;
                switch (recentResponse.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        break;
                    // While loading, the progress dialog stays on screen.
                    case Resource.Status.LOADING:
                        break;
                    case Resource.Status.ERROR:
                        Object data1 = recentResponse.data;
                        DialogUtils.dismissProgressDialog();
                        String msg = activity.getString(R.string.failure_default_message);
                        if (data1 != null) {
                            ErrorResponse response = (ErrorResponse) data1;
                            msg = response.getMessage();
                        }
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

}
