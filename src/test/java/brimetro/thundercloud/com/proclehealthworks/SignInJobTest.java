/*
 * Covers sign-in paths of the app in Robolectric against the fake backend: email and phone
 * sign-in, refusals, hand-over of a launcher notification, verification links, a forced update,
 * the legal pages, signing out from the menu and sign-out after five minutes away. Most tests
 * start at LoginActivity through AppDriver, then read the backend's session map or
 * SessionPreferences to see who is signed in.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import brimetro.thundercloud.com.proclehealthworks.chat.ChatJobTest;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SplashActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    static String dialogMessage() {
        // Reads the message of whichever AlertDialog is showing at that moment.
        return String.valueOf(Shadows.shadowOf((AlertDialog) AppDriver.shownDialog()).getMessage());
    }

    @Test
    public void signInWithEmailReachesTheDashboardAndStoresTheSession() {
        assertNotNull(app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD));
        JsonObject patient = app.backend.users().get(1);
        SessionPreferences session = SessionPreferences.getInstance();
        // The backend maps each session key to a user id, so the stored key must belong to user 1.
        assertEquals(1, (int) app.backend.sessions.get(session.getSessionKey()));
        assertNotNull(patient.get("device_token"));
        assertEquals("1", session.getUserCircleId());
        assertEquals("3", session.getRoleId());
        // The session copies the summary field of the record into its user description.
        assertEquals(patient.get("summary").getAsString(), session.getUserDescription());
    }

    @Test
    public void aPhoneNumberHeldInTwoCountriesSignsInAfterTheCountryIsPicked() {
        JsonObject doctor = app.backend.users().get(2);
        doctor.addProperty("phone_no", "9876543210");
        doctor.addProperty("country", "India");
        doctor.addProperty("country_phone_no_code", "+91");
        LoginActivity login = AppDriver.launch();
        AppDriver.submitSignIn(login, "9876543210", AppDriver.DOCTOR_PASSWORD);
        AlertDialog picker = (AlertDialog) AppDriver.awaitDialog(login.getString(R.string.select_country_code));
        // The picker lists two country codes; choosing the second one and confirming signs in as
        // user 2, the doctor.
        assertEquals(2, picker.getListView().getCount());
        Shadows.shadowOf(picker).clickOnItem(1);
        AppDriver.answerDialog(picker, DialogInterface.BUTTON_POSITIVE);
        AppDriver.dashboardIntent();
        assertEquals(2, (int) app.backend.sessions.get(SessionPreferences.getInstance().getSessionKey()));
    }

    @Test
    public void signInIsRefusedWithoutConsentAndWithAWrongPassword() {
        LoginActivity login = AppDriver.launch();
        CheckBox consent = login.findViewById(R.id.checkboxButton);
        // Clicking the checkbox unchecks consent; the negative answer closes the dialog that
        // follows.
        AppDriver.click(consent);
        AppDriver.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        ((EditText) login.findViewById(R.id.emailEdittext)).setText(AppDriver.PATIENT);
        ((EditText) login.findViewById(R.id.passwordEdittext)).setText(AppDriver.PATIENT_PASSWORD);
        AppDriver.click(login.findViewById(R.id.loginButtonLayout));
        // Without consent, the login button shows the contact-us dialog and sends nothing, so no
        // session exists.
        assertEquals(login.getString(R.string.dialog_contact_us), dialogMessage());
        AppDriver.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(app.backend.sessions.isEmpty());

        AppDriver.submitSignIn(login, AppDriver.PATIENT, "Wrong@123");
        // A wrong password gets the server's message and still leaves no session.
        AppDriver.awaitDialog("Invalid username or password.");
        assertTrue(app.backend.sessions.isEmpty());
    }

    @Test
    public void theLauncherHandsTheNotificationThroughSignInToTheDashboard() {
        FcmNotificationInfo notification = new FcmNotificationInfo();
        notification.setEventType("Event Reminder");
        notification.setEventId(7);
        notification.setUserId(1);
        // The extras ride on the launcher intent, just as a tapped notification would deliver
        // them.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("is_from_notification", true).putExtra("notification_info", notification)
                .setPackage(AppDriver.application().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        LoginActivity login = AppDriver.open(LoginActivity.class);
        // Event id 7 must survive each hop: splash, then login, then the dashboard intent.
        assertEquals(7, ((FcmNotificationInfo) login.getIntent().getSerializableExtra("notification_info")).getEventId());
        AppDriver.submitSignIn(login, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Intent dashboard = AppDriver.dashboardIntent();
        assertEquals(7, ((FcmNotificationInfo) dashboard.getSerializableExtra("notification_info")).getEventId());
    }

    @Test
    public void signingInFromAVerificationLinkVerifiesTheEmail() throws Exception {
        JsonObject patient = app.backend.users().get(1);
        // Marks the patient as unverified so that the link has something to verify.
        patient.addProperty("is_email_verified", 0);
        // The link sent to the address (the patient asked for it on another device).
        ChatJobTest.post(app.backend.url(), app.backend.newSession(1),
                "api/resend-verification", "{\"verificationId\":1}");
        // email_token only exists after the resend request above, so the link has to be built
        // after it.
        String link = app.backend.url() + "verify?emailToken=" + patient.get("email_token").getAsString() + "&email=" + AppDriver.PATIENT;
        // A VIEW intent with BROWSABLE, as a tapped web link would start the splash.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE)).setup();
        LoginActivity login = AppDriver.open(LoginActivity.class);
        // The login screen fills in the email from the link's email parameter.
        assertEquals(AppDriver.PATIENT, ((EditText) login.findViewById(R.id.emailEdittext)).getText().toString());
        AppDriver.submitSignIn(login, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        android.app.Dialog verified = AppDriver.awaitDialog(login.getString(R.string.email_verified));
        // The flag changes on sign-in, before the verified dialog is answered and the dashboard
        // opens.
        assertEquals(1, patient.get("is_email_verified").getAsInt());
        AppDriver.answerDialog(verified, DialogInterface.BUTTON_POSITIVE);
        AppDriver.dashboardIntent();
    }

    @Test
    public void aNewerMinimumVersionOpensTheStorePage() {
        app.backend.table("app_config", "id").get(1).addProperty("min-required-app-version", "1.27.0");
        AppDriver.launch();
        AppDriver.waitUntil("the store page", () -> {
            // Polls the activities that were started, because the version check finishes after
            // launch; it passes when one opens the app's store page.
            Intent next = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction())
                    && next.getDataString().endsWith("details?id=" + AppDriver.application().getPackageName());
        });
    }

    @Test
    public void theLegalPagesOpenFromTheSignInScreen() throws Exception {
        LoginActivity login = AppDriver.launch();
        int[] buttons = {R.id.termsOfUseButton, R.id.disclaimerButton, R.id.releaseConsentButton};
        int[] titles = {R.string.terms_of_use, R.string.disclaimer, R.string.release_consent};
        // The three arrays run in step: index i pairs a button with its title and page, and
        // type_id i + 1 is that document's type.
        String[] pages = {"view-terms-and-conditions.html", "view-disclaimer.html", "view-release-information.html"};
        for (int i = 0; i < buttons.length; i++) {
            AppDriver.click(login.findViewById(buttons[i]));
            WebViewActivity page = AppDriver.open(WebViewActivity.class);
            assertEquals(login.getString(titles[i]), String.valueOf(((Toolbar) page.findViewById(R.id.toolbar)).getTitle()));
            assertEquals(app.backend.url() + pages[i],
                    Shadows.shadowOf((WebView) page.findViewById(R.id.webviewLogin)).getLastLoadedUrl());
            // The page the web view loads is the organisation's current document of that type.
            String served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(app.backend.url() + pages[i])
                    .build()).execute().body().string();
            assertTrue(served, served.contains(app.backend.table("legal_documents", "org_terms_version_hospital_id")
                    .find("type_id", i + 1).get("text").getAsString()));
        }
    }

    @Test
    public void signingOutFromTheMenuReturnsToSignIn() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        LoginActivity login = AppDriver.open(LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("IS_FROM_LOGOUT", false));
        assertFalse(login.isFinishing());
        // Signing out clears the stored session key to an empty string and the logged-in flag.
        assertEquals("", SessionPreferences.getInstance().getSessionKey());
        assertFalse(SessionPreferences.getInstance().isLoggedIn());
    }

    @Test
    public void fiveMinutesAwaySignOut() {
        AppDriver.submitSignIn(AppDriver.launch(), AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, AppDriver.dashboardIntent()).setup();
        // Lets the dashboard finish its startup work before it goes to the background.
        ShadowLooper.idleMainLooper();
        controller.pause().stop();
        // 301 seconds is five minutes plus one, just past the limit the test name gives.
        ShadowLooper.idleMainLooper(301, java.util.concurrent.TimeUnit.SECONDS);
        controller.start().resume();
        assertFalse(AppDriver.open(LoginActivity.class).isFinishing());
        // Returning from the background opens sign-in and clears the session key.
        assertEquals("", SessionPreferences.getInstance().getSessionKey());
    }
}
