/*
 * Covers biometric sign-in against AppDriver's backend, with Robolectric's biometric shadows
 * answering for the sensor. Before each test the biometric manager reports strong biometrics that
 * can authenticate, so the app offers biometric sign-in after a password sign-in. The first test
 * accepts the offer, checks that the username is stored encrypted and decrypts back, signs out,
 * and signs in again with the sensor alone. The second turns biometric sign-in off in the settings
 * and checks that the sign-in screen hides its sensor button.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import brimetro.thundercloud.com.proclehealthworks.dialogs.BiometricHelper;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BiometrySettingsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class BiometricJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void theDeviceHasAFingerprint() {
        // Shadow.extract reaches the shadow behind the system BiometricManager so that the test
        // can set the answers the app will read.
        ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(
                AppDriver.application().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    private static DashboardActivity signOutFromTheMenu(DashboardActivity dashboard) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        return dashboard;
    }

    @Test
    public void afterAllowingBiometricsTheFingerprintSignsIn() {
        AppDriver.submitSignIn(AppDriver.launch(), AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        AppDriver.answerDialog("Biometrics Access", DialogInterface.BUTTON_POSITIVE);
        // Completes the prompt that the app opened, as if the finger matched.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        DashboardActivity dashboard = AppDriver.open(DashboardActivity.class);
        String stored = SessionPreferences.getInstance().getEncryptedUsername();
        // The stored form must not hold the email in clear, and BiometricHelper must turn it back
        // into exactly that email.
        assertFalse(stored.contains(AppDriver.PATIENT));
        assertEquals(AppDriver.PATIENT, BiometricHelper.getInstance().decrypt(stored));

        signOutFromTheMenu(dashboard);
        LoginActivity login = AppDriver.open(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ivBiometry).getVisibility());
        // With the session table emptied, any session after the fingerprint sign-in was made by
        // it; the last assertion expects the new session key to map to user 1.
        app.backend.sessions.clear();
        AppDriver.click(login.findViewById(R.id.ivBiometry));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppDriver.awaitStarted(DashboardActivity.class);
        // The fingerprint path fills the email field from the stored username before it signs in.
        assertEquals(AppDriver.PATIENT, ((EditText) login.findViewById(R.id.emailEdittext)).getText().toString());
        assertEquals(1, (int) app.backend.sessions.get(SessionPreferences.getInstance().getSessionKey()));
    }

    @Test
    public void biometrySettingsSwitchBiometricSignInOff() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_biometrics, 0);
        BiometrySettingsActivity settings = AppDriver.open(BiometrySettingsActivity.class);
        CompoundButton biometry = settings.findViewById(R.id.switchBiometry);
        // signIn declines the biometric offer, yet the switch starts checked.
        assertTrue(biometry.isChecked());
        AppDriver.click(biometry);
        // One tap turns the switch off and sets the disabled flag in the session preferences,
        // which the sign-in screen then reads to hide its sensor button.
        assertTrue(SessionPreferences.getInstance().isBiometryDisabled());
        signOutFromTheMenu(dashboard);
        assertEquals(View.GONE, AppDriver.open(LoginActivity.class).findViewById(R.id.ivBiometry).getVisibility());
    }
}
