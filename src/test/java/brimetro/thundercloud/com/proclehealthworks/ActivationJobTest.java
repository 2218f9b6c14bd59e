/*
 * Drives two end-to-end paths through the legal documents against the backend that AppDriver's
 * rule starts. The first inserts an inactive invited user into the backend's users table and opens
 * an activation link that the system resolves to the splash screen. It then walks the activation
 * screen: the document list, the document viewer, the password rules, the agreement box and the
 * return to sign-in, checking the user's row as it goes. The second empties a patient's accepted
 * documents, signs in, and accepts the three documents one by one until the dashboard starts. The
 * assertions read the same JsonObject that was inserted or fetched, so the backend's updates show
 * on it directly.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LegalDocumentActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void anActivationLinkSetsThePasswordAcceptsTheDocumentsAndReturnsToSignIn() {
        // Copying user 1 gives the new row a full set of fields while leaving user 1 untouched.
        // Dropping userId lets insert assign a fresh id, and dropping password lets the test check
        // that nothing is set before activation.
        JsonObject invited = app.backend.users().get(1).deepCopy();
        invited.remove("userId");
        invited.remove("password");
        invited.addProperty("email", "new@example.com");
        invited.addProperty("active_flag", 0);
        invited.add("terms", new JsonArray());
        int userId = app.backend.users().insert(invited).get("userId").getAsInt();
        invited.addProperty("id", String.valueOf(userId));
        // The link carries a session token that the backend issues for the new user, plus the user
        // and org ids that the activation screen reads from its query.
        String link = app.backend.url() + "activate?activationToken=" + app.backend.newSession(userId)
                + "&userId=" + userId + "&orgId=1";
        Intent opened = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Asserts that the manifest routes a browsable VIEW intent for this link to the splash
        // screen, as a tap on the link in a browser would.
        assertEquals(SplashActivity.class.getName(), AppDriver.application().getPackageManager()
                .resolveActivity(opened, 0).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, opened).setup();
        UserActivationActivity activation = AppDriver.open(UserActivationActivity.class);
        ViewGroup documents = activation.findViewById(R.id.terms);
        // The documents arrive over the network, so the test waits for all three rows before it
        // reads the first row's title.
        AppDriver.waitUntil("the documents", () -> documents.getChildCount() == 3);
        assertTrue(String.valueOf(((TextView) documents.getChildAt(0)).getText()).contains("Terms of Use"));

        AppDriver.click(documents.getChildAt(0));
        // Tapping a document row opens the viewer, which loads the document's backend address; for
        // the first document that is legal/101.
        UserActivationWebView document = AppDriver.open(UserActivationWebView.class);
        assertEquals(app.backend.url() + "legal/101",
                Shadows.shadowOf((WebView) document.findViewById(R.id.legalContentWebView1)).getLastLoadedUrl());

        EditText password = activation.findViewById(R.id.tv_enter_new_pass);
        EditText confirm = activation.findViewById(R.id.tv_enter_new_re_pass);
        password.setText("welcome2026");
        confirm.setText("welcome2026");
        // Lowercase letters and digits alone keep the activate button disabled, even with both
        // fields matching.
        assertFalse(activation.findViewById(R.id.bt_activate).isEnabled());
        // Upper and lower case letters and digits, but no special character.
        password.setText("Welcome2026");
        confirm.setText("Welcome2026");
        assertFalse(activation.findViewById(R.id.bt_activate).isEnabled());
        password.setText("Welcome@2026");
        confirm.setText("Welcome@2026");
        // The button can lie below the fold, so it is scrolled into view first; click fails unless
        // it shows.
        AppDriver.click(AppDriver.scrollTo(activation.findViewById(R.id.bt_activate)));
        // With a valid password but the agreement unticked, the screen refuses with a dialog and
        // sends nothing, which the missing password on the row confirms.
        assertEquals("Please accept all terms and conditions.", SignInJobTest.dialogMessage());
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(invited.has("password"));
        AppDriver.click(AppDriver.scrollTo(activation.findViewById(R.id.cb_agree)));
        AppDriver.click(AppDriver.scrollTo(activation.findViewById(R.id.bt_activate)));
        AppDriver.awaitStarted(LoginActivity.class);
        // After activation the row carries the new password, is active, and records acceptance of
        // all three documents.
        assertEquals("Welcome@2026", invited.get("password").getAsString());
        assertEquals(1, invited.get("active_flag").getAsInt());
        assertEquals(3, invited.getAsJsonArray("terms").size());
    }

    @Test
    public void legalDocumentsPendingAtSignInAreReadAndAcceptedInTurn() {
        // User 1 is the patient account; an empty terms array makes every document pending at the
        // next sign-in.
        JsonObject patient = app.backend.users().get(1);
        patient.add("terms", new JsonArray());
        AppDriver.submitSignIn(AppDriver.launch(), AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        LegalDocumentActivity legal = AppDriver.open(LegalDocumentActivity.class);
        String[] titles = {"Terms of Use", "Disclaimer", "Authorization to Release Information"};
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            // Each document arrives as HTML data rather than a URL, so the wait reads the
            // WebView's last loadDataWithBaseURL call and looks for the title in it.
            AppDriver.waitUntil(title, () -> {
                ShadowWebView.LoadDataWithBaseURL page = Shadows.shadowOf(
                        (WebView) legal.findViewById(R.id.legalContentWebView)).getLastLoadDataWithBaseURL();
                return page != null && page.data.contains(title);
            });
            AppDriver.click(legal.findViewById(R.id.btnContinue));
            AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
            // Copies i into an effectively final local so that the lambda can capture it.
            int accepted = i + 1;
            // Each acceptance reaches the backend before the next document shows; waiting for the
            // count keeps the loop in step, e.g. after the second document the array must hold 2.
            AppDriver.waitUntil("the acceptance", () -> patient.getAsJsonArray("terms").size() == accepted);
        }
        AppDriver.awaitStarted(DashboardActivity.class);
    }
}
