/*
 * Shows one day of the user's events on a CalendarEventView. initializeViews reads the flow, date,
 * type and circle extras, sets the slot length from session preferences, configures the day view
 * and starts fetchEvents. Each successful answer rebuilds eventList through showEvents.
 * newEventSlot stays null until a slot is chosen, and the menu action passes it to the create
 * form. Like the create form, the screen listens on notifier 1004 for event 8012 and offers the
 * save-session dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import common.events.notifier.EventListener;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventDayRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.Event;
import brimetro.thundercloud.com.proclehealthworks.model.EventDayInfo;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.calendarView.CalendarEventView;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;

/**
 * The events of one day (extra EventDate, yyyy-MM-dd) on a timeline. A tap on an event opens its
 * details unless the screen only picks a slot (flow 200); a tap on free future time picks a slot
 * of the event type's length, which the create-event action then offers to the form.
 */
public class EventDayActivity extends BaseActivity implements EventListener {

    static final int ZERO = 0;

    /**
     * Flow number from the caller, 0 when absent, forwarded unchanged to the form.
     */
    int viewMode;
    /**
     * Rebuilt on every successful fetch, handed to setEvents, and searched by findEventIdByName.
     */
    List<Event> eventList = new ArrayList<>();
    Event newEventSlot;
    CalendarEventView calendarDayView;
    /**
     * Length of a new slot in minutes. For example, a stored 0 or -5 becomes 15, while 30 stays
     * 30.
     */
    int slotMinutes;
    /**
     * Limits the auto-scroll to the first load, so a later refetch doesn't move the user's scroll
     * position.
     */
    boolean autoScrollDone;
    /**
     * Last 8012 payload, stored on the UI thread before the save dialog is shown.
     */
    SaveCollaborationCallRequest collaborationRequest;
    private String eventDate;
    private String eventType;
    private Circle circle;
    private EventViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_day;
    }

    @Override
    protected void initializeViews() {
        AppSingleton.getInstance().getNotifier(1004).register(this, 1000);

        viewMode = getIntent().getIntExtra("coming_from_which_flow", 0);
        eventDate = getIntent().getStringExtra("EventDate");
        eventType = getIntent().getStringExtra("eventType");
        circle = (Circle) getIntent().getSerializableExtra("circle_object");
        // The match on "Telemedicine" is exact and case-sensitive. Any other type, including null,
        // uses the other duration.
        slotMinutes = "Telemedicine".equals(eventType) ? SessionPreferences.getInstance().getTelemedicineDuration()
                : SessionPreferences.getInstance().getOtherDuration();
        // Without a configured duration the slot is 15 minutes, the form's default length.
        if (slotMinutes <= 0) {
            slotMinutes = 15;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
        setTitle(DateUtils.formatDisplayDate(eventDate));

        viewModel = ViewModelProviders.of(this).get(EventViewModel.class);
        calendarDayView = findViewById(R.id.calendarDayView);
        Calendar day = Calendar.getInstance();
        // The parsed day decides which date the view draws, while the raw eventDate string is
        // still what goes to the server and the title.
        day.setTime(parseDay(eventDate));
        calendarDayView.setDay(day);
        calendarDayView.setSlotMinutes(slotMinutes);
        calendarDayView.setSlotColor(getThemeColor());
        calendarDayView.setOnEventClickListener(new EventDaySelectListener(this));

        fetchEvents();
    }

    /**
     * The day of the yyyy-MM-dd extra, or today when it doesn't parse.
     */
    private static Date parseDay(String date) {
        try {
            // parse(String) ignores trailing text after the date, and lenient parsing rolls an
            // out-of-range month or day forward instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    private void fetchEvents() {
        // The stored user id must be a numeric string, or parseInt throws before the request is
        // sent.
        EventDayRequest request = new EventDayRequest(Integer.parseInt(SessionPreferences.getInstance().getUserId()),
                eventDate, DateUtils.getTimeZoneOffsetAt(eventDate, false));
        // Each call attaches a new observer to the returned LiveData on this activity's lifecycle.
        viewModel.fetchEventDays(request).observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        showEvents((List<EventDayInfo>) resource.data);
                        break;
                    case Resource.Status.LOADING:
                        DialogUtils.showProgressDialog(EventDayActivity.this);
                        break;
                    case Resource.Status.ERROR:
                        DialogUtils.dismissProgressDialog();
                        // The error text falls back in order: the ErrorResponse message, then
                        // resource.message, then the default string.
                        ErrorResponse error = (ErrorResponse) resource.data;
                        DialogUtils.showOkMessageDialog(EventDayActivity.this, getString(R.string.error),
                                error != null ? error.getMessage() :
                                        resource.message != null ? resource.message : getString(R.string.failure_default_message));
                        break;
                }
            }
        });
    }

    /**
     * The server gives the times in UTC as yyyy-MM-dd HH:mm:ss; entries whose times don't parse
     * are left off the timeline.
     */
    private void showEvents(List<EventDayInfo> days) {
        // The list is cleared first, so a null answer, or one whose entries all fail to parse,
        // leaves an empty timeline.
        eventList.clear();
        if (days != null) {
            for (EventDayInfo info : days) {
                Date start = DateUtils.parseUtcDateTime(info.getEventStartDateTime());
                Date end = DateUtils.parseUtcDateTime(info.getEventEndDateTime());
                if (start == null || end == null) {
                    continue;
                }
                // Calendar.getInstance uses the device time zone, so the UTC instants are placed
                // at local wall-clock times.
                Calendar startTime = Calendar.getInstance();
                startTime.setTime(start);
                Calendar endTime = Calendar.getInstance();
                endTime.setTime(end);
                // Every entry gets the same theme color and Color.WHITE. Each also keeps the raw
                // start and end strings and the owner id next to the parsed times.
                eventList.add(new Event(info.getId(), startTime, endTime, info.getTitle(), null, getThemeColor(), Color.WHITE,
                        info.getEventStartDateTime(), info.getEventEndDateTime(), info.getOwnerId()));
            }
        }
        calendarDayView.setEvents(eventList);
        // The first load scrolls to the day's first event, or to now on today.
        if (!autoScrollDone) {
            // eventList keeps the server's order, so this is the earliest event only if the server
            // sorts by start time.
            if (!eventList.isEmpty()) {
                calendarDayView.scrollToTime(eventList.get(0).getStartTime());
            } else if (DateUtils.isToday(eventDate)) {
                calendarDayView.scrollToTime(Calendar.getInstance());
            }
            // Set even when neither scroll happens, for example an empty day that isn't today, so
            // a later load never scrolls.
            autoScrollDone = true;
        }
    }

    /**
     * The id of the first event of the day with this name, or 0 when none has it.
     */
    static long findEventIdByName(EventDayActivity activity, String name) {
        // Matching is exact and case-sensitive, and name must not be null. A result of 0 can't be
        // told apart from an event whose id is 0.
        for (Event event : activity.eventList) {
            if (name.equals(event.getName())) {
                return event.getId();
            }
        }
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.event_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_create_event) {
            // The form gets the same type, circle and theme, plus newEventSlot (null if no slot
            // was picked) and this screen's flow number.
            Intent intent = new Intent(this, CreateEventActivity.class);
            intent.putExtra("eventType", eventType);
            intent.putExtra("circle_object", circle);
            intent.putExtra("theme_color", getThemeColor());
            intent.putExtra("selected_time_slot", newEventSlot);
            intent.putExtra("coming_from_which_flow", viewMode);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves the day view.
     */
    void endCall() {
        // Unregisters before finishing; onDestroy then calls unregister a second time.
        AppSingleton.getInstance().getNotifier(1004).unregister(this);
        finish();
    }

    @Override
    public int eventNotify(int eventId, final Object data) {
        // Only the save-collaboration result is handled, as on the session-ended screen.
        if (eventId == 8012) {
            // The payload is stored even if the screen is finishing; only the dialog is skipped.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collaborationRequest = (SaveCollaborationCallRequest) data;
                    if (!isFinishing()) {
                        DialogUtils.showSaveSessionDialog(EventDayActivity.this,
                                new EventDaySaveCallListener(EventDayActivity.this),
                                new EventDayDashboardListener(EventDayActivity.this));
                    }
                }
            });
        }
        // Every event id gets 2 back, handled or not.
        return 2;
    }

    @Override
    protected void onDestroy() {
        AppSingleton.getInstance().getNotifier(1004).unregister(this);
        super.onDestroy();
    }
}
