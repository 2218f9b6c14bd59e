/*
 * Robolectric tests of the sign-in screen's forgot-password form and the drawer's change-password
 * screen. They check the dialogs, field errors and toasts shown, and the backend user rows:
 * users().get(1) is the signed-in patient, and users().get(2) is another user whose
 * password_reset_token or password each test inspects. Each test gets its own AppDriver rule.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.ChangePasswordActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.ForgotPasswordFragment;

@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The sign-in screen's "forgot password" form, shown in place of the sign-in form, with the username typed in and sent. */
    private static View forgotPassword(String username) {
        LoginActivity login = AppDriver.launch();
        AppDriver.click(login.findViewById(R.id.forgotPassButton));
        // The forgot-password fragment is added asynchronously, so the test waits until the
        // fragment manager holds it before taking the first fragment's view.
        AppDriver.waitUntil("the form", () -> !login.getSupportFragmentManager().getFragments().isEmpty());
        View form = ((ForgotPasswordFragment) login.getSupportFragmentManager().getFragments().get(0)).getView();
        AppDriver.click(form.findViewById(R.id.emailEdittext));
        ((EditText) form.findViewById(R.id.emailEdittext)).setText(username);
        AppDriver.click(form.findViewById(R.id.submitButton));
        // The form is returned so that callers can read strings through its context, retype the
        // username and submit again.
        return form;
    }

    @Test
    public void forgotPasswordSendsTheResetLink() {
        View form = forgotPassword(AppDriver.PATIENT);
        AppDriver.awaitDialog(form.getContext().getString(R.string.forgot_pass_success));
        assertNotNull(app.backend.users().get(1).get("password_reset_token"));
    }

    @Test
    public void forgotPasswordAsksForTheCountryOfAPhoneNumberHeldTwice() {
        // Giving user 2 this phone number, country and code makes the lookup by number show a
        // country picker before any reset is sent.
        app.backend.users().get(2).addProperty("phone_no", "9876543210");
        app.backend.users().get(2).addProperty("country", "India");
        app.backend.users().get(2).addProperty("country_phone_no_code", "+91");
        View form = forgotPassword("9876543210");
        AlertDialog picker = (AlertDialog) AppDriver.awaitDialog(form.getContext().getString(R.string.select_country_code));
        // Item 1 is chosen and confirmed; the asserts below show that only user 2 gets a reset
        // token and user 1 stays without one.
        Shadows.shadowOf(picker).clickOnItem(1);
        AppDriver.answerDialog(picker, DialogInterface.BUTTON_POSITIVE);
        AppDriver.awaitDialog(form.getContext().getString(R.string.password_reset_by_mobile_number));
        assertNull(app.backend.users().get(1).get("password_reset_token"));
        assertNotNull(app.backend.users().get(2).get("password_reset_token"));
    }

    @Test
    public void forgotPasswordRefusesAnEmptyOrUnknownUsername() {
        View form = forgotPassword("");
        // An empty username is caught on the device: the TextInputLayout shows an error and no
        // dialog is needed.
        assertNotNull(((TextInputLayout) form.findViewById(R.id.tilEmail)).getError());
        ((EditText) form.findViewById(R.id.emailEdittext)).setText("nobody@example.com");
        AppDriver.click(form.findViewById(R.id.submitButton));
        // An unknown username reaches the server, and its answer is shown verbatim in a dialog.
        AppDriver.awaitDialog("No account is registered under nobody@example.com.");
    }

    private ChangePasswordActivity openChangePassword() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_change_password, 0);
        return AppDriver.open(ChangePasswordActivity.class);
    }

    private static void enter(ChangePasswordActivity screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.etOldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.etConfirmPassword)).setText(confirm);
        // All three fields are set before submit; the screen validates them together on the click.
        AppDriver.click(screen.findViewById(R.id.btnSubmit));
    }

    @Test
    public void changePasswordFromTheMenuStoresTheNewPassword() {
        ChangePasswordActivity screen = openChangePassword();
        enter(screen, AppDriver.PATIENT_PASSWORD, "Changed@456", "Changed@456");
        // On success the screen finishes itself and shows a toast, and the backend stores the new
        // password exactly as typed.
        AppDriver.waitUntil("the screen to close", screen::isFinishing);
        assertEquals(screen.getString(R.string.password_changed_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("Changed@456", app.backend.users().get(1).get("password").getAsString());
    }

    @Test
    public void changePasswordChecksTheInputAndTheCurrentPassword() {
        ChangePasswordActivity screen = openChangePassword();
        enter(screen, AppDriver.PATIENT_PASSWORD, "Changed@456", "Changed@457");
        // A confirmation that differs from the new password puts an error on the confirm field and
        // nothing is sent.
        assertEquals(screen.getString(R.string.password_mismatch_error),
                String.valueOf(((EditText) screen.findViewById(R.id.etConfirmPassword)).getError()));
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText("Bad:one");
        // A colon is refused as the text is entered, without submit: the field is cleared and an
        // alert explains why.
        assertEquals("", ((EditText) screen.findViewById(R.id.etNewPassword)).getText().toString());
        assertEquals(screen.getString(R.string.password_colon_error), SignInJobTest.dialogMessage());
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // A wrong current password is rejected by the server. The stored password stays unchanged
        // and the screen stays open for another try.
        enter(screen, "Wrong@123", "Changed@456", "Changed@456");
        AppDriver.awaitDialog("The current password is incorrect.");
        assertEquals(AppDriver.PATIENT_PASSWORD, app.backend.users().get(1).get("password").getAsString());
        assertTrue(!screen.isFinishing());
    }
}
