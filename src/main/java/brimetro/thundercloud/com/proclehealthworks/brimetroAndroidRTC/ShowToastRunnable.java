/*
 * Shows message as a short toast in the helper's context; as a Runnable it can be posted to a
 * Handler, and Toast.makeText must run on a thread with a Looper.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.widget.Toast;

public final class ShowToastRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;
    public final String message;

    @Override
    public final void run() {
        Toast.makeText(helper.context, message, Toast.LENGTH_SHORT).show();
    }

    public ShowToastRunnable(BrimetroRTCManagerBaseHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }
}
