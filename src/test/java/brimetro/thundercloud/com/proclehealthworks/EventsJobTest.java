/*
 * Drives the app's events screens under Robolectric against the backend held by the AppDriver
 * rule. Tests seed rows in its "events" and "collaborations" tables, sign in, and go from the
 * dashboard through the month calendar and the day view into the create form or the event detail.
 * They then assert on the backend's rows and on the intents that were started. Helpers build times
 * in the device's zone, write them in UTC as the backend stores them, and find cells and blocks by
 * walking the view tree. Every step that follows a fetch polls with waitUntil, because results
 * arrive asynchronously.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.open;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.Event;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CreateEventActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.PaymentsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EventDayActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EventDetailActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EventActivity;

/** The calendar, the day view, creating events and the event detail, from the dashboard on. */
@RunWith(RobolectricTestRunner.class)
public class EventsJobTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own driver
     * and backend through this field; all helpers below read app.backend.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /** A day of this month (plus months) at the hour, in the device's zone. */
    static Calendar day(int months, int day, int hour) {
        // The month is added before the day is set, so day(1, 12, 9) is 09:00:00.000 on the 12th
        // of next month whatever today's date is.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MONTH, months);
        time.set(Calendar.DAY_OF_MONTH, day);
        time.set(Calendar.HOUR_OF_DAY, hour);
        // Minutes, seconds and milliseconds are zeroed so a slot built from this time compares
        // exactly with getTime() later, as the free-slot assertion does.
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    /** An event in the backend's table as api/event stores it; invitees answer with status 1 (asked). */
    public JsonObject event(int owner, String type, String title, Calendar start, int... invitees) {
        // The backend keeps times as UTC strings in this pattern. A local 09:00 in a zone two
        // hours ahead of UTC is therefore stored as "07:00:00".
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject collaboration = new JsonObject();
        collaboration.addProperty("state", "Scheduled");
        collaboration.addProperty("room_name", "room-" + title);
        // The collaboration is inserted first because the event needs its "id", which the insert
        // puts on this object.
        app.backend.table("collaborations", "id").insert(collaboration);
        JsonObject event = new JsonObject();
        event.addProperty("title", title);
        event.addProperty("description", title);
        event.addProperty("event_type", type);
        event.addProperty("call_type", 1);
        event.addProperty("event_start_dt_tm", utc.format(start.getTime()));
        // The end is start plus 30 minutes in milliseconds; SimpleDateFormat.format accepts the
        // Number as epoch millis.
        event.addProperty("event_end_dt_tm", utc.format(start.getTimeInMillis() + 30 * 60000));
        event.addProperty("owner_id", owner);
        event.addProperty("recording_type", "Composite");
        event.addProperty("require_recording", 1);
        // The first invitee also becomes the default private circle; with no invitees this is 0.
        event.addProperty("default_private_circle", invitees.length > 0 ? invitees[0] : 0);
        event.add("group_circle_members", new JsonArray());
        JsonArray list = new JsonArray();
        for (int id : invitees) {
            JsonObject invitee = new JsonObject();
            invitee.addProperty("user_id", id);
            // Every invitee starts at 1. The tests expect 2 after an accept and 3 after a decline.
            invitee.addProperty("status_flag", 1);
            list.add(invitee);
        }
        event.add("invitees", list);
        JsonArray members = new JsonArray();
        for (int id : invitees) {
            members.add(id);
        }
        event.add("members", members);
        // The two rows are linked both ways. The event's own id exists only after its insert, so
        // event_id is written onto the collaboration afterwards.
        event.addProperty("collaboration_id", collaboration.get("id").getAsInt());
        app.backend.table("events", "id").insert(event);
        collaboration.add("event_id", event.get("id"));
        return event;
    }

    /** Signs in and opens the month calendar from the dashboard's bottom bar. */
    EventActivity openCalendar(String user, String password) {
        // Signs in, taps the events item of the bottom bar, and waits for the month's fetch, so
        // callers can read the marked days at once.
        DashboardActivity dashboard = app.signIn(user, password);
        AppDriver.click(dashboard.findViewById(R.id.action_events));
        EventActivity calendar = open(EventActivity.class);
        monthLoaded(calendar);
        return calendar;
    }

    /** Waits until the calendar's progress dialog, shown while it fetches the month's events, is gone. */
    static void monthLoaded(EventActivity calendar) {
        // Polls until no dialog with the please-wait text is showing.
        waitUntil("the month's events", () -> AppDriver.dialogShowing(calendar.getString(R.string.dialog_please_wait)) == null);
    }

    /**
     * Days that have events are shown as selected dates of the widget. CalendarDay.from keeps only
     * the date, so the hour of the Calendar passed in does not matter.
     */
    static boolean marked(EventActivity activity, Calendar day) {
        MaterialCalendarView calendar = activity.findViewById(R.id.calenderEvent);
        return calendar.getSelectedDates().contains(CalendarDay.from(day));
    }

    /** Taps the calendar's day as a person would. */
    static void tapDay(EventActivity activity, Calendar day) throws Exception {
        // Fails with the date in the message when no visible cell shows that day, for example when
        // the pager is on another month.
        View view = find(activity.findViewById(R.id.calenderEvent), CalendarDay.from(day));
        assertNotNull("no cell for " + day.getTime(), view);
        AppDriver.click(view);
    }

    /**
     * Depth-first search for a visible view whose class is named "DayView"; its date is read
     * through the declared getDate method by reflection. A DayView showing another date returns
     * null without looking further down. Hidden pages of the pager are skipped by the isShown
     * check. The first match in child order wins.
     */
    private static View find(View view, CalendarDay day) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            java.lang.reflect.Method getDate = view.getClass().getDeclaredMethod("getDate");
            getDate.setAccessible(true);
            return day.equals(getDate.invoke(view)) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The day view's blocks, by their text. */
    static TextView block(EventDayActivity activity, String text) {
        // The blocks are the TextView children of the day view's first child. The first one whose
        // text equals the argument exactly is returned, or null. The empty string matches the
        // block that marks a picked free slot.
        ViewGroup day = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendarDayView)).getChildAt(0);
        for (int i = 0; i < day.getChildCount(); i++) {
            if (day.getChildAt(i) instanceof TextView && text.equals(((TextView) day.getChildAt(i)).getText().toString())) {
                return (TextView) day.getChildAt(i);
            }
        }
        return null;
    }

    /** Touches the day view's free time at the hour, as a finger would. */
    static void tapTime(EventDayActivity activity, int hour) {
        ViewGroup day = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendarDayView)).getChildAt(0);
        // The day view lays out 60 dp per hour, as the top-margin assertion also assumes. The
        // extra 2 px puts the touch just inside the hour. Example: density 2 and hour 11 give y =
        // 11 × 2 × 60 + 2 = 1322.
        float y = hour * day.getResources().getDisplayMetrics().density * 60 + 2;
        // The down event at x 10 gives the view the touch position first; the click that follows
        // acts on it.
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        AppDriver.click(day);
    }

    @Test
    public void dayViewShowsTheDaysEventsOpensOneAndPicksAFreeSlot() throws Exception {
        // Seeds an owned event at 9:00, an invitation at 15:00 and an event on the next day. The
        // nine o'clock time is also the day to open.
        Calendar morning = day(1, 12, 9);
        event(1, "Internal_Call", "Checkup", morning);
        event(2, "Internal_Call", "Review", day(1, 12, 15), 1);
        event(1, "Internal_Call", "Other day", day(1, 13, 9));
        // Two hours from 6:30, so a slot from 7:00 lies wholly inside it.
        Calendar early = day(1, 12, 6);
        early.add(Calendar.MINUTE, 30);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The end is changed after the insert to 8:30, two hours after the 6:30 start. The test
        // relies on the backend seeing this change on the returned object.
        event(1, "Internal_Call", "Long", early).addProperty("event_end_dt_tm", utc.format(early.getTimeInMillis() + 120 * 60000));
        EventDayActivity dayView = openDay(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD, morning);
        // The test waits for the invited event, so both owned and invited events have loaded
        // before the checks below.
        waitUntil("the day's events", () -> block(dayView, "Review") != null);
        assertNotNull(block(dayView, "Checkup"));
        assertNull(block(dayView, "Other day"));
        // The block's top margin is 9 hours × 60 dp, with a tolerance of 1 px.
        assertEquals(9 * 60 * dayView.getResources().getDisplayMetrics().density,
                ((ViewGroup.MarginLayoutParams) block(dayView, "Checkup").getLayoutParams()).topMargin, 1);

        AppDriver.click(block(dayView, "Review"));
        Intent detail = AppDriver.awaitStarted(EventDetailActivity.class);
        // The detail screen receives the backend row id of the tapped event as the long extra
        // "EventId".
        assertEquals(app.backend.table("events", "id").find("title", "Review").get("id").getAsLong(),
                detail.getLongExtra("EventId", 0));

        // 7:00 lies inside the 6:30–8:30 event, so tapping it must add no empty selection block.
        tapTime(dayView, 7);
        assertNull(block(dayView, ""));
        // 11:00 is free, so tapping it adds an empty block for the picked slot.
        tapTime(dayView, 11);
        assertNotNull(block(dayView, ""));
        Shadows.shadowOf(dayView).clickMenuItem(R.id.action_create_event);
        Intent create = AppDriver.awaitStarted(CreateEventActivity.class);
        // The create menu hands on the picked slot as a serialized Event. Its start must equal
        // 11:00 on the event day, and the flow extra must be 201.
        Event slot = (Event) create.getSerializableExtra("selected_time_slot");
        assertEquals(day(1, 12, 11).getTime(), slot.getStartTime().getTime());
        assertEquals(201, create.getIntExtra("coming_from_which_flow", 0));
    }

    /** Touches a date or time field of the form, then sets the picker that opens and presses OK. */
    static void pick(CreateEventActivity form, int field, Calendar value) {
        // The form's date and time fields react to a touch down followed by up, not to a plain
        // click.
        View view = form.findViewById(field);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Takes the most recently shown dialog that is still showing and is a date or time picker.
        // get() throws when the touch opened none.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.isShowing() && (shown instanceof DatePickerDialog || shown instanceof TimePickerDialog))
                .reduce((earlier, later) -> later).get();
        if (picker instanceof DatePickerDialog) {
            ((DatePickerDialog) picker).updateDate(value.get(Calendar.YEAR), value.get(Calendar.MONTH), value.get(Calendar.DAY_OF_MONTH));
        } else {
            ((TimePickerDialog) picker).updateTime(value.get(Calendar.HOUR_OF_DAY), value.get(Calendar.MINUTE));
        }
        // Pressing the positive button hands the value to the form, just as OK would.
        AppDriver.answerDialog(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Reads the text of the TextView with the given id as a String.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalEventIsCreatedFromTheCalendarOnlyWithAFutureStart() {
        EventActivity calendar = openCalendar(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Shadows.shadowOf(calendar).clickMenuItem(R.id.action_create_event);
        CreateEventActivity form = open(CreateEventActivity.class);
        // Today's start date is kept so the test can check that rejecting a past date leaves the
        // field as it was.
        String today = text(form, R.id.startDay);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Yesterday is refused: a past-date toast appears and the field keeps today.
        pick(form, R.id.startDay, yesterday);
        assertEquals(form.getString(R.string.past_date), ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(form, R.id.startDay));

        // Tomorrow at 10:30; the seconds and milliseconds still come from now.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 1);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 30);
        pick(form, R.id.startDay, start);
        pick(form, R.id.startTime, start);
        // A personal event defaults to 15 minutes, so its end reads 10:45 AM.
        assertEquals("10:45 AM", text(form, R.id.endTime));
        ((EditText) form.findViewById(R.id.subject)).setText("Blood test");
        AppDriver.click(AppDriver.scrollTo(form.findViewById(R.id.createEvent)));
        AppDriver.awaitStarted(EventActivity.class);
        JsonObject event = app.backend.table("events", "id").find("title", "Blood test");
        assertEquals(1, event.get("owner_id").getAsInt());
        assertEquals("Internal_Call", event.get("event_type").getAsString());
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Only hours and minutes are formatted, then ":00" is appended. The backend must store
        // whole minutes even though the start carries the current seconds.
        assertEquals(utc.format(start.getTime()) + ":00", event.get("event_start_dt_tm").getAsString());
        assertEquals(utc.format(start.getTimeInMillis() + 15 * 60000) + ":00", event.get("event_end_dt_tm").getAsString());
        // The form closes itself after a successful create.
        assertTrue(form.isFinishing());
    }

    /** Two days on at 10:00, in the device's zone. */
    public static Calendar soon() {
        // Ten o'clock today, then two days later. add(DATE) rolls over into the next month, so on
        // the 30th this gives the 2nd of next month.
        Calendar start = day(0, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 10);
        start.add(Calendar.DATE, 2);
        return start;
    }

    /** From sign-in through the calendar to the day view of the start's day. */
    EventDayActivity openDay(String user, String password, Calendar start) throws Exception {
        EventActivity calendar = openCalendar(user, password);
        // The pager is moved forward exactly one month when the start is not in the current month;
        // soon() is never further away than that.
        if (start.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            View months = calendar.findViewById(R.id.mcv_pager);
            // The current scroll offset is recorded so the wait can tell when the pager has moved
            // one full page width.
            int shown = months.getScrollX();
            AppDriver.click(calendar.findViewById(R.id.imgEventNext));
            AppDriver.animate(months, "the next month", () -> months.getScrollX() == shown + months.getWidth());
        }
        // Waiting for the day to be marked shows that the new month's events have been fetched
        // before the cell is tapped.
        waitUntil("the event's day marked", () -> marked(calendar, start));
        tapDay(calendar, start);
        return open(EventDayActivity.class);
    }

    /** Taps the event on the day view and opens the detail it starts. */
    static EventDetailActivity openDetail(EventDayActivity dayView, String title) {
        // The detail is ready once its event-type label has text, which shows the detail fetch has
        // finished.
        waitUntil("the day's events", () -> block(dayView, title) != null);
        AppDriver.click(block(dayView, title));
        EventDetailActivity detail = open(EventDetailActivity.class);
        waitUntil("the detail", () -> !text(detail, R.id.tvEventType).isEmpty());
        return detail;
    }

    public EventDetailActivity openDetail(String user, String password, String title) throws Exception {
        // Combines the helpers for events created with soon(): calendar, day view, then the detail
        // of the given title.
        return openDetail(openDay(user, password, soon()), title);
    }

    /**
     * Returns the invitee's status_flag, or 0 when the user is not an invitee. It reads the seeded
     * object, so the backend's updates to it are visible here.
     */
    static int answer(JsonObject event, int user) {
        for (com.google.gson.JsonElement invitee : event.getAsJsonArray("invitees")) {
            if (invitee.getAsJsonObject().get("user_id").getAsInt() == user) {
                return invitee.getAsJsonObject().get("status_flag").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void inviteeAcceptsOrDeclinesAnInvitation() throws Exception {
        // The second invitation is two hours later on the same day, so both appear in one day
        // view.
        JsonObject accepted = event(2, "Internal_Call", "Team sync", soon(), 1);
        Calendar later = soon();
        later.add(Calendar.HOUR_OF_DAY, 2);
        JsonObject declined = event(2, "Internal_Call", "Ward round", later, 1);
        EventDayActivity dayView = openDay(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD, soon());
        EventDetailActivity detail = openDetail(dayView, "Team sync");
        assertEquals("Team sync", text(detail, R.id.tvEventTitle));
        // Join stays hidden until the invitee has accepted.
        assertEquals(View.GONE, detail.findViewById(R.id.buttonJoin).getVisibility());
        AppDriver.click(detail.findViewById(R.id.buttonAccept));
        waitUntil("the join button", () -> detail.findViewById(R.id.buttonJoin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.buttonAccept).getVisibility());
        // Accepting moves the invitee's status from 1 to 2.
        assertEquals(2, answer(accepted, 1));

        EventDetailActivity second = openDetail(dayView, "Ward round");
        AppDriver.click(second.findViewById(R.id.buttonDecline));
        // Declining asks for confirmation; after the positive answer the status becomes 3 and the
        // detail closes.
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the detail to close", second::isFinishing);
        assertEquals(3, answer(declined, 1));
    }

    @Test
    public void ownerCancelsAnEvent() throws Exception {
        event(2, "Internal_Call", "Handover", soon(), 1);
        // The doctor, user 2, owns this event, so the accept button is labelled start call.
        EventDetailActivity detail = openDetail(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, "Handover");
        assertEquals(detail.getString(R.string.start_call), text(detail, R.id.buttonAccept));
        // For the owner the decline button cancels: once confirmed, the event row is removed.
        AppDriver.click(detail.findViewById(R.id.buttonDecline));
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the detail to close", detail::isFinishing);
        assertNull(app.backend.table("events", "id").find("title", "Handover"));
    }

    @Test
    public void ownerStartsTheCallOnceThePatientHasACard() throws Exception {
        JsonObject event = event(2, "Telemedicine", "Consultation", soon(), 1);
        // Removes the patient's cards so that starting a telemedicine call is refused first.
        noCards(1);
        EventDetailActivity detail = openDetail(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, "Consultation");
        AppDriver.click(detail.findViewById(R.id.buttonAccept));
        android.app.Dialog noCard = AppDriver.awaitDialog(detail.getString(R.string.error_patient_has_not_added_card));
        // The refused start leaves the collaboration in "Scheduled".
        assertEquals("Scheduled", collaboration(event).get("state").getAsString());
        noCard.dismiss();

        // After a card is added for user 1, the same tap starts the call and marks the
        // collaboration "Started".
        JsonObject card = new JsonObject();
        card.addProperty("user_id", 1);
        app.backend.table("cards", "id").insert(card);
        AppDriver.click(detail.findViewById(R.id.buttonAccept));
        Intent call = AppDriver.awaitStarted(BrimetroCallActivity.class);
        assertEquals("Started", collaboration(event).get("state").getAsString());
        // The call screen gets the collaboration's room name and is told this side initiates a
        // telemedicine call.
        assertEquals(collaboration(event).get("room_name").getAsString(), call.getStringExtra("room_name"));
        assertTrue(call.getBooleanExtra("isCallInitiator", false));
        assertTrue(call.getBooleanExtra("telemedecine_call", false));
    }

    JsonObject collaboration(JsonObject event) {
        // Reads the collaboration row that the event's collaboration_id points to.
        return app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt());
    }

    @Test
    public void inviteeJoinsAChargeableEventThroughThePaymentsScreen() throws Exception {
        JsonObject event = event(2, "Telemedicine", "Consultation", soon(), 1);
        // The collaboration is marked started, so the invitee may join at once.
        collaboration(event).addProperty("state", "Started");
        EventDetailActivity detail = openDetail(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD, "Consultation");
        AppDriver.click(detail.findViewById(R.id.buttonJoin));
        Intent payments = AppDriver.awaitStarted(PaymentsActivity.class);
        // Joining a chargeable event first opens payments with flow code 11.
        assertEquals(11, payments.getIntExtra("coming_from_which_flow", 0));
        // A successful payment result is fed back to the detail, which then starts the call.
        Shadows.shadowOf(detail).receiveResult(payments, android.app.Activity.RESULT_OK, null);
        Intent call = AppDriver.awaitStarted(BrimetroCallActivity.class);
        assertEquals(event.get("collaboration_id").getAsInt(), call.getIntExtra("collaboration_id", 0));
        // The invitee joins as a non-initiator and is added to the collaboration's joined list as
        // user 1.
        assertFalse(call.getBooleanExtra("isCallInitiator", true));
        assertTrue(collaboration(event).getAsJsonArray("joined").contains(new com.google.gson.JsonPrimitive(1)));
    }

    /** The patient's private circle as the doctor's circle list gives it. */
    static PrivateCircle patientCircle() {
        // Circle id and private circle id are 1, the patient's user id, so an event made from it
        // invites user 1.
        PrivateCircle circle = new PrivateCircle();
        circle.setCircleID("1");
        circle.setPrivateCircleId(1);
        circle.setFirstName("Pat");
        circle.setLastName("Jones");
        circle.setRoleNames("Patient");
        circle.setOrganization("Metro Health");
        circle.setPrivateCircleStatusFlag("3");
        return circle;
    }

    /** Signs in, opens the circle's screen as the circle list does, then its calendar's form. */
    CreateEventActivity openForm(String user, String password, Circle circle, int themeColor) {
        DashboardActivity dashboard = app.signIn(user, password);
        // The intent carries the circle and a resolved theme colour, as the circle list would pass
        // them.
        Intent details = new Intent(dashboard, ConnectedCircleDetailsActivity.class)
                .putExtra("circle_object", circle).putExtra("theme_color", dashboard.getResources().getColor(themeColor));
        // setup() runs the whole activity lifecycle so the menu can be clicked at once.
        ConnectedCircleDetailsActivity circleScreen = Robolectric.buildActivity(ConnectedCircleDetailsActivity.class, details).setup().get();
        Shadows.shadowOf(circleScreen).clickMenuItem(R.id.action_events);
        EventActivity calendar = open(EventActivity.class);
        monthLoaded(calendar);
        Shadows.shadowOf(calendar).clickMenuItem(R.id.action_create_event);
        return open(CreateEventActivity.class);
    }

    /** Takes away the user's saved cards (the payments area may seed some). */
    void noCards(int user) {
        // Removes every card row whose user_id matches, so a card check for that user fails.
        Backend.Table cards = app.backend.table("cards", "id");
        for (JsonObject card : cards.all()) {
            if (card.get("user_id").getAsInt() == user) {
                cards.remove(card.get("id").getAsInt());
            }
        }
    }

    static Calendar tomorrowAt(int hour, int minute) {
        // Tomorrow at the given hour and minute; seconds and milliseconds are left as they are
        // now.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 1);
        start.set(Calendar.HOUR_OF_DAY, hour);
        start.set(Calendar.MINUTE, minute);
        return start;
    }

    @Test
    public void telemedicineEventForAPatientIsCreatedAfterTheCardWarning() {
        noCards(1);
        CreateEventActivity form = openForm(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, patientCircle(), R.color.private_circle_theme_color);
        // For a patient's circle the subject is prefilled from both parties' names.
        assertEquals("Telemedicine event between Ann Lee and Pat Jones", text(form, R.id.subject));
        Calendar start = tomorrowAt(9, 0);
        pick(form, R.id.startDay, start);
        pick(form, R.id.startTime, start);
        // A telemedicine event defaults to 30 minutes, so the end reads 09:30 AM.
        assertEquals("09:30 AM", text(form, R.id.endTime));
        AppDriver.click(AppDriver.scrollTo(form.findViewById(R.id.createEvent)));
        AppDriver.awaitDialog("The patient has not added a card yet. Create the event anyway?");
        // No event is written while the no-card warning is open; only the positive answer creates
        // it.
        assertTrue(app.backend.table("events", "id").all().isEmpty());
        AppDriver.answerDialog("The patient has not added a card yet. Create the event anyway?", DialogInterface.BUTTON_POSITIVE);
        AppDriver.awaitStarted(EventActivity.class);
        JsonObject event = app.backend.table("events", "id").find("title", "Telemedicine event between Ann Lee and Pat Jones");
        assertEquals(2, event.get("owner_id").getAsInt());
        assertEquals("Telemedicine", event.get("event_type").getAsString());
        // The patient is invited with status 1.
        assertEquals(1, answer(event, 1));
    }

    /** The first view under root showing this text. */
    static View withText(View root, String text) {
        // Depth-first: the first TextView whose whole text equals the argument, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void groupCircleEventInvitesItsMembersAndAnInvitedContact() {
        GroupCircle group = new GroupCircle();
        group.setGroupCircleId("1");
        group.setGroupCircleName("Heart Care");
        group.setGroupCircleStatusFlag("3");
        CreateEventActivity form = openForm(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, group, R.color.group_circle_theme_color);
        pick(form, R.id.startDay, tomorrowAt(14, 0));
        pick(form, R.id.startTime, tomorrowAt(14, 0));
        ((EditText) form.findViewById(R.id.subject)).setText("Case review");

        // A third contact of the doctor's: the picker's list outgrows the screen.
        JsonObject paul = new JsonObject();
        // A third connection to the doctor, user 2, so the contact picker has three rows and must
        // scroll.
        paul.addProperty("from", 13);
        paul.addProperty("to", 2);
        paul.addProperty("connected", true);
        app.backend.table("private_circles", "id").insert(paul);

        AppDriver.click(AppDriver.scrollTo(form.findViewById(R.id.inviteMembers)));
        RecyclerView list = CirclesJobTest.contacts(form);
        assertEquals(3, list.getAdapter().getItemCount());
        ViewGroup row = null;
        // Brings rows onto the screen one position at a time until one holds the wanted name; the
        // row is the name view's parent.
        for (int position = 0; row == null; position++) {
            View name = withText(AppDriver.rowOnScreen(list, position), "Ms. Nora Price");
            row = name == null ? null : (ViewGroup) name.getParent();
        }
        // The row's third child is the selection tick. It is pressed and released around the
        // click, as a finger would do.
        View tick = row.getChildAt(2);
        tick.setPressed(true);
        AppDriver.click(tick);
        tick.setPressed(false);
        AppDriver.click(form.findViewById(R.id.invite));
        // The picker closes back onto the same form, which must now list the picked contact among
        // the attendees.
        waitUntil("the form again", () -> form.findViewById(R.id.createEvent) != null
                && withText(form.findViewById(R.id.attendeesList), "Ms. Nora Price") != null);
        // The subject typed earlier survives the round trip through the picker.
        assertEquals("Case review", text(form, R.id.subject));
        AppDriver.click(AppDriver.scrollTo(form.findViewById(R.id.createEvent)));
        AppDriver.awaitStarted(EventActivity.class);
        JsonObject event = app.backend.table("events", "id").find("title", "Case review");
        // The event is linked to group circle 1, and both invitees, users 1 and 12, are asked with
        // status 1.
        assertEquals(1, event.getAsJsonObject("group_circle").get("id").getAsInt());
        assertEquals("Internal_Call", event.get("event_type").getAsString());
        assertEquals(1, answer(event, 1));
        assertEquals(1, answer(event, 12));
    }

    @Test
    public void detailOfACancelledEventShowsTheServersMessageAndCloses() throws Exception {
        JsonObject event = event(2, "Internal_Call", "Handover", soon(), 1);
        EventDayActivity dayView = openDay(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD, soon());
        waitUntil("the day's events", () -> block(dayView, "Handover") != null);
        // The row is removed only after the day view has listed it. The detail fetch then fails,
        // and the server's message is shown.
        app.backend.table("events", "id").remove(event.get("id").getAsInt());
        AppDriver.click(block(dayView, "Handover"));
        EventDetailActivity detail = open(EventDetailActivity.class);
        AppDriver.answerDialog("This event is no longer available.", DialogInterface.BUTTON_POSITIVE);
        // Confirming the message closes the detail.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void inviteePayingOfflineJoinsWithoutPaymentOnceTheOwnerHasStarted() throws Exception {
        JsonObject event = event(2, "Telemedicine", "Consultation", soon(), 1);
        // An offline payment mode skips the payments screen.
        app.backend.users().get(1).addProperty("payment_mode", "offline");
        EventDetailActivity detail = openDetail(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD, "Consultation");
        AppDriver.click(detail.findViewById(R.id.buttonJoin));
        // Before the owner has started, joining shows a notice instead of the call.
        AppDriver.answerDialog("The organiser has not started this event yet.", DialogInterface.BUTTON_POSITIVE);

        collaboration(event).addProperty("state", "Started");
        // Once the collaboration is started, the same tap opens the call with its room.
        AppDriver.click(detail.findViewById(R.id.buttonJoin));
        Intent call = AppDriver.awaitStarted(BrimetroCallActivity.class);
        assertEquals(collaboration(event).get("room_name").getAsString(), call.getStringExtra("room_name"));
    }

    @Test
    public void monthCalendarMarksTheUsersEventDaysAndRefetchesOnMonthChange() {
        // An owned event on the 5th, an invitation on the 12th of next month, and someone else's
        // event on the 7th.
        event(1, "Internal_Call", "Own", day(0, 5, 12));
        event(2, "Telemedicine", "Invited", day(1, 12, 12), 1);
        event(2, "Internal_Call", "Not mine", day(0, 7, 12));
        EventActivity calendar = openCalendar(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        waitUntil("day 5 marked", () -> marked(calendar, day(0, 5, 12)));
        // Events the user neither owns nor is invited to are not marked.
        assertFalse(marked(calendar, day(0, 7, 12)));

        AppDriver.click(calendar.findViewById(R.id.imgEventNext));
        // The main looper is run for 700 ms so the pager's page change can finish before the marks
        // are checked.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        waitUntil("next month's day 12 marked", () -> marked(calendar, day(1, 12, 12)));
        // The header shows the new month in "MMM-yyyy" in the default locale.
        assertEquals(new SimpleDateFormat("MMM-yyyy").format(day(1, 1, 0).getTime()),
                ((TextView) calendar.findViewById(R.id.tvMonthYear)).getText().toString());

        AppDriver.click(calendar.findViewById(R.id.imgEventPrevious));
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        waitUntil("day 5 marked again", () -> marked(calendar, day(0, 5, 12)));
        // Returning to this month refetches it and drops next month's marks.
        assertFalse(marked(calendar, day(1, 12, 12)));
        System.out.println("UNKNOWN: " + app.backend.unknown);
    }
}
