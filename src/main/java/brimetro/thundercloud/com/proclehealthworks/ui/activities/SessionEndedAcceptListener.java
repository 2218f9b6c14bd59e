/*
 * A dialog button listener for the session-ended screen that records consent to the call charge:
 * it sets chargeEnabled to 1 and ticks the call charge checkbox.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class SessionEndedAcceptListener implements DialogInterface.OnClickListener {
    final SessionEndedActivity activity;

    SessionEndedAcceptListener(SessionEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The field is set first and the checkbox second, so code reacting to the checkbox change
        // already sees chargeEnabled at 1.
        activity.chargeEnabled = 1;
        activity.binding.callChargeCheckBox.setChecked(true);
    }
}
