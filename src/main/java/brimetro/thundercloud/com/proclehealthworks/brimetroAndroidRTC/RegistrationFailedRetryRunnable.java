/*
 * Swaps the progress dialog for the registration-failed report-issue dialog, the same text as
 * RegistrationFailedDialogRunnable, but wires ExitDismissDialogListener and
 * WebSocketErrorDialogListener so the buttons are handled by those listeners.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class RegistrationFailedRetryRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;

    @Override
    public final void run() {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showReportIssueDialog(
                helper.context,
                new ExitDismissDialogListener(helper),
                new WebSocketErrorDialogListener(helper),
                helper.context.getString(R.string.error_registration_failed)
        );
    }

    public RegistrationFailedRetryRunnable(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }
}
