package app.push;

import android.content.Context;

/**
 * Called before the push token is fetched from FirebaseInstanceId. The token itself is fetched
 * and sent by the caller; the stand-in for Firebase needs no setup, so nothing is done here.
 */
public class PushTokenManager {

    public static void registerToken(Context context) {
    }
}
