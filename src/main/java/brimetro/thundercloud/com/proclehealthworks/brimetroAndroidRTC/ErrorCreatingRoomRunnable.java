/*
 * Swaps the progress dialog for the report-issue dialog when a room could not be created, passing
 * ConfirmDismissDialogListener and CreatingRoomErrorDialogListener built on the same helper and
 * the room-creation error text.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class ErrorCreatingRoomRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;

    @Override
    public final void run() {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showReportIssueDialog(
                helper.context,
                new ConfirmDismissDialogListener(helper),
                new CreatingRoomErrorDialogListener(helper),
                helper.context.getString(R.string.error_creating_room)
        );
    }

    public ErrorCreatingRoomRunnable(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }
}
