/*
 * Handles a dialog button by dismissing the dialog and then calling the held activity's endCall.
 * It goes straight to endCall rather than through the confirmOwnerEndCall path that the other call
 * listeners use.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

public final class BrimetroCallStopListener implements DialogInterface.OnClickListener {
    public final BrimetroCallActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BrimetroCallActivity brimetroCallActivity = this.activity;
        dialogInterface.dismiss();
        brimetroCallActivity.endCall();
    }

    public BrimetroCallStopListener(BrimetroCallActivity brimetroCallActivity) {
        this.activity = brimetroCallActivity;
    }

}
