/*
 * Shows a progress dialog with the given text through DialogUtils. Unlike UiThreadMessageTask, it
 * calls the dialog code directly on whatever thread runs it.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class ShowMessageTask implements Runnable {
    public final BrimetroRTCManagerBaseHelper helper;
    public final String message;

    public ShowMessageTask(BrimetroRTCManagerBaseHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtils.showProgressWithMessage(helper.context, message);
    }
}
