/*
 * A Volley error listener for the login screen; it only writes a fixed debug log line under the
 * activity's TAG and discards the VolleyError.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(activity.TAG, "Some error occurred!!");
    }
}
