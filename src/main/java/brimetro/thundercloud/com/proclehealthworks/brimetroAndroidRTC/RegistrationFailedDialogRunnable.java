/*
 * Swaps the progress dialog for the report-issue dialog after a failed registration, using
 * CancelDismissDialogListener and RegistrationErrorDialogListener. It shows the same message as
 * RegistrationFailedRetryRunnable, and only the two listeners differ.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class RegistrationFailedDialogRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;

    @Override
    public final void run() {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showReportIssueDialog(
                helper.context,
                new CancelDismissDialogListener(helper),
                new RegistrationErrorDialogListener(helper),
                helper.context.getString(R.string.error_registration_failed)
        );
    }

    public RegistrationFailedDialogRunnable(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }
}
