package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that only cancels the dialog; the activity passed to the constructor is
 * not stored.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {

    CancelDialogClickListener(PaymentsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
