/*
 * Moves from the splash screen to LoginActivity, passing a flag that the launch came from a
 * notification together with the splash screen's serializable notification info, then closes the
 * splash screen.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Bundle;

class NotificationLoginRunnable implements Runnable {
    final SplashActivity activity;

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_notification", true);
        bundle.putSerializable("notification_info", activity.notificationInfo);
        Intent temp = new Intent(activity, LoginActivity.class);
        temp.putExtras(bundle);
        activity.startActivity(temp);
        // finish removes the splash screen from the back stack, so Back from login does not return
        // to it.
        activity.finish();
    }

    NotificationLoginRunnable(SplashActivity activity) {

        this.activity = activity;
    }
}
