/*
 * Chooses what the OK button does based on whether the session-ended screen still holds an
 * rtcManager. With one, the owner-end call runs; with none, the click is handed on as if the
 * dialog were dismissed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

/**
 * OK of the session-ended alert: the owner ends the call for everyone, asking to save it; the
 * server's answer (event 8012 on notifier 1004) offers the save screen. Without a call left the
 * dashboard opens.
 */
class EndCallDialogListener implements DialogInterface.OnClickListener {

    final SessionEndedActivity activity;

    EndCallDialogListener(SessionEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the call branch dismisses the dialog here. The other branch passes the dialog and
        // index on unchanged.
        if (activity.rtcManager != null) {
            dialog.dismiss();
            activity.rtcManager.onOwnerEndedCall(true, "");
        } else {
            activity.onDismissGoDashboard(dialog, which);
        }
    }
}
