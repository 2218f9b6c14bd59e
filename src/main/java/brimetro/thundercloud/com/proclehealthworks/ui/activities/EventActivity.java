/*
 * Drives a month calendar screen for picking an event day. initializeViews reads the circle and
 * event type from the launching intent, styles the toolbar, header and calendar to the theme
 * color, then shows a progress dialog and posts a FetchEventsTask to the main looper. The previous
 * and next arrows adjust a shared monthOffset and let one delayed runnable apply it, after which
 * updateMonth moves the calendar, resets the offset and fetches again. formatDate and openEventDay
 * turn a chosen CalendarDay into a year-month-day string and start EventDayActivity with it, while
 * the menu opens CreateEventActivity; both pass along the same circle, event type and theme color.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import common.util.text.strings.StringUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;

public class EventActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.calenderEvent)
    MaterialCalendarView calendarView;

    @BindView(R.id.tvMonthYear)
    TextView tvMonthYear;

    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;

    @BindView(R.id.imgEventPrevious)
    ImageView imgEventPrevious;

    @BindView(R.id.imgEventNext)
    ImageView imgEventNext;

    EventViewModel viewModel;
    List<Integer> dayList;
    /**
     * Non-null only while a month change is scheduled; the click handlers check it so a burst of
     * arrow taps schedules a single runnable, and that runnable clears it when done.
     */
    private Handler pendingHandler;
    private String eventType;
    /**
     * Net number of months to move, built up from arrow taps since the last update; positive moves
     * forward, and updateMonth resets it to 0.
     */
    private int monthOffset;

    private Circle circle;

    public EventActivity() {
        getClass().getName();
        dayList = new ArrayList<Integer>();
        monthOffset = 0;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void initializeViews() {
        if (getIntent() != null) {
            // Both extras stay null if the intent lacks them; in this class they are only
            // forwarded to the next screens, so a missing value travels on unchanged.
            circle = (Circle) getIntent().getSerializableExtra("circle_object");
            eventType = getIntent().getStringExtra("eventType");
        }

        viewModel = ViewModelProviders.of(this).get(EventViewModel.class);

        setSupportActionBar(mToolbar);
        setToolbar(mToolbar);
        setBackNavigationEnabled(true);
        setTitle(getString(R.string.select_event));
        tvDoctorName.setText(StringUtils.newBuilder("").append(SessionPreferences.getInstance().getFullName()).toString());
        tvDoctorName.setBackgroundColor(getThemeColor());
        calendarView.setSelectionMode(2);
        calendarView.setTopbarVisible(false);
        calendarView.setShowOtherDates(0);
        calendarView.setWeekDayLabels(getResources().getStringArray(R.array.charArray));
        // The calendar starts on the current month, and its current date is read back just below
        // so the header text shows the same month and year the calendar shows.
        calendarView.setCurrentDate(CalendarDay.from(Calendar.getInstance()));
        // Swiping between months is off, so in this class the month only changes here and through
        // updateMonth.
        calendarView.setPagingEnabled(false);
        calendarView.setSelectionColor(getResources().getColor(R.color.calender_day_selection));
        calendarView.addDecorator(new TodayDecorator(this));
        CalendarDay currentDate = calendarView.getCurrentDate();
        tvMonthYear.setText(DateUtils.formatMonthYear(currentDate.getMonth(), currentDate.getYear()));
        tvMonthYear.setTextColor(getThemeColor());
        calendarView.setOnMonthChangedListener(new CalendarDateSelectListener(this));
        calendarView.setOnDateChangedListener(new CalendarDayMarkListener(this));
        // Picks arrow icons that match the theme color; a color matching none of the three keeps
        // whatever icons the layout sets.
        if (getThemeColor() == getResources().getColor(R.color.colorPrimary)) {
            imgEventNext.setImageDrawable(getDrawable(R.drawable.ic_event_next));
            imgEventPrevious.setImageDrawable(getDrawable(R.drawable.ic_event_previous));
        } else if (getThemeColor() == getResources().getColor(R.color.private_circle_theme_color)) {
            imgEventNext.setImageDrawable(getDrawable(R.drawable.ic_event_next_green));
            imgEventPrevious.setImageDrawable(getDrawable(R.drawable.ic_event_previous_green));
        } else if (getThemeColor() == getResources().getColor(R.color.group_circle_theme_color)) {
            imgEventNext.setImageDrawable(getDrawable(R.drawable.ic_event_next_dark_green));
            imgEventPrevious.setImageDrawable(getDrawable(R.drawable.ic_event_previous_dark_green));
        }

        // Posting the fetch instead of calling it directly lets the rest of the current setup
        // finish before the task runs on the main thread.
        DialogUtils.showProgressDialog(this);
        new Handler(Looper.getMainLooper()).post(new FetchEventsTask(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.event_menu, menu);

        return true;
    }

    @OnClick(R.id.imgEventNext)
    public void onNextMonthClick(View view) {
        // Every tap counts, but only the first tap in a burst schedules work: three taps within
        // 700 ms leave monthOffset at 3, and one runnable moves the calendar three months ahead.
        ++monthOffset;

        if (pendingHandler == null) {
            pendingHandler = new Handler();
            pendingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Calendar updateCalendar = Calendar.getInstance();
                    updateCalendar.setTime(calendarView.getCurrentDate().getDate());
                    // Calendar is lenient here, so an index past December rolls into the next
                    // year: November (10) plus 3 gives 13, which lands on February of the
                    // following year; a negative sum rolls back into the previous year the same
                    // way.
                    updateCalendar.set(Calendar.MONTH, updateCalendar.get(Calendar.MONTH) + monthOffset);
                    updateMonth(EventActivity.this, updateCalendar);
                    // Cleared after the update so the next tap opens a new 700 ms window.
                    pendingHandler = null;
                }
            }, 700);
        }

    }

    @OnClick(R.id.imgEventPrevious)
    public void onPreviousMonthClick(View view) {
        // The offset is counted down here and added in run(), so a next and a previous click in
        // the same 700 ms window cancel out.
        --monthOffset;

        // Whichever arrow opens the window, the single runnable applies the net offset of all taps
        // made before it fires.
        if (pendingHandler == null) {
            pendingHandler = new Handler();
            pendingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Calendar updateCalendar = Calendar.getInstance();
                    updateCalendar.setTime(calendarView.getCurrentDate().getDate());
                    updateCalendar.set(Calendar.MONTH, updateCalendar.get(Calendar.MONTH) + monthOffset);
                    updateMonth(EventActivity.this, updateCalendar);
                    pendingHandler = null;
                }
            }, 700);
        }
    }

    /**
     * Pads single-digit values with a leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_create_event) {
            Intent createEventIntent = new Intent(this, CreateEventActivity.class);
            createEventIntent.putExtra("eventType", eventType);
            createEventIntent.putExtra("circle_object", circle);
            createEventIntent.putExtra("theme_color", getThemeColor());
            startActivity(createEventIntent);
        }
        // Returns true for every item, marking it handled whether or not it was the create action.
        return true;
    }

    static void updateMonth(EventActivity instance, Calendar updateCalendar) {
        // Clearing first keeps a day chosen in the old month from staying selected after the page
        // changes.
        instance.calendarView.clearSelection();
        instance.calendarView.setCurrentDate(CalendarDay.from(updateCalendar));
        // Resetting the offset here makes the next batch of arrow taps count from the month just
        // shown.
        instance.monthOffset = 0;
        // Calendar.MONTH is zero-based like the CalendarDay month passed in initializeViews, so
        // formatMonthYear gets the same kind of value from both places.
        instance.tvMonthYear.setText(StringUtils.newBuilder("").append(DateUtils.formatMonthYear(updateCalendar.get(Calendar.MONTH), updateCalendar.get(Calendar.YEAR))).toString());
        instance.tvMonthYear.setTextColor(instance.getThemeColor());
        DialogUtils.showProgressDialog(instance);
        new Handler(Looper.getMainLooper()).post(new FetchEventsTask(instance));
    }

    static String formatDate(EventActivity instance, CalendarDay calendarDay) {
        String selectedDate = "" + calendarDay.getYear();
        // The month is held zero-based, so one is added before padding: month 0 and day 7 of year
        // Y give "Y-01-07".
        selectedDate = selectedDate + "-" + instance.twoDigits(calendarDay.getMonth() + 1);
        selectedDate = selectedDate + "-" + instance.twoDigits(calendarDay.getDay());
        return selectedDate;
    }

    /**
     * isEventExist is sent as EventStatus alongside the date; circle, event type and theme color
     * are forwarded just as they are when creating an event.
     */
    static void openEventDay(EventActivity instance, String selectedDate, boolean isEventExist) {
        Intent intent = new Intent(instance, EventDayActivity.class);
        intent.putExtra("coming_from_which_flow", 201);
        intent.putExtra("EventDate", selectedDate);
        intent.putExtra("EventStatus", isEventExist);
        intent.putExtra("eventType", instance.eventType);
        intent.putExtra("circle_object", instance.circle);
        intent.putExtra("theme_color", instance.getThemeColor());
        instance.startActivity(intent);
    }

}
