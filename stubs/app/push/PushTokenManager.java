package app.push;

import android.content.Context;

/**
 * Stand-in for the push service's setup, called before the push token is fetched from
 * FirebaseInstanceId. The token itself is fetched and sent by the caller; the Firebase stand-in
 * needs no setup, so nothing is done here.
 */
public class PushTokenManager {

    public static void registerToken(Context context) {
    }
}
