/*
 * Tests the helpline form, rating a doctor after a call, a doctor's feedback list and the
 * remote-monitoring web pages, each after signing in through the AppDriver rule. The tests check
 * rows in its backend. The helpline tests check that the form is prefilled from the profile, and
 * that invalid fields block sending. The rating test posts, skips and fails a rating in turn and
 * counts the rows after each. The web tests repeat the WebView's last load over real HTTP with
 * OkHttp, including its extra headers, follow the page's redirect, and feed its exit link to the
 * WebView client, which closes the screen.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManagerBaseHelper;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.FeedbackActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.HelplineActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.RPMEnrolmentActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.RPMWebActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.RateDoctorActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SelfFinishActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.UserProfileActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Reads the text of the EditText with the given id.
     */
    private static String text(HelplineActivity helpline, int id) {
        return ((EditText) helpline.findViewById(id)).getText().toString();
    }

    @Test
    public void aHelplineQuestionIsSentFromTheFormThatTheProfileFills() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Shadows.shadowOf(dashboard).clickMenuItem(R.id.action_help);
        HelplineActivity helpline = AppDriver.open(HelplineActivity.class);
        // Name, email and phone are filled from the signed-in patient's profile.
        assertEquals(SessionPreferences.getInstance().getFullName() + " patient@example.com 9876543210", text(helpline, R.id.fullNameEditText)
                + " " + text(helpline, R.id.emailEditText) + " " + text(helpline, R.id.phoneNumberEditText));
        ((EditText) helpline.findViewById(R.id.questionEditText)).setText("How do I join a call?");
        ((EditText) helpline.findViewById(R.id.descriptionEditText)).setText("The join button is grey.");
        AppDriver.click(helpline.findViewById(R.id.sendButton));
        // The form closes after sending, and a confirmation toast is shown.
        waitUntil("the question to be sent", helpline::isFinishing);
        assertEquals(helpline.getString(R.string.question_submit_message), ShadowToast.getTextOfLatestToast());
        // The first helpline row holds both texts, the prefilled email and user id 1.
        JsonObject sent = app.backend.table("helpline", "id").get(1);
        assertEquals("How do I join a call? / The join button is grey. / patient@example.com / 1",
                sent.get("question").getAsString() + " / " + sent.get("description").getAsString() + " / "
                        + sent.get("email").getAsString() + " / " + sent.get("user_id").getAsString());
    }

    @Test
    public void theHelplineFormChecksItsFieldsAndCarriesACallError() {
        app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        // As the call screen's error dialog does before it opens the helpline.
        BrimetroRTCManagerBaseHelper.addHelplineDescription(AppDriver.application().getString(R.string.error_connecting_room));
        Intent intent = new Intent(AppDriver.application(), HelplineActivity.class).putExtra("call_error", true);
        HelplineActivity helpline = Robolectric.buildActivity(HelplineActivity.class, intent).setup().get();
        assertEquals(helpline.getString(R.string.call_error_title), text(helpline, R.id.questionEditText));
        assertEquals(helpline.getString(R.string.call_error_description) + helpline.getString(R.string.error_connecting_room),
                text(helpline, R.id.descriptionEditText));

        ((EditText) helpline.findViewById(R.id.fullNameEditText)).setText("");
        ((EditText) helpline.findViewById(R.id.emailEditText)).setText("patient@");
        ((EditText) helpline.findViewById(R.id.questionEditText)).setText("");
        AppDriver.click(helpline.findViewById(R.id.sendButton));
        // ButterKnife takes clicks again only once the main looper has run.
        ShadowLooper.idleMainLooper();
        assertEquals(helpline.getString(R.string.full_name_error_message), ((TextInputLayout) helpline.findViewById(R.id.tilFullName)).getError());
        assertEquals(helpline.getString(R.string.invalid_email_error), ((TextInputLayout) helpline.findViewById(R.id.tilEmail)).getError());
        assertEquals(helpline.getString(R.string.question_error_message), ((TextInputLayout) helpline.findViewById(R.id.tilQuestion)).getError());
        // Because validation failed, no helpline row was written.
        assertTrue(app.backend.table("helpline", "id").all().isEmpty());
    }

    /** The rating screen as the call screen opens it for the patient after a call. */
    private static RateDoctorActivity rateDoctor(int doctorId) {
        // Event id 7 and a null image path, as the call screen would pass them for the patient.
        Intent intent = new Intent(AppDriver.application(), RateDoctorActivity.class);
        intent.putExtra("event_id", 7);
        intent.putExtra("doctor_id", doctorId);
        intent.putExtra("doctor_profile_image_path", (String) null);
        intent.putExtra("doctor_name", "Dr Ann Lee");
        return Robolectric.buildActivity(RateDoctorActivity.class, intent).setup().get();
    }

    @Test
    public void aDoctorIsRatedAfterACallAndTheRatingIsAmongTheDoctorsFeedback() {
        app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        RateDoctorActivity rate = rateDoctor(2);
        ((RatingBar) rate.findViewById(R.id.doctorRateBar)).setRating(3);
        ((EditText) rate.findViewById(R.id.feedback_edit_text)).setText("Helpful advice.");
        // Posts a 3-star rating with text, confirms the success dialog, and returns to the
        // dashboard.
        AppDriver.click(rate.findViewById(R.id.proceedButton));
        PaymentsJobTest.confirm(rate.getString(R.string.feedback_posted_successfully));
        AppDriver.awaitStarted(DashboardActivity.class);
        // Index 1 is the new entry; the doctor's list already holds one feedback at index 0.
        JsonObject feedback = app.backend.users().get(2).getAsJsonArray("userFeedbacks").get(1).getAsJsonObject();
        assertEquals("3 Helpful advice. 7 Pat", feedback.get("ratings").getAsString() + " " + feedback.get("feedback").getAsString()
                + " " + feedback.get("event_id").getAsString() + " " + feedback.get("pt_fname").getAsString());

        RateDoctorActivity skipped = rateDoctor(2);
        // Skipping still records a rating row, the third, with status 0, and adds no feedback.
        AppDriver.click(skipped.findViewById(R.id.skipButton));
        AppDriver.awaitStarted(DashboardActivity.class);
        assertEquals(0, app.backend.table("ratings", "id").get(3).get("status").getAsInt());
        assertEquals(2, app.backend.users().get(2).getAsJsonArray("userFeedbacks").size());

        RateDoctorActivity unknown = rateDoctor(99);
        // An unknown doctor id gets the server's error and no new rating row.
        AppDriver.click(unknown.findViewById(R.id.proceedButton));
        PaymentsJobTest.confirm("No such doctor.");
        assertEquals(3, app.backend.table("ratings", "id").all().size());
    }

    @Test
    public void theDoctorsProfileListsTheFeedbackOfPatients() {
        DashboardActivity dashboard = app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        AppDriver.openDrawer(dashboard);
        // Tapping the drawer header opens the user's own profile.
        AppDriver.click(((com.google.android.material.navigation.NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0));
        UserProfileActivity profile = AppDriver.open(UserProfileActivity.class);
        // The feedback label is tapped until FeedbackActivity is the next started activity. Any
        // other started activity is consumed and the tap is retried. The wanted one is left
        // unconsumed so open() can take it.
        waitUntil("the profile", () -> {
            AppDriver.click(AppDriver.scrollTo(profile.findViewById(R.id.tvFeedback)));
            Intent next = Shadows.shadowOf(AppDriver.application()).peekNextStartedActivity();
            if (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(FeedbackActivity.class.getName()))) {
                Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        FeedbackActivity feedback = AppDriver.open(FeedbackActivity.class);
        // The feedback screen has one row; column 0 holds the patient's name and column 2 the
        // feedback text.
        waitUntil("the feedback", () -> PaymentsJobTest.rows(feedback).size() == 1);
        assertEquals("Pat Jones", PaymentsJobTest.rows(feedback).get(0).get(0));
        assertEquals("Clear and kind.", PaymentsJobTest.rows(feedback).get(0).get(2));
    }

    /** Loads what the web view was asked to load, as the browser would, and returns the page it ends on. */
    private static String browse(WebView webView) throws Exception {
        // Repeats the WebView's last load, with its extra headers, as an OkHttp request.
        ShadowWebView shadow = Shadows.shadowOf(webView);
        Request.Builder request = new Request.Builder().url(shadow.getLastLoadedUrl());
        for (Map.Entry<String, String> header : shadow.getLastAdditionalHttpHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        OkHttpClient client = new OkHttpClient();
        try (Response login = client.newCall(request.build()).execute()) {
            String page = login.body().string();
            // The login page names its next page after "url=", up to the next double quote. The
            // substring throws if the page has none.
            String next = page.substring(page.indexOf("url=") + 4, page.indexOf('"', page.indexOf("url=")));
            // The next address is resolved against the login request's URL, so a relative path
            // works.
            try (Response redirected = client.newCall(new Request.Builder().url(login.request().url().resolve(next)).build()).execute()) {
                return redirected.body().string();
            }
        }
    }

    /** Follows the page's exit link in the web view, as a tap on it would. */
    private static void exit(WebView webView, String page) {
        // Takes the first href value of the page.
        String link = page.substring(page.indexOf("href=\"") + 6, page.indexOf('"', page.indexOf("href=\"") + 6));
        // Reports the link, prefixed with the test server's origin, to the WebView client as a
        // page start, which makes the screen close.
        Shadows.shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://localhost:8089" + link, null);
    }

    @Test
    public void rpmPagesOpenSignedInAndCloseOnTheirExitLink() throws Exception {
        // The drawer shows the remote-monitoring entry only once it is enabled for user 1.
        app.backend.users().get(1).addProperty("rpmEnabled", true);
        PaymentsJobTest.drawer(app, R.id.nav_rpm);
        RPMWebActivity rpm = AppDriver.open(RPMWebActivity.class);
        WebView webView = rpm.findViewById(R.id.brimetroRPMWebView);
        assertEquals(rpm.getString(R.string.base_url) + "webview/login", Shadows.shadowOf(webView).getLastLoadedUrl());
        String page = browse(webView);
        assertTrue(page, page.contains("Remote Patient Monitoring"));
        JsonObject login = app.backend.table("webview_logins", "id").get(1);
        // The login row records user 1 and the dashboard path it redirects to.
        assertEquals("1 /rpm/#/dashboard/1", login.get("user_id").getAsString() + " " + login.get("redirecturl").getAsString());
        exit(webView, page);
        assertTrue(rpm.isFinishing());

        // An enrolment push, as the notification's tap hands it on.
        FcmNotificationInfo info = new FcmNotificationInfo();
        // A notification whose event type and path send the tap to the enrolment page.
        info.setEventType("rpm_RPM Enrolment");
        info.setWebViewURL("/rpm/#/enrolment");
        Intent tapped = new Intent(AppDriver.application(), SelfFinishActivity.class)
                .putExtra("is_from_notification", true).putExtra("notification_info", info);
        // SelfFinishActivity receives the tapped notification's extras and starts the enrolment
        // screen.
        Robolectric.buildActivity(SelfFinishActivity.class, tapped).setup();
        RPMEnrolmentActivity enrolment = AppDriver.open(RPMEnrolmentActivity.class);
        WebView enrolmentView = enrolment.findViewById(R.id.rpmEnrolmentWebView);
        page = browse(enrolmentView);
        // The second login row records the enrolment path from the notification.
        assertEquals("/rpm/#/enrolment", app.backend.table("webview_logins", "id").get(2).get("redirecturl").getAsString());
        exit(enrolmentView, page);
        assertTrue(enrolment.isFinishing());
    }
}
