/*
 * Holds the LoginActivity and the intent it already prepared. On click the opt-out is written to
 * the shared SessionPreferences singleton before the intent starts, so the flag is set by the time
 * the next screen starts.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * "Don't Allow" on the biometric enrolment question: enrolment is turned off and the next screen
 * opens anyway.
 */
class ProceedAfterDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    final Intent intent;

    ProceedAfterDialogListener(LoginActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so any button wired to this listener behaves the same.
        SessionPreferences.getInstance().setEnrollmentDisabled(true);
        activity.startActivity(intent);
    }
}
