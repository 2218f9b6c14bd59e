/*
 * Handles completion of the Firebase instance-id lookup. A failed task is logged under the login
 * activity's TAG and dropped. A successful one hands its token to a RegisterDeviceTokenRunnable
 * posted on the main looper.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Takes the push token once fetched and posts its registration to the main looper.
 */
class DeviceTokenListener implements OnCompleteListener<InstanceIdResult> {
    final LoginActivity activity;

    DeviceTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // On failure nothing is registered, and no retry is made here.
        if (!task.isSuccessful()) {
            Log.w(activity.TAG, "getInstanceId failed", task.getException());
            return;
        }
        String token = task.getResult().getToken();
        new Handler(Looper.getMainLooper()).post(new RegisterDeviceTokenRunnable(activity, token));
    }
}
