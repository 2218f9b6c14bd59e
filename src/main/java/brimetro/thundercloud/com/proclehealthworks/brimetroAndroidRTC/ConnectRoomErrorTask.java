/*
 * Swaps the progress dialog for a report-issue dialog carrying the room-connection error. Both
 * dialog listeners get the same helper, so their handlers can act on its call.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class ConnectRoomErrorTask implements Runnable {
    public final BrimetroRTCManagerBaseHelper helper;

    public ConnectRoomErrorTask(BrimetroRTCManagerBaseHelper helper) { this.helper = helper; }

    @Override
    public void run() {
        // Dismissed first so the progress dialog does not stay behind the error dialog.
        DialogUtils.dismissProgressDialog();
        DialogUtils.showReportIssueDialog(helper.context, new DismissOnlyDialogListener(helper),
                new ConnectingRoomErrorDialogListener(helper),
                helper.context.getString(R.string.error_connecting_room));
    }
}
