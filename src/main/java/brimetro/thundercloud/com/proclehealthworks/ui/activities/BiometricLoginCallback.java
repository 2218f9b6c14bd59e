/*
 * Handles the result of a biometric prompt shown from the login screen. Either outcome ends by
 * starting the intent it was given. On success, the typed email and password are first encrypted
 * with the activity's biometric helper and saved in session preferences.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;

import androidx.biometric.BiometricPrompt;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class BiometricLoginCallback extends BiometricPrompt.AuthenticationCallback {

    final LoginActivity activity;
    final Intent intent;

    BiometricLoginCallback(LoginActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAuthenticationError(int errCode, CharSequence errString) {
        // An error turns enrollment off before moving on, so the user continues into the app
        // without stored credentials.
        SessionPreferences.getInstance().setEnrollmentDisabled(true);
        activity.startActivity(intent);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        SessionPreferences.getInstance().setEncryptedUsername(activity.biometricHelper.encrypt(activity.mEmailEditText.getText().toString()));
        SessionPreferences.getInstance().setEncryptedPassword(activity.biometricHelper.encrypt(activity.mPasswordEditText.getText().toString()));
        activity.startActivity(intent);
    }

}
