/*
 * Checks how push messages turn into notifications, dialogs and screens. push builds a Firebase
 * messaging intent with fixed owner, user and title extras plus the given key-value pairs, and
 * delivers it to BrimetroFirebaseMessagingService. posted clears earlier notifications and waits
 * for the new one. tap starts the activity the notification's intent names, runs a check while it
 * is up, pauses it, and returns the next activity it started. The cases are a signed-in patient
 * with the app in the background, the foreground case where a dialog shows instead of a
 * notification, and a signed-out user sent to LoginActivity.
 */
package brimetro.thundercloud.com.proclehealthworks.dashboard;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.fcm.BrimetroFirebaseMessagingService;
import brimetro.thundercloud.com.proclehealthworks.fcm.NotificationClickReceiver;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.*;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The device plays the app's sound files (Robolectric plays nothing it is not told about). */
    @Before
    public void soundsPlay() {
        // Every source is reported as a one-second clip with no preparation delay, so the
        // service's sounds can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) AppDriver.application().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Hands a push message with this data to the messaging service, as Firebase would. */
    private static void push(String type, String... data) {
        // Every push carries event_type, owner 2, user 1 and the title Care team. data is read in
        // pairs, key then value, so it must hold an even count.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("event_type", type)
                .putExtra("owner_id", "2").putExtra("user_id", "1").putExtra("pn_title", "Care team");
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        // create then startCommand hands the intent to the service, which handles it there.
        Robolectric.buildService(BrimetroFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /** The notification posted for the next push, after the earlier ones are cleared. */
    private static Notification posted(String type, String... data) {
        // Cancelling everything first means the notification found is this push's. The wait polls
        // until at least one is posted.
        notifications().cancelAll();
        push(type, data);
        waitUntil(type + " to be posted", () -> !Shadows.shadowOf(notifications()).getAllNotifications().isEmpty());
        List<Notification> all = Shadows.shadowOf(notifications()).getAllNotifications();
        return all.get(0);
    }

    /**
     * Taps the notification: the activity it names starts; the screen that one opens is returned,
     * and the user leaves the app again.
     */
    private static Intent tap(Notification notification, Runnable inBetween) {
        // Takes the intent saved inside the content PendingIntent and runs it in a
        // SelfFinishActivity built by Robolectric.
        Intent target = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        // Clears earlier starts so the intent returned is one this tap started. It is null when
        // the tap starts nothing.
        Shadows.shadowOf(AppDriver.application()).clearNextStartedActivities();
        ActivityController<SelfFinishActivity> tapped = Robolectric.buildActivity(SelfFinishActivity.class, target).setup();
        // Idling lets the activity's posted work run before inBetween, for example showing a
        // dialog that inBetween answers.
        ShadowLooper.idleMainLooper();
        inBetween.run();
        // Pausing is the user leaving the app after the tap.
        tapped.pause();
        return Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();
    }

    private static Intent tap(Notification notification) {
        return tap(notification, () -> { });
    }

    /** Signs in, then leaves the app (the dashboard goes to the background). */
    private void signedInInTheBackground() {
        // Pausing the dashboard by hand puts the app in the background without finishing it, so
        // pushes are posted as notifications instead of dialogs.
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
    }

    @Test
    public void aReminderInTheBackgroundIsPostedWithSoundAndItsTapOpensTheEvent() {
        signedInInTheBackground();
        // The reminder's text is "Reminder: " plus its title. Its title is the push's pn_title,
        // its channel sound is the ringtone raw resource, and its content intent names
        // SelfFinishActivity.
        Notification reminder = posted("Event Reminder", "event_id", "7", "event_title", "Checkup");
        assertEquals("Reminder: Checkup", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Care team", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notifications().getNotificationChannel(reminder.getChannelId()).getSound().toString()
                .endsWith("/" + brimetro.thundercloud.com.proclehealthworks.R.raw.ringtone));
        assertEquals(SelfFinishActivity.class.getName(),
                Shadows.shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // The tap shows the reminder dialog, and answering OK starts the event screen with EventId
        // 7 as a long extra.
        Intent event = tap(reminder, () -> {
            AppDriver.answerDialog("Reminder: Checkup", DialogInterface.BUTTON_POSITIVE);
        });
        assertEquals(7, event.getLongExtra("EventId", 0));

        // A document push uses a channel whose sound is the notification bell.
        Notification created = posted("Document uploaded in circle", "message", "A new document", "event_title", "Report");
        assertTrue(notifications().getNotificationChannel(created.getChannelId()).getSound().toString()
                .endsWith("/" + brimetro.thundercloud.com.proclehealthworks.R.raw.notification_bell));
    }

    @Test
    public void eachKindOfPushIsRoutedToItsScreen() {
        signedInInTheBackground();
        // Each pair is a push type and the screen its tap must open. The class name is cut to its
        // last segment for the comparison, and the type serves as the assertion message.
        String[][] kinds = {{"rpm_alert", "RPMWebActivity"}, {"rpm_RPM Enrolment", "RPMEnrolmentActivity"},
                {"fm-approval-patient", "FamilyMemberActivity"}, {"fm-approval-member", "RPMWebActivity"}};
        for (String[] kind : kinds) {
            Intent screen = tap(posted(kind[0], "event_title", "Open me", "patient_id", "1",
                    "webview_url", "http://localhost:8089/rpm/#/x"));
            assertEquals(kind[0], kind[1], screen.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        // The click receiver, handed a signed-in user's notification, opens the same trampoline.
        Shadows.shadowOf(AppDriver.application()).clearNextStartedActivities();
        new NotificationClickReceiver().onReceive(AppDriver.application(), Shadows.shadowOf(
                posted("rpm_alert", "event_title", "Open me").contentIntent).getSavedIntent());
        assertEquals(SelfFinishActivity.class.getName(),
                Shadows.shadowOf(AppDriver.application()).getNextStartedActivity().getComponent().getClassName());
        // A call that carries an event opens it with EventId 9.
        Intent call = tap(posted("Collaboration Call", "event_id", "9", "event_title", "Video visit", "message", "Calling"));
        assertEquals(9, call.getLongExtra("EventId", 0));
        // A call invite without an event offers Accept and Decline; a chat invite shows its invite dialog.
        Notification invite = posted("Collaboration Call", "event_title", "Dr Ann Lee is calling", "message", "Calling");
        // Action 0 carries notificationActionCallAccepted set to true.
        assertEquals(2, invite.actions.length);
        assertTrue(Shadows.shadowOf(invite.actions[0].actionIntent).getSavedIntent().getBooleanExtra("notificationActionCallAccepted", false));
        // The chat details give session 4 and its owner, and the tap must show the Quick chat
        // dialog.
        tap(posted("Collaboration Chat", "event_title", "Quick chat", "message", "Chat with me", "collab_details",
                "{\"im_session_id\":4,\"owner\":{\"id\":2,\"prefix\":\"Dr\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"}}"),
                () -> AppDriver.awaitDialog(AppDriver.application().getString(brimetro.thundercloud.com.proclehealthworks.R.string.quick_chat)));
        // An event creation tap shows a dialog titled with the event.
        Notification creation = posted("Event Creation", "event_id", "8", "event_title", "New visit booked");
        tap(creation, () -> assertNotNull(AppDriver.dialogShowing("New visit booked")));
    }

    @Test
    public void aPushInTheForegroundShowsTheInAppDialog() {
        // In the foreground, the event push shows a dialog with its title, the document push shows
        // one with its event_title, and no notification is posted.
        Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        notifications().cancelAll();
        push("Event Creation", "event_id", "8", "event_title", "New visit booked");
        AppDriver.awaitDialog("New visit booked");
        // A document's message names no event.
        push("Document uploaded in circle", "message", "A new document", "event_title", "Report");
        AppDriver.awaitDialog("Report");
        assertTrue(Shadows.shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void whenSignedOutATapGoesToSignIn() {
        // As after a fresh start or a sign-out: nobody signed in.
        SessionPreferences.getInstance().setPendingFlag(false);
        // The content intent now names LoginActivity and carries the push under notification_info.
        Notification reminder = posted("Event Reminder", "event_id", "7", "event_title", "Checkup");
        Intent target = Shadows.shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.hasExtra("notification_info"));
        // An older notification that still names SelfFinishActivity also leads to sign-in.
        assertEquals(LoginActivity.class.getName(), tap(reminder).getComponent().getClassName());

        // With logged-in also false, the click receiver given the same intent still starts
        // LoginActivity.
        SessionPreferences.getInstance().setLoggedIn(false);
        Shadows.shadowOf(AppDriver.application()).clearNextStartedActivities();
        new NotificationClickReceiver().onReceive(AppDriver.application(), target);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(AppDriver.application()).getNextStartedActivity().getComponent().getClassName());
    }
}
