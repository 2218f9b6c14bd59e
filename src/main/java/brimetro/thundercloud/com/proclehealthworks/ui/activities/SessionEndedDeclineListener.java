/*
 * A dialog button listener for the session-ended screen that declines the call charge: it sets
 * chargeEnabled to 0 and unticks the call charge checkbox.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class SessionEndedDeclineListener implements DialogInterface.OnClickListener {
    final SessionEndedActivity activity;

    SessionEndedDeclineListener(SessionEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The field is set before the checkbox, so a listener reacting to setChecked(false)
        // already sees chargeEnabled at 0.
        activity.chargeEnabled = 0;
        activity.binding.callChargeCheckBox.setChecked(false);
    }
}
