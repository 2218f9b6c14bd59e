/*
 * Seeds notification, event, message and family-member rows in the fake backend, signs the patient
 * in, opens the notifications or messages screen from the dashboard toolbar and works through its
 * lists. Rows are found by the text they show through rowWith, which brings each adapter position
 * onto the screen and compares the texts under it. The objects returned by inserts are the ones
 * the tests read later, so a change the app makes through the backend, such as a "viewed" key or a
 * new status, shows up on them. waitUntil polls until the list and these objects agree.
 */
package brimetro.thundercloud.com.proclehealthworks.dashboard;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static brimetro.thundercloud.com.proclehealthworks.dashboard.Screens.row;
import static brimetro.thundercloud.com.proclehealthworks.dashboard.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.*;
import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.EventsListDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    private JsonObject notification(String list, String action, String message) {
        // Every notification made here belongs to user 1 and has the same type, patient, token and
        // payload; only list, action and message differ between calls.
        return app.backend.table("notifications", "id").insert(row("user_id", 1, "list", list, "action", action,
                "notification_message", message, "notification_type", "8", "for_patient_id", 1,
                "updated_at", "2026-12-01 10:00:00", "token", "t0k3n", "oemId", "7",
                "payload", "{\"redirect_url\":\"http://localhost:8089/rpm/#/alerts\"}"));
    }

    /** Signs in, closes the events list if it shows, and opens the toolbar's entry. */
    private <T extends Activity> T fromToolbar(int item, Class<T> screen) {
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        // Any of three outcomes means the dashboard has finished loading after sign-in: the events
        // list dialog, an adapter on the feed, or a shown title view in the private binding, which
        // is read by reflection through Screens.field.
        waitUntil("the dashboard to settle", () -> AppDriver.shownDialog() instanceof EventsListDialog
                || ((RecyclerView) dashboard.findViewById(R.id.rvFeed)).getAdapter() != null
                || ((brimetro.thundercloud.com.proclehealthworks.binding.DrawerBaseBinding) Screens.field(dashboard, "binding")).titleView.isShown());
        // The events list dialog is cancelled when it shows, so the toolbar click below is not
        // made while the dialog is up.
        if (AppDriver.shownDialog() instanceof EventsListDialog) {
            AppDriver.shownDialog().findViewById(R.id.cancel).performClick();
        }
        Shadows.shadowOf(dashboard).clickMenuItem(item);
        return AppDriver.open(screen);
    }

    @Test
    public void notificationsListEachKindOpenItsScreenAndMarkRead() {
        JsonObject event = row("owner_id", 2, "title", "Follow-up visit", "event_start_dt_tm", "2099-01-05 10:00:00",
                "event_end_dt_tm", "2099-01-05 10:30:00", "updated_at", "2026-12-01 10:00:00");
        JsonArray members = new JsonArray();
        members.add(1);
        event.add("members", members);
        app.backend.table("events", "id").insert(event);
        // The two circle rows carry their own fields instead of a notification message; the
        // private circle row is found later by its first-name text alone.
        app.backend.table("notifications", "id").insert(row("user_id", 1, "list", "group_circles",
                "group_circle_id", 5, "name", "Knee club", "owner_id", 2));
        app.backend.table("notifications", "id").insert(row("user_id", 1, "list", "private_circles",
                "private_circle_id", 2, "first_name", "Ann", "last_name", "Lee", "org_id", 1));
        JsonObject alert = notification("viewNotifications", "rpm_alert", "Blood pressure alert");
        JsonObject enrolment = notification("rpmBindNotifications", "rpm_enrolment", "Enrol in remote monitoring");
        notification("familyMemberNotifications", "fm_request_access", "Sam asks for access");

        NotificationsActivity screen = fromToolbar(R.id.action_notification, NotificationsActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_notifications_list);
        // Waits for exactly 12 items, not just for an adapter, so every row the loop below looks
        // for is in the list before any click.
        waitUntil("the notifications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        String[][] kinds = {{"Follow-up visit", "EventDetailActivity"}, {"Enrol in remote monitoring", "RPMEnrolmentActivity"},
                {"Sam asks for access", "FamilyMemberActivity"}, {"Knee club", "GroupCircleDetailsActivity"},
                {"Ann", "NonConnectedPrivateCircleDetailsActivity"}, {"Blood pressure alert", "RPMWebActivity"}};
        for (String[] kind : kinds) {
            // Clearing before each click makes getNextStartedActivity return what this row's click
            // started, not an entry left from an earlier row.
            Shadows.shadowOf(AppDriver.application()).clearNextStartedActivities();
            AppDriver.click(rowWith(list, kind[0]));
            ShadowLooper.idleMainLooper();
            // The greedy regex strips everything up to the last dot, so a short class name such as
            // ".ui.activities.RPMWebActivity" becomes "RPMWebActivity".
            assertEquals(kind[1], Shadows.shadowOf(AppDriver.application()).getNextStartedActivity()
                    .getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        // Opening the RPM alert marks it read, and so does the action on the enrolment row; the
        // list then leaves them out.
        waitUntil("the alert marked read", () -> alert.has("viewed") && rowWith(list, "Blood pressure alert") == null);
        AppDriver.click(rowWith(list, "Enrol in remote monitoring").findViewById(R.id.iv_notification_action));
        waitUntil("the enrolment marked read", () -> enrolment.has("viewed") && rowWith(list, "Enrol in remote monitoring") == null);
    }

    /** The row that shows the text, scrolled onto the screen as a person scrolls to it; null if no row does. */
    private static View rowWith(RecyclerView list, String text) {
        // The adapter is read again on each pass because rows leave the list once they are marked
        // read; a null adapter ends the search with null.
        for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
            View row = AppDriver.rowOnScreen(list, position);
            // contains compares whole strings, so the text must equal one shown TextView exactly,
            // trailing space included, as in the "My relation to ..." labels; the first matching
            // position wins.
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void notificationMessagesAreListed() {
        // Only the first message belongs to user 1; the second is for user 2, and the wait for
        // exactly one item shows that the screen lists only the signed-in user's messages.
        app.backend.table("notification_messages", "id").insert(row("user_id", 1, "notification_message",
                "Your report is ready", "action", "report", "notification_type", "2", "updated_at", "2026-12-01 10:00:00"));
        app.backend.table("notification_messages", "id").insert(row("user_id", 2, "notification_message",
                "For the doctor only", "action", "report", "notification_type", "2", "updated_at", "2026-12-01 10:00:00"));
        NotificationMessageActivity screen = fromToolbar(R.id.action_message, NotificationMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_notifications_list);
        waitUntil("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Idling lets the bound rows lay out; texts(list) is passed as the assertion message, so a
        // failure prints what was on the screen.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list).toString(), texts(list).contains("Your report is ready"));
    }

    private JsonObject member(String circleName, String status) {
        // All members share circle 40 and differ only in name, status and the e-mail built from
        // the name.
        return app.backend.table("family_members", "id").insert(row("user_id", 1, "circle_name", circleName,
                "circle_id", 40, "member_type", "family", "status", status, "relation", "Son",
                "fm_relation_with_user", "Father", "email", circleName + "@example.com"));
    }

    @Test
    public void familyMembersAskingForAccessAreAcceptedOrDeclined() {
        notification("familyMemberNotifications", "fm_request_access", "Sam asks for access");
        JsonObject sam = member("Sam", "pending_approval");
        JsonObject kim = member("Kim", "pending_approval");
        member("Lou", "active");
        FamilyMemberActivity screen = familyScreenFromTheAccessRequest();
        RecyclerView members = screen.findViewById(R.id.rv_family_member);
        // Waiting for the third member's row shows that the list has loaded before the accept and
        // decline buttons are used.
        waitUntil("the members", () -> rowWith(members, "My relation to Lou ") != null);

        AppDriver.click(rowWith(members, "My relation to Sam ").findViewById(R.id.bt_accept));
        // Both the stored status and the hidden accept button must hold before the wait ends, so
        // the test covers the backend update and the row's refresh.
        waitUntil("Sam accepted", () -> "active".equals(sam.get("status").getAsString())
                && !rowWith(members, "My relation to Sam ").findViewById(R.id.bt_accept).isShown());
        AppDriver.click(rowWith(members, "My relation to Kim ").findViewById(R.id.bt_decline));
        waitUntil("Kim declined", () -> "declined".equals(kim.get("status").getAsString())
                && !rowWith(members, "My relation to Kim ").findViewById(R.id.bt_decline).isShown());
        // Declining keeps the former status in previous_status on the backend row.
        assertEquals("pending_approval", kim.get("previous_status").getAsString());
    }

    @Test
    public void aFamilyMemberUpdateTheServerRefusesShowsAnError() {
        notification("familyMemberNotifications", "fm_request_access", "Sam asks for access");
        JsonObject sam = member("Sam", "pending_approval");
        FamilyMemberActivity screen = familyScreenFromTheAccessRequest();
        RecyclerView members = screen.findViewById(R.id.rv_family_member);
        waitUntil("the members", () -> rowWith(members, "My relation to Sam ") != null);
        // Sam withdrew the request in the meantime.
        app.backend.table("family_members", "id").remove(sam.get("id").getAsInt());
        AppDriver.click(rowWith(members, "My relation to Sam ").findViewById(R.id.bt_accept));
        AppDriver.awaitDialog(screen.getString(R.string.failure_default_message));
        assertEquals("pending_approval", sam.get("status").getAsString());
    }

    /** The family screen, opened from the notification of Sam's access request. */
    private FamilyMemberActivity familyScreenFromTheAccessRequest() {
        // Callers must insert the fm_request_access notification first; its row is found by its
        // message text and clicked.
        NotificationsActivity notifications = fromToolbar(R.id.action_notification, NotificationsActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rv_notifications_list);
        waitUntil("the notification", () -> rowWith(list, "Sam asks for access") != null);
        AppDriver.click(rowWith(list, "Sam asks for access"));
        return AppDriver.open(FamilyMemberActivity.class);
    }
}
