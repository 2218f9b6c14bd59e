/*
 * Lets a non-UI thread show a message: run only posts helper.showMessage(message) through the
 * context's runOnUiThread.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

public final class UiThreadMessageTask implements Runnable {
    public final BrimetroRTCManagerBaseHelper helper;
    public final String message;

    public UiThreadMessageTask(BrimetroRTCManagerBaseHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void run() {
        helper.context.runOnUiThread(() -> helper.showMessage(message));
    }
}
