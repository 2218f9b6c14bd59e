/*
 * Handles the string body returned by a Volley request during login: parses it as JSON, reads six
 * version fields and logs them all. It then passes the required app version and the built-in
 * version "1.26.1", each split into dot-separated parts, together with the "comparing" value, to
 * LoginActivity.compareVersions. A negative result opens this app's store listing through a VIEW
 * intent.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AppVersionCheckCallback implements Response.Listener<String> {
    /**
     * The login screen that supplies the package name and starts the store intent.
     */
    final LoginActivity activity;

    @Override
    public void onResponse(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // JSONObject.get throws JSONException when a key is absent, so one missing field skips
            // the version check and goes straight to the catch.
            String notify = String.valueOf(object.get("notify"));
            String appStoreId = String.valueOf(object.get("app-store-id"));
            String comparing = String.valueOf(object.get("comparing"));
            String minOsRequired = String.valueOf(object.get("min-os-required"));
            String playStoreAppVersion = String.valueOf(object.get("play-store-app-version"));
            String minRequiredAppVersion = String.valueOf(object.get("min-required-app-version"));
            Log.d("====>", "parseJsonData: " + notify + "   " + appStoreId + "   " + comparing + "    " + minOsRequired + "    "
                    + playStoreAppVersion + "   " + minRequiredAppVersion);
            // compares the required version with the built-in app version and opens the store page when needed
            if (LoginActivity.compareVersions(minRequiredAppVersion.split("\\."), "1.26.1".split("\\."), comparing) < 0) {
                // The running app's own package name fills the details URL, for example
                // "com.example.app" gives "...details?id=com.example.app".
                String packageName = activity.getPackageName();
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } catch (JSONException e) {
            // Malformed or incomplete JSON only prints a stack trace; no intent is started.
            e.printStackTrace();
        }
    }

    AppVersionCheckCallback(LoginActivity activity) {
        super();

        this.activity = activity;
    }
}
