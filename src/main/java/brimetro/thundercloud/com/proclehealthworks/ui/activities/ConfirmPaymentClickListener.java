/*
 * Dialog button listener that asks the payments activity to reload its cards through loadCards and
 * then cancels the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class ConfirmPaymentClickListener implements DialogInterface.OnClickListener {

    final PaymentsActivity activity;

    ConfirmPaymentClickListener(PaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.loadCards();
        dialog.cancel();
    }
}
