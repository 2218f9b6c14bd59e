/*
 * Registers this device's push token through ApiRepository and, whatever the result, starts the
 * country load on the login screen via LoginActivity.loadCountriesIfOnline. A success with Boolean
 * data is logged as successful or failed, and an error is logged as a server failure.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.util.Log;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class RegisterDeviceTokenRunnable implements Runnable {
    final LoginActivity activity;
    final String deviceToken;

    @Override
    public void run() {
        new ApiRepository().registerDeviceToken(deviceToken).observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error
                switch ( resource.status) {
                    case Resource.Status.SUCCESS:
                        Object res = resource.data;
                        // A success whose data is not a Boolean logs nothing and does not trigger
                        // the country load.
                        if (res instanceof Boolean) {
                            if (res == Boolean.TRUE) {
                                Log.i(activity.TAG, "Register Device Token Successful");
                            } else {
                                Log.i(activity.TAG, "Register Device Token Failed. Something went wrogn.");
                            }
                            // The country load runs after both the true and false cases, so
                            // registration problems never block it.
                            LoginActivity.loadCountriesIfOnline(activity);
                        }
                        break;
                    case Resource.Status.ERROR:
                        Log.i(activity.TAG, "Register Device Token Failed. Error from server.");
                        // Error responses also continue to the country load, which keeps login
                        // setup going when registration fails.
                        LoginActivity.loadCountriesIfOnline(activity);
                        break;
                }
            }
        });
    }

    RegisterDeviceTokenRunnable(LoginActivity activity, String deviceToken) {
        this.activity = activity;
        this.deviceToken = deviceToken;
    }
}
