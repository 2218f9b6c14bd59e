/*
 * A dialog button listener that retries login by calling attemptLogin, whichever button was
 * pressed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class LoginDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginDialogListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.attemptLogin();
    }
}
