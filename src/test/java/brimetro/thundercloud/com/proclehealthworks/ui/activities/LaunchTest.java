/*
 * Robolectric tests that start the app the way the home screen would: the splash screen, then the
 * sign-in screen it opens. They check that screen's views and the order in which its form reports
 * empty fields. Both tests go through launch(), which builds each activity in turn and lets the
 * main looper settle before the tests read any view.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Builds the splash screen from a launcher intent, asserts that the splash screen's next
     * started activity is LoginActivity, then builds that activity from the same intent. Building
     * it from that intent passes it whatever extras the splash screen put there.
     */
    private static LoginActivity launch() {
        // The package is set so the launcher intent resolves within this app, as it does when
        // started from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Runs everything posted to the main looper during setup, so the screen is settled before
        // the tests read it.
        ShadowLooper.idleMainLooper();
        return login;
    }

    @Test
    public void theLauncherOpensTheSignInScreen() {
        LoginActivity login = launch();
        assertNotNull(login.findViewById(R.id.loginButtonLayout));
        assertNotNull(login.findViewById(R.id.emailEdittext));
    }

    @Test
    public void signInAsksForTheUsernameThenThePassword() {
        LoginActivity login = launch();
        TextInputLayout email = login.findViewById(R.id.tilEmail);
        TextInputLayout password = login.findViewById(R.id.tilPass);

        // With both fields empty, only the email field gets an error, which shows that the email
        // is checked before the password.
        AppDriver.click(login.findViewById(R.id.loginButtonLayout));
        assertNotNull(email.getError());
        assertNull(password.getError());

        ((EditText) login.findViewById(R.id.emailEdittext)).setText("patient@example.com");
        AppDriver.click(login.findViewById(R.id.loginButtonLayout));
        // String.valueOf is needed because getError returns a CharSequence. A null error would
        // become "null" and fail against the string resource.
        assertEquals(login.getString(R.string.password_empty_error), String.valueOf(password.getError()));
    }
}
