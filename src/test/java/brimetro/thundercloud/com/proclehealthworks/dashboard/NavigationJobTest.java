/*
 * Signs a patient or a doctor in and checks which activity each dashboard control starts: drawer
 * entries, toolbar views, options-menu items and the drawer header. Every check goes through
 * after, which empties Robolectric's queue of started activities, performs one click, runs the
 * main looper and returns the first activity started, so each assertion sees only what its own
 * click did. Backend rows are changed before sign-in to switch entries off or turn them into
 * dialogs.
 */
package brimetro.thundercloud.com.proclehealthworks.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.*;

@RunWith(RobolectricTestRunner.class)
public class NavigationJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The activity that the click started, none if it started nothing. */
    private static Intent after(Runnable click) {
        // getNextStartedActivity removes the entry it returns, so this empty loop drains the queue
        // until it answers null; without it, an activity started by sign-in or an earlier click
        // would be returned as this click's result.
        while (Shadows.shadowOf(AppDriver.application()).getNextStartedActivity() != null) {
            // earlier starts are passed over
        }
        click.run();
        // Idling runs work the click posted to the main looper before the queue is read; only the
        // first activity started is returned.
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();
    }

    private static Intent drawer(DashboardActivity dashboard, int item) {
        Menu menu = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction selects the entry by id through the navigation view's menu, as a
        // tap on it would; the drawer is not opened first.
        return after(() -> menu.performIdentifierAction(item, 0));
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Needs a non-null intent; where nothing should start, the tests use assertNull on the
        // result of after instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachEntryOfThePatientsDashboardOpensItsScreen() {
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        assertOpens(CirclesActivity.class, drawer(dashboard, R.id.nav_circles));
        assertOpens(BiometrySettingsActivity.class, drawer(dashboard, R.id.nav_biometrics));
        assertOpens(PaymentsActivity.class, drawer(dashboard, R.id.nav_payments));
        assertOpens(InvoicesActivity.class, drawer(dashboard, R.id.nav_invoice));
        assertOpens(ChangePasswordActivity.class, drawer(dashboard, R.id.nav_change_password));
        // Not enrolled in RPM: a message instead of the RPM page.
        assertNull(drawer(dashboard, R.id.nav_rpm));
        assertNotNull(AppDriver.dialogShowing("You are not enrolled in Remote Patient Monitoring program. Please contact your provider to get enrolled."));

        assertOpens(NotesActivity.class, after(() -> AppDriver.click(dashboard.findViewById(R.id.action_notes))));
        Intent video = after(() -> AppDriver.click(dashboard.findViewById(R.id.action_video)));
        assertOpens(SelfAudioVideoRecordingActivity.class, video);
        // Each default passed to getBooleanExtra is the opposite of the expected value, so the
        // assertions pass only if the extra is present: false for video, true for audio.
        assertFalse(video.getBooleanExtra("is_audio_only", true));
        assertTrue(after(() -> AppDriver.click(dashboard.findViewById(R.id.action_audio))).getBooleanExtra("is_audio_only", false));
        assertOpens(EventActivity.class, after(() -> AppDriver.click(dashboard.findViewById(R.id.action_events))));

        assertOpens(NotificationsActivity.class, after(() -> Shadows.shadowOf(dashboard).clickMenuItem(R.id.action_notification)));
        assertOpens(NotificationMessageActivity.class, after(() -> Shadows.shadowOf(dashboard).clickMenuItem(R.id.action_message)));
        assertOpens(HelplineActivity.class, after(() -> Shadows.shadowOf(dashboard).clickMenuItem(R.id.action_help)));
        // The drawer is opened before its header view is clicked.
        AppDriver.openDrawer(dashboard);
        assertOpens(UserProfileActivity.class, after(() ->
                AppDriver.click(((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0))));
    }

    @Test
    public void aPatientOfAnOrganisationWithoutPatientUploadsCannotOpenTheNotesEntry() {
        // Changed before Screens.dashboard, so the organisation already has
        // patient_document_upload false when this patient signs in.
        app.backend.table("organizations", "id").get(1).addProperty("patient_document_upload", false);
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        assertFalse(dashboard.findViewById(R.id.action_notes).isEnabled());
        assertNull(after(() -> AppDriver.click(dashboard.findViewById(R.id.action_notes))));
    }

    @Test
    public void aPaymentExemptDoctorGetsNoPaymentsButTheRpmAndLegalDocumentPages() {
        // payment_mode offline is set on the entry fetched with get(2) before the doctor signs in;
        // the payments entry then shows a dialog instead of starting a screen.
        app.backend.users().get(2).addProperty("payment_mode", "offline");
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        assertNull(drawer(dashboard, R.id.nav_payments));
        assertNotNull(AppDriver.dialogShowing(dashboard.getString(R.string.no_payment_setup_required)));
        // The RPM and legal document pages are both RPMWebActivity and are told apart by extras:
        // RPM_USER_ID carries the string "2", and IS_LEGAL_DOCUMENT is read with default false, so
        // that assertion needs it set.
        Intent rpm = drawer(dashboard, R.id.nav_rpm);
        assertOpens(RPMWebActivity.class, rpm);
        assertEquals("2", rpm.getStringExtra("RPM_USER_ID"));
        Intent legal = drawer(dashboard, R.id.nav_legal_document);
        assertOpens(RPMWebActivity.class, legal);
        assertTrue(legal.getBooleanExtra("IS_LEGAL_DOCUMENT", false));
    }
}
