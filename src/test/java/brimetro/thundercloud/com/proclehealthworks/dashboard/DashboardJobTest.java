/*
 * Checks the dashboard against a fake backend: the feed with its search, filters and
 * pull-to-refresh, the events list and notification badge, the timezone prompt, and the email and
 * phone verification prompts. Each test seeds rows straight into backend tables or posts them
 * through a separate session as another device would. It then signs in and polls with waitUntil
 * until the UI shows the expected state. The helpers share a fixed count of seeded notes: the
 * patient starts with two rows in the feed, and every added note the patient can see raises that
 * count by one. refresh, popupRow and shown read the UI the same way in every test.
 */
package brimetro.thundercloud.com.proclehealthworks.dashboard;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static brimetro.thundercloud.com.proclehealthworks.dashboard.Screens.row;
import static brimetro.thundercloud.com.proclehealthworks.dashboard.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.NotesJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.chat.ChatJobTest;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EventDetailActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.RPMEnrolmentActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.EventsListDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** A note as the owner's own client (another device) creates it, shared with the private circles named. */
    private void note(int owner, String title, String mediaType, String privateCircles) throws Exception {
        // Posts through a new session for the owner, so the note arrives as if created elsewhere
        // and not through this dashboard. The row pairs become the JSON body, and an empty
        // privateCircles shares it with no circle.
        ChatJobTest.post(app.backend.url(), app.backend.newSession(owner), "api/note", row("title", title,
                "description", title + " notes", "media_type", mediaType, "knowledge_type", "individual",
                "private_circles", privateCircles).toString());
    }

    private static void refresh(DashboardActivity dashboard) {
        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipe_container);
        // setRefreshing(true) alone does not call the refresh listener, so the layout's stored
        // listener is invoked directly to start the reload.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) Screens.field(swipe, "mListener")).onRefresh();
        // The dashboard clears the refreshing flag when the reload ends, which makes it the signal
        // that new rows are in.
        waitUntil("the refresh", () -> !swipe.isRefreshing());
    }

    /** The popup list's row at that position, once the popup has laid it out. */
    private static View popupRow(ListView list, int position) {
        // A ListView creates child views only after layout, so getChildAt stays null until the
        // popup has been laid out.
        waitUntil("row " + position + " of the popup", () -> list.getChildAt(position) != null);
        return list.getChildAt(position);
    }

    private static int shown(DashboardActivity dashboard) {
        RecyclerView feed = dashboard.findViewById(R.id.rvFeed);
        // Counts as zero while the list has no adapter or is not visible on screen, so a hidden
        // feed never passes a row count check.
        return feed.getAdapter() == null || !feed.isShown() ? 0 : feed.getAdapter().getItemCount();
    }

    @Test
    public void theFeedLoadsWithThePermissionsThatAndroid13AndLaterCanGrant() {
        // Since Android 13 the storage permissions are never granted; the media ones replace them.
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        // Two rows means the feed loaded the patient's two seeded notes without asking for storage
        // permissions.
        waitUntil("the feed", () -> shown(dashboard) == 2);
    }

    @Test
    public void aSystemNoteThatEndsWithItsLinkShowsAsOneLine() throws Exception {
        // Posted as user 2 but as a system note in circle 1, so it shows in the patient's feed as
        // a third row.
        ChatJobTest.post(app.backend.url(), app.backend.newSession(2), "api/note", row("title", "Reading",
                "description", "Blood pressure is high: <a href='" + app.backend.url() + "rpm'>View</a>",
                "media_type", "written", "knowledge_type", "system", "private_circles", "1").toString());
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        waitUntil("the feed", () -> shown(dashboard) == 3);
        // The anchor markup is dropped and only its link text is kept, right after the sentence on
        // the same line.
        assertTrue(texts(dashboard.findViewById(R.id.rvFeed)).contains("Blood pressure is high: View"));
    }

    @Test
    public void feedListsTheUsersRowsWithSearchFilterAndPullToRefresh() throws Exception {
        // Besides the seeded notes that the patient sees (the own "Blood pressure log" and the
        // doctor's "Walking plan" in Heart Care; the doctor's "Clinic hours" is not shared).
        note(2, "Knee exercise video", "video", "1");
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        // Three rows: the two seeded ones plus the video note shared into circle 1.
        waitUntil("the feed", () -> shown(dashboard) == 3);
        assertTrue(texts(dashboard.findViewById(R.id.rvFeed)).contains("Knee exercise video"));

        ((SearchView) dashboard.findViewById(R.id.searchView)).setQuery("video", false);
        // Of the three titles, only one contains "video".
        waitUntil("the search result", () -> shown(dashboard) == 1);
        assertTrue(texts(dashboard.findViewById(R.id.rvFeed)).contains("Knee exercise video"));
        ((SearchView) dashboard.findViewById(R.id.searchView)).setQuery("", false);
        waitUntil("the whole feed again", () -> shown(dashboard) == 3);

        // The media filter: "video" is unticked, so only the written notes are left.
        AppDriver.click(dashboard.findViewById(R.id.mediaDropdownLayout));
        ListPopupWindow popup = Screens.field(dashboard, "popupWindow");
        ListView list = popup.getListView();
        // Row 2 of this popup is the video entry; ticking it off leaves the two written notes.
        AppDriver.click(popupRow(list, 2).findViewById(R.id.parentLayout));
        waitUntil("the filtered feed", () -> shown(dashboard) == 2);
        assertTrue(texts(dashboard.findViewById(R.id.rvFeed)).contains("Walking plan"));
        // Done, the popup's last row, closes it; the filter stays.
        AppDriver.click(popupRow(list, list.getAdapter().getCount() - 1).findViewById(R.id.parentLayout));
        assertFalse(popup.isShowing());
        assertEquals(2, shown(dashboard));

        // Owned by the patient and shared with no circle, yet it shows after refresh because its
        // owner is the viewer.
        note(1, "Glucose readings", "written", "");
        refresh(dashboard);
        // The filter is still set and the new note is written, so the count goes from 2 to 3.
        waitUntil("the refreshed feed", () -> shown(dashboard) == 3);
        assertTrue(texts(dashboard.findViewById(R.id.rvFeed)).contains("Glucose readings"));
    }

    @Test
    public void aNoteSavedOnTheNotesScreenIsListedInTheFeed() {
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        waitUntil("the feed", () -> shown(dashboard) == 2);
        AppDriver.click(dashboard.findViewById(R.id.action_notes));
        NotesActivity notes = AppDriver.open(NotesActivity.class);
        NotesJobTest.form(notes).titleEditText.setText("Glucose readings");
        // The save button may sit below the visible form, so it is scrolled into view before the
        // click.
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        AppDriver.answerDialog(notes.getString(R.string.note_creation_success_msg), DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog closes the notes screen, and the dashboard needs a refresh
        // to pick up the new note.
        assertTrue(notes.isFinishing());
        refresh(dashboard);
        waitUntil("the note in the feed", () -> shown(dashboard) == 3);
        assertTrue(texts(dashboard.findViewById(R.id.rvFeed)).contains("Glucose readings"));
        // The owner is the signed-in patient, user 1, and no other account.
        assertEquals(1, app.backend.table("notes", "id").find("title", "Glucose readings").get("owner_id").getAsInt());
    }

    @Test
    public void upcomingEventsShowInTheBadgeAndTheListAndOpenTheirScreens() {
        JsonObject event = row("owner_id", 2, "title", "Follow-up visit", "event_start_dt_tm", "2099-01-05 10:00:00",
                "event_end_dt_tm", "2099-01-05 10:30:00", "event_type", "Telemedicine", "description", "Knee");
        JsonArray members = new JsonArray();
        // User 1, the patient, is the event's member, which is what puts it in the patient's
        // events list.
        members.add(1);
        event.add("members", members);
        app.backend.table("events", "id").insert(event);
        // An RPM enrolment notification for the patient; its oemId and token end up in the
        // enrolment URL checked below.
        app.backend.table("notifications", "id").insert(row("user_id", 1, "list", "rpmBindNotifications",
                "action", "rpm_enrolment", "notification_message", "Enrol in remote monitoring",
                "token", "t0k3n", "oemId", "7", "notification_type", "8"));
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        waitUntil("the events list", () -> AppDriver.shownDialog() instanceof EventsListDialog);
        Dialog dialog = AppDriver.shownDialog();
        RecyclerView rows = dialog.findViewById(R.id.recycler_view);
        waitUntil("both rows", () -> rows.getChildCount() == 2);
        assertTrue(texts(rows).contains("Follow-up visit"));
        assertTrue(texts(rows).contains("Enrol in remote monitoring"));

        // Row 0 is the event, so its join button opens the event's detail screen and not the
        // enrolment page.
        AppDriver.click(rows.getChildAt(0).findViewById(R.id.btnJoin));
        Intent detail = AppDriver.awaitStarted(EventDetailActivity.class);
        // insert put the assigned id into the event object, so the detail intent must carry that
        // same id.
        assertEquals(event.get("id").getAsLong(), detail.getLongExtra("EventId", 0));
        assertTrue(!dialog.isShowing());
        // The dialog closed and the feed loaded; then the badge counts both notifications.
        waitUntil("the badge", () -> {
            Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
            LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.action_notification).getIcon();
            Object badge = icon.findDrawableByLayerId(R.id.ic_badge);
            // The badge keeps its text in a private field; "2" counts the event and the enrolment
            // notification.
            return "2".equals(Screens.field(badge, "badgeText"));
        });
    }

    @Test
    public void anEventsListRpmRowOpensTheEnrolmentPage() {
        app.backend.table("notifications", "id").insert(row("user_id", 1, "list", "rpmBindNotifications",
                "action", "rpm_enrolment", "notification_message", "Enrol in remote monitoring",
                "token", "t0k3n", "oemId", "7", "notification_type", "8"));
        Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        waitUntil("the events list", () -> AppDriver.shownDialog() instanceof EventsListDialog);
        RecyclerView rows = AppDriver.shownDialog().findViewById(R.id.recycler_view);
        waitUntil("the row", () -> rows.getChildCount() == 1);
        AppDriver.click(rows.getChildAt(0).findViewById(R.id.btnJoin));
        Intent enrolment = AppDriver.awaitStarted(RPMEnrolmentActivity.class);
        // The enrolment page's URL is built from the notification's oemId and token.
        assertTrue(enrolment.getStringExtra("WEB_VIEW_URL").endsWith("terms-and-conditions-rpm/7?token=t0k3n"));
    }

    @Test
    public void aDeviceInAnotherTimezoneOffersToUpdateTheProfileTimezone() {
        // The default timezone is global to the JVM, so it is saved here and restored in finally,
        // or later tests would run in New York time.
        java.util.TimeZone device = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
            // Accepting the warning changes the profile timezone, both in the session preferences
            // and on the backend user.
            AppDriver.answerDialog("Warning", DialogInterface.BUTTON_POSITIVE);
            waitUntil("the profile timezone", () -> "Eastern Standard Time (EST)".equals(
                    SessionPreferences.getInstance().getUserTimezone()));
            assertEquals("Eastern Standard Time (EST)", app.backend.users().get(1).get("timezone").getAsString());
        } finally {
            java.util.TimeZone.setDefault(device);
        }
    }

    private static String message(Dialog dialog) {
        // Reads the message through Robolectric's shadow, which works only for a framework
        // AlertDialog; any other dialog type fails the cast.
        return String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage());
    }

    /** The dashboard's prompt to verify an address, with that title; it names the address. */
    private static Dialog prompt(String title, String address) {
        Dialog prompt = AppDriver.awaitDialog(title);
        assertTrue(message(prompt).contains(address));
        return prompt;
    }

    @Test
    public void anUnverifiedEmailGetsItsVerificationLinkSent() {
        app.backend.users().get(1).addProperty("is_email_verified", 0);
        Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        // Accepting asks the server to send the link, and the backend records each address it sent
        // one to.
        AppDriver.answerDialog(prompt("Email unverified", AppDriver.PATIENT), DialogInterface.BUTTON_POSITIVE);
        AppDriver.awaitDialog("A verification link has been sent.");
        assertEquals("[\"" + AppDriver.PATIENT + "\"]", app.backend.users().get(1).get("verification_links_sent").toString());
    }

    @Test
    public void anUnverifiedPhoneCanBeDismissedForGood() {
        app.backend.users().get(1).addProperty("is_phone_no_verified", 0);
        Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        // The neutral button offers to dismiss the prompt, and the positive answer on the next
        // dialog confirms it.
        AppDriver.answerDialog(prompt("Mobile number unverified", "9876543210"), DialogInterface.BUTTON_NEUTRAL);
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the dismissal", () -> app.backend.users().get(1).has("verification_dismissed"));
        // After the server records the dismissal, the stored phone status is reset to -1.
        waitUntil("the status reset", () -> SessionPreferences.getInstance().getPhoneNumberVerifiedStatus() == -1);
    }

    @Test
    public void theLastFeedFilterLeftCannotBeUnticked() {
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        waitUntil("the feed", () -> shown(dashboard) == 2);
        AppDriver.click(dashboard.findViewById(R.id.kmDropdownLayout));
        ListView list = ((ListPopupWindow) Screens.field(dashboard, "popupWindow")).getListView();
        // Rows 1 to 3 are unticked one after another; the third would leave no filter at all, so
        // it is refused.
        for (int row = 1; row <= 3; row++) {
            AppDriver.click(popupRow(list, row).findViewById(R.id.parentLayout));
        }
        assertNotNull(AppDriver.dialogShowing(dashboard.getString(R.string.filter_error)));
        // Group circles alone stay selected, and the note shared with the doctor is filtered out.
        assertEquals(dashboard.getString(R.string.group_circles), ((android.widget.TextView) dashboard.findViewById(R.id.kmTypeTitle)).getText().toString());
        waitUntil("the filtered feed", () -> shown(dashboard) == 1);
        assertTrue(texts(dashboard.findViewById(R.id.rvFeed)).contains("Walking plan"));
    }

    @Test
    public void aVerificationLinkTheServerRefusesShowsItsMessage() {
        app.backend.users().get(1).addProperty("is_email_verified", 0);
        Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Dialog prompt = prompt("Email unverified", AppDriver.PATIENT);
        // The email was verified on another device in the meantime.
        app.backend.users().get(1).addProperty("is_email_verified", 1);
        AppDriver.answerDialog(prompt, DialogInterface.BUTTON_POSITIVE);
        AppDriver.awaitDialog("Nothing to verify");
        // The refused request records no sent link.
        assertTrue(!app.backend.users().get(1).has("verification_links_sent"));
    }
}
