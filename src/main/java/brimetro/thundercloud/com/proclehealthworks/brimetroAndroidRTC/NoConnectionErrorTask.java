/*
 * Replaces the progress dialog with an OK dialog that reports no connection. A listener built from
 * the helper handles the dialog's outcome.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class NoConnectionErrorTask implements Runnable {
    public final BrimetroRTCManagerBaseHelper helper;

    public NoConnectionErrorTask(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Dismissed before the OK dialog so the progress dialog does not sit behind it.
        DialogUtils.dismissProgressDialog();
        DialogUtils.showOkDialog(helper.context, new RetryDismissDialogListener(helper), helper.context.getString(R.string.error_no_connection));
    }
}
