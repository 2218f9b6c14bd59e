/*
 * Drives a form for scheduling an event with the circle held by the hosting CreateEventActivity,
 * from default times and organiser to a posted creation request. onCreateView runs initializeForm
 * once per binding; it must set the organiser before anything builds the event name, and onResume
 * then shows or hides rows by the intent's event type. Pickers, the type spinner, attendee boxes
 * and the invite screen (through onCircleSelected) all change shared state: selectedCircles,
 * organizerCircle, selectedCircleId, eventTypeIndex, repeatType and the stored date and time. On
 * create, the displayed start is checked against now and the texts are converted to UTC for the
 * request.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.util.AppUtils;
import common.enums.helper.CircleStatus;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.AttendeeItemBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.EventFormBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationGroupRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPersonalRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPrivateRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.Event;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;
import brimetro.thundercloud.com.proclehealthworks.ui.CircleCallback;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CreateEventActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;

/**
 * Implements CircleCallback because showInviteMembers hands this instance to
 * InviteMembersFragment, which reports each picked circle back through onCircleSelected.
 */
public class CreateEventFragment extends BaseFragment implements CircleCallback {

    /**
     * Listener objects are held in fields so the same instance can be detached and reattached, as
     * updateRepeatOptions, RepeatToggleListener and AttendeeCheckedListener do to change a check
     * state without re-entering their own handler.
     */
    private RepeatToggleListener repeatToggleListener = new RepeatToggleListener();
    private SpinnerSelectionListener eventTypeSpinnerListener = new SpinnerSelectionListener();
    private DateTimeTouchListener dateTimeTouchListener = new DateTimeTouchListener();
    private AttendeeCheckedListener attendeeCheckedListener = new AttendeeCheckedListener();
    private ButtonClickListener clickListener = new ButtonClickListener();
    /**
     * Set from getActivity() in initializeForm and again in onResume; used as context for toasts,
     * dialogs and the view model, so it must be set before any listener fires.
     */
    CreateEventActivity activity2;
    private EventFormBaseBinding binding;
    /**
     * 0 means telemedicine, 1 other chargeable, 2 non-chargeable. It picks the minutes added to
     * the start for the default end (session telemedicine duration, session other duration, or
     * 15), the name template and which repeat buttons are enabled. It starts at 0 and becomes 2 in
     * initializeForm for any intent type other than Telemedicine or for a group circle.
     */
    private int eventTypeIndex;
    /**
     * 1 once, 2 daily, 3 weekly, as set by RepeatToggleListener; passed as the first argument of
     * every request.
     */
    private int repeatType = 1;
    /**
     * True for a PrivateCircle or Patient circle; chooses the private request over the group
     * request in submitPrivateOrGroupEvent and keeps the type spinner enabled in onResume.
     */
    private boolean isPrivateCircle;
    /**
     * Set once onCircleSelected has swapped in a doctor as organiser, so that automatic swap
     * happens at most once for this fragment.
     */
    private boolean organizerSelected = false;

    /**
     * Last accepted date (month zero-based, as Calendar uses) and time. The date changes in
     * initializeForm and on an accepted date pick; hour and minute change on every time pick,
     * start or end, even a rejected one. Both pickers and refreshEndTime build their Calendar from
     * these.
     */
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private int selectedHour;
    private int selectedMinute;
    /**
     * Starts as an intent extra but initializeForm overwrites it with the activity circle's name;
     * it fills the second slot of the event name and hides the organiser box on the row with that
     * name.
     */
    private String attendeeName;
    /**
     * Current organiser. Built from the session by setOrganizerFromCurrentUser and replaced when
     * another circle is made organiser; buildEventName and showInviteMembers read it, so it must
     * be set before either runs.
     */
    private PrivateCircle organizerCircle;
    /**
     * Index 0 is the activity circle and is sent as the organiser id in submitPrivateOrGroupEvent;
     * the rest become the comma-separated attendee list. Rows in refreshAttendeeViews follow this
     * order.
     */
    private ArrayList<Circle> selectedCircles = new ArrayList<>();
    /**
     * Id of the field whose touch opened a picker, set by DateTimeTouchListener; the picker
     * callbacks switch on it to know which text to write.
     */
    private int pickedFieldId;
    /**
     * Both dialogs are created at the end of initializeForm with the current time and date as
     * their starting values, not the form's values.
     */
    private TimePickerDialog timePicker;
    private DatePickerDialog datePicker;
    /**
     * Replaced by the intent extra in initializeForm. onResume and the create button compare it
     * with "Telemedicine" and "Other_Event"; any other value hides the organiser, type and repeat
     * rows and makes the create button send nothing.
     */
    private String eventType = "";
    /**
     * Circle id of the current organiser as text; parsed to int as the attendee id of private and
     * group requests.
     */
    private String selectedCircleId;
    /**
     * Sent only as the last argument of the private-circle request; this class does not assign it.
     */
    int visibilityFlag = 0;

    /**
     * Handles a picked time for either time field. The candidate moment is the stored selected
     * date plus the picked hour and minute; if it lies before now, the dialog is rewound to now, a
     * toast is shown and no text changes.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, selectedDay);
            cal.set(Calendar.MONTH, selectedMonth);
            cal.set(Calendar.YEAR, selectedYear);
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            // Stored before the past check, so a rejected pick still moves the time that
            // refreshEndTime and the date picker will use.
            selectedHour = hourOfDay;
            selectedMinute = minute;
            Calendar currentTime = Calendar.getInstance();
            if (!(currentTime.before(cal) || currentTime.equals(cal))) {
                timePicker.updateTime(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));
                Toast.makeText(activity2, activity2.getString(R.string.past_date), Toast.LENGTH_LONG).show();
            } else {
                Date date = cal.getTime();


                switch (pickedFieldId) {
                    case R.id.startTime:
                        // The start field shows 12-hour text such as "02:50 PM", the form toUTC
                        // and isStartInFuture parse back together with the day text.
                        SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        String dateString = timeFormatter.format(date);

                        binding.startTime.setText(dateString);
                        String endTime;
                        // The end time follows the start by the type's duration. The string built
                        // here is 24-hour digits with an AM/PM suffix that setEndTime ignores; for
                        // example a 14:50 start with a 30 minute duration gives "15:20 PM", shown
                        // as "03:20 PM". Only the end time text changes; the end day is left as it
                        // was.
                        if (eventTypeIndex == 0) {
                            cal.add(Calendar.MINUTE, SessionPreferences.getInstance().getTelemedicineDuration());
                            endTime = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
                            setEndTime(endTime);
                        } else if (eventTypeIndex == 1) {
                            cal.add(Calendar.MINUTE, SessionPreferences.getInstance().getOtherDuration());
                            endTime = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
                            setEndTime(endTime);
                        } else {
                            cal.add(Calendar.MINUTE, 15);
                            endTime = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
                            setEndTime(endTime);
                        }

                        break;
                    case R.id.endTime:
                        // If the start texts cannot be parsed the exception is swallowed and the
                        // end field keeps its old text.
                        try {
                            // Reads the start back from the displayed texts, so the end check uses
                            // what the user sees rather than the stored fields.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy hh:mm a", Locale.ENGLISH);
                            String eventStartTimeStr = binding.startDay.getText().toString() + " " + binding.startTime.getText().toString();
                            Date eventStartDateTimeObj = dateFormat.parse(eventStartTimeStr);
                            Date endDateTimeObj = cal.getTime();
                            // Rejects an end that is before now or not strictly after the start.
                            // For example, with a 10:00 AM start and a 09:45 pick the end falls
                            // back to start plus 15 minutes, shown as "10:15 AM".
                            if (!(currentTime.before(cal) || currentTime.equals(cal))
                                    || !eventStartDateTimeObj.before(endDateTimeObj)) {
                                timePicker.updateTime(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));
                                Toast.makeText(activity2, activity2.getString(R.string.past_date), Toast.LENGTH_LONG).show();
                                Calendar endCal = Calendar.getInstance();
                                endCal.setTime(eventStartDateTimeObj);
                                endCal.add(Calendar.MINUTE, 15);
                                endTime = endCal.get(Calendar.HOUR_OF_DAY) + ":" + endCal.get(Calendar.MINUTE) + " " + (endCal.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
                                setEndTime(endTime);
                            } else {
                                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                String strDate = formatter.format(date);
                                binding.endTime.setText(strDate);
                            }
                        } catch (Exception e) {
                        }

                        break;
                }
            }
        }
    };

    /**
     * Handles a picked date. The candidate is the picked day with the stored hour and minute; only
     * when it is not before now are the stored date fields updated.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar calEntered = Calendar.getInstance();
            calEntered.set(Calendar.YEAR, year);
            calEntered.set(Calendar.MONTH, monthOfYear);
            calEntered.set(Calendar.DATE, dayOfMonth);
            calEntered.set(Calendar.HOUR_OF_DAY, selectedHour);
            calEntered.set(Calendar.MINUTE, selectedMinute);


            Calendar currentTime = Calendar.getInstance();
            // On a past date only the time picker is reset. The stored selectedDay, selectedMonth
            // and selectedYear keep their previous values.
            if (!(currentTime.before(calEntered) || currentTime.equals(calEntered))) {
                timePicker.updateTime(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));
                Toast.makeText(activity2, activity2.getString(R.string.past_date), Toast.LENGTH_LONG).show();
            } else {
                selectedDay = dayOfMonth;
                selectedMonth = monthOfYear;
                selectedYear = year;
                Date date = calEntered.getTime();

                // This pattern uses English month names. toUTC and isStartInFuture parse with
                // Locale.ENGLISH, and these must agree for that parsing to succeed.
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
                String strDate = formatter.format(date);
                // Only a pick opened from the start day writes text, and it copies the same date
                // into the end day. A pick opened from the end day still updates the stored date
                // fields but leaves both texts unchanged.
                switch (pickedFieldId) {
                    case R.id.startDay:
                        binding.startDay.setText(strDate);
                        binding.endDay.setText(strDate);
                        break;
                }
            }
        }
    };

    /**
     * Recomputes the event name and description from buildEventName, overwriting anything typed
     * there, then tints the create button, invite text, its icons and the attendee title with the
     * activity's theme color. Because setOrganizerDetails calls this, every organiser change also
     * rewrites the name.
     */
    private void applyThemeColor() {

        String name = buildEventName();
        binding.eventName.setText(name);
        binding.eventDescription.setText(name);

        // The hosting activity must be a BaseActivity; the cast throws otherwise.
        int themeColor = ((BaseActivity) getActivity()).getThemeColor();
        binding.createEvent.setBackgroundColor(themeColor);
        binding.inviteMembersText.setTextColor(themeColor);
        for (Drawable icon : binding.inviteMembersText.getCompoundDrawables()) {
            if (getActivity() != null) {
                if (icon != null) {
                    icon.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                }
            }
        }
        binding.attendeesTitle.setTextColor(themeColor);
        // The invite background is chosen by matching the theme color against three color
        // resources; a color matching none leaves the background unchanged.
        if (themeColor == getResources().getColor(R.color.colorPrimary)) {
            binding.inviteMembers.setBackground(getResources().getDrawable(R.drawable.invite_round_rect));
        } else if (themeColor == getResources().getColor(R.color.private_circle_theme_color)) {
            binding.inviteMembers.setBackground(getResources().getDrawable(R.drawable.invite_round_rect_blue));
        } else if (themeColor == getResources().getColor(R.color.group_circle_theme_color)) {
            binding.inviteMembers.setBackground(getResources().getDrawable(R.drawable.invite_round_rect_green));
        }
    }

    /**
     * Runs once per binding, from onCreateView. It reads the intent, decides circle kind and type,
     * puts the activity circle into the list, sets the organiser, then derives start and end texts
     * from the activity's selected slot or from now, and finally wires listeners and builds the
     * pickers.
     */
    public void initializeForm() {
        activity2 = (CreateEventActivity) getActivity();
        activity2.setTitle("Create Event");
        activity2.setBackNavigationEnabled(true);
        activity2 = (CreateEventActivity) getActivity();
        activity2.hideViewWhenKeyboardOpen(R.id.activityRoot, R.id.createEvent);

        if (activity2.getIntent() != null) {
            attendeeName = activity2.getIntent().getStringExtra("attendeeName");
            eventType = activity2.getIntent().getStringExtra("eventType");
        }

        // Only the exact text "Telemedicine" keeps the default index 0; every other type becomes
        // 2.
        if (!eventType.equals("Telemedicine")) {
            eventTypeIndex = 2;
        }

        // A group circle forces the non-chargeable index whatever the intent type was. A circle of
        // neither kind leaves isPrivateCircle false.
        if (activity2.getCircle() instanceof PrivateCircle || activity2.getCircle() instanceof Patient) {
            isPrivateCircle = true;
        } else if (activity2.getCircle() instanceof GroupCircle) {
            isPrivateCircle = false;
            eventTypeIndex = 2;
        }


        // The activity circle becomes entry 0 of selectedCircles, which the private and group
        // requests send as organiser id, and its name replaces the attendeeName extra.
        selectedCircles.clear();
        activity2.getCircle().setSelected(true);
        selectedCircles.add(activity2.getCircle());
        attendeeName = activity2.getCircle().getName();
        // Must precede applyThemeColor, which calls buildEventName and reads organizerCircle's
        // name.
        setOrganizerFromCurrentUser();
        applyThemeColor();

        // A slot chosen by the activity seeds the form; a slot whose start is already past is
        // treated like no slot and the form starts at now.
        Event tempEvent = activity2.getSelectedTimeSlot();
        String startDateString;
        String startTimeString;
        String endDateString;
        String endTimeString;
        if (tempEvent != null) {
            Date eventStartDateTime = tempEvent.getStartTime().getTime();
            Date currentDateTime = Calendar.getInstance().getTime();

            if (currentDateTime.getTime() > eventStartDateTime.getTime()) {
                Calendar cal = Calendar.getInstance();
                selectedDay = cal.get(Calendar.DAY_OF_MONTH);
                selectedMonth = cal.get(Calendar.MONTH);
                selectedYear = cal.get(Calendar.YEAR);
                selectedHour = cal.get(Calendar.HOUR_OF_DAY);
                selectedMinute = cal.get(Calendar.MINUTE);
                // Dates are built as "d-M-yyyy" with the zero-based Calendar month plus one, so
                // month index 1 turns into 2, and are reformatted to "dd-MMMM-yyyy" further down.
                startDateString = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
                // Time is built as 24-hour digits without padding plus an AM/PM suffix, for
                // example "14:5 PM"; the later "HH:mm" parse stops before the suffix and reads
                // 14:05.
                startTimeString = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
                // Adds the type's duration to the same Calendar, so unlike the time picker path
                // the end day comes from it too and an end past midnight lands on the next day.
                if (eventTypeIndex == 0) {
                    cal.add(Calendar.MINUTE, SessionPreferences.getInstance().getTelemedicineDuration());
                } else if (eventTypeIndex == 1) {
                    cal.add(Calendar.MINUTE, SessionPreferences.getInstance().getOtherDuration());
                } else if (eventTypeIndex == 2) {
                    cal.add(Calendar.MINUTE, 15);
                }
                endDateString = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
                endTimeString = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
            } else {
                // A future slot is copied as is, with its own end time rather than a computed
                // duration.
                selectedDay = tempEvent.getStartTime().get(Calendar.DAY_OF_MONTH);
                selectedMonth = tempEvent.getStartTime().get(Calendar.MONTH);
                selectedYear = tempEvent.getStartTime().get(Calendar.YEAR);
                selectedHour = tempEvent.getStartTime().get(Calendar.HOUR_OF_DAY);
                selectedMinute = tempEvent.getStartTime().get(Calendar.MINUTE);
                startDateString = tempEvent.getStartTime().get(Calendar.DAY_OF_MONTH) + "-" + (tempEvent.getStartTime().get(Calendar.MONTH) + 1) + "-" + tempEvent.getStartTime().get(Calendar.YEAR);
                startTimeString = tempEvent.getStartTime().get(Calendar.HOUR_OF_DAY) + ":" + tempEvent.getStartTime().get(Calendar.MINUTE) + " " + (tempEvent.getStartTime().get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
                endDateString = tempEvent.getEndTime().get(Calendar.DAY_OF_MONTH) + "-" + (tempEvent.getEndTime().get(Calendar.MONTH) + 1) + "-" + tempEvent.getEndTime().get(Calendar.YEAR);
                endTimeString = tempEvent.getEndTime().get(Calendar.HOUR_OF_DAY) + ":" + tempEvent.getEndTime().get(Calendar.MINUTE) + " " + (tempEvent.getEndTime().get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
            }
        } else {
            Calendar cal = Calendar.getInstance();
            selectedDay = cal.get(Calendar.DAY_OF_MONTH);
            selectedMonth = cal.get(Calendar.MONTH);
            selectedYear = cal.get(Calendar.YEAR);
            selectedHour = cal.get(Calendar.HOUR_OF_DAY);
            selectedMinute = cal.get(Calendar.MINUTE);
            startDateString = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
            startTimeString = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");

            if (eventTypeIndex == 0) {
                cal.add(Calendar.MINUTE, SessionPreferences.getInstance().getTelemedicineDuration());
            } else if (eventTypeIndex == 1) {
                cal.add(Calendar.MINUTE, SessionPreferences.getInstance().getOtherDuration());
            } else if (eventTypeIndex == 2) {
                cal.add(Calendar.MINUTE, 15);
            }
            endDateString = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
            endTimeString = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");
        }


        // Reparses the "d-M-yyyy" text and shows it with an English month name, for example
        // "3-2-yyyy" becomes "03-February-yyyy". On a parse failure the field stays empty.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date = dateFormatter.parse(startDateString);
            SimpleDateFormat newDateFormatter = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
            binding.startDay.setText(newDateFormatter.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Parses only the leading "H:m" part of the time string and shows it in 12-hour form, so
        // "14:5 PM" becomes "02:05 PM".
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try {
            Date date = timeFormatter.parse(startTimeString);
            SimpleDateFormat newTimeFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            String dateString = newTimeFormatter.format(date);
            binding.startTime.setText(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatter2 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date = dateFormatter2.parse(endDateString);
            SimpleDateFormat newDateFormatter2 = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
            binding.endDay.setText(newDateFormatter2.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        setEndTime(endTimeString);
        // Shows the organiser header; this also calls applyThemeColor again.
        setOrganizerDetails(organizerCircle);
        updateRepeatOptions();
        binding.inviteMembers.setOnClickListener(clickListener);
        binding.eventTypeSpinner.setOnItemSelectedListener(eventTypeSpinnerListener);
        binding.createEvent.setOnClickListener(clickListener);
        // Touch listeners, not click listeners, open the pickers; see DateTimeTouchListener.
        binding.startDay.setOnTouchListener(dateTimeTouchListener);
        binding.startTime.setOnTouchListener(dateTimeTouchListener);
        binding.endDay.setOnTouchListener(dateTimeTouchListener);
        binding.endTime.setOnTouchListener(dateTimeTouchListener);
        // Built after the listeners are attached; touches are handled on the main thread only
        // after this method returns, so the dialogs exist by the time a callback uses timePicker.
        timePicker = new TimePickerDialog(activity2, timeSetListener, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), false);
        datePicker = new DatePickerDialog(activity2, dateSetListener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The enabled flag decides whether the end fields react: the platform calls a view's touch
     * listener only while the view is enabled, so disabled end fields cannot open a picker.
     * Focusable is set false in both cases so the fields do not take keyboard focus.
     */
    private void setEndFieldsEnabled(boolean enable) {
        binding.endDay.setEnabled(enable);
        binding.endTime.setEnabled(enable);
        binding.endDay.setFocusable(false);
        binding.endTime.setFocusable(false);
    }

    /**
     * Opens the invite screen with the current selection. The organiser is added to the copy when
     * it is not the logged-in user, so that circle also shows as invited. Nothing happens below
     * API level 23.
     */
    public void showInviteMembers() {
        ArrayList<Circle> invitedCircles = new ArrayList<Circle>();
        invitedCircles.addAll(selectedCircles);
        if (!organizerCircle.getCircleID().equals(SessionPreferences.getInstance().getUserCircleId())) {
            invitedCircles.add(organizerCircle);
        }
        Bundle args = new Bundle();

        if (Build.VERSION.SDK_INT >= 23) {


            args.putBoolean("group_details_flow", false);
            String actionText = activity2.getString(R.string.invite);
            args.putString("positive_action_text", actionText);
            int colorId = ContextCompat.getColor(activity2.getApplicationContext(), R.color.invite_button_bg_color);
            args.putInt("positive_action_button_color", colorId);
            args.putInt("parent_screen_constant", 110);
            // Passing this fragment as callback lets the invite screen report picks to
            // onCircleSelected, and onResume rebuilds the attendee rows when this fragment shows
            // again.
            InviteMembersFragment fragment = new InviteMembersFragment(this);
            fragment.setInvitedCircles(invitedCircles);
            fragment.setArguments(args);
            activity2.replaceFragmentInContainer(fragment, true);
        }
    }


    /**
     * Adds a circle reported by the invite screen; a circle already in the list (by equals) is
     * ignored. Each reported circle is cast to PrivateCircle. When the user is not a doctor, the
     * organiser is still the user, no organiser was picked yet, the list holds at least two
     * circles and the new circle is a doctor of the user's organisation, that doctor takes over as
     * organiser.
     */
    @Override
    public void onCircleSelected(Circle circle) {
        if (!selectedCircles.contains(circle)) {
            // New attendees are added unselected; the selected flag marks the organiser.
            circle.setSelected(false);
            selectedCircles.add(circle);
            PrivateCircle privateCircle = (PrivateCircle) circle;
            if (!organizerSelected &&
                    !SessionPreferences.getInstance().isDoctor() &&
                    selectedCircleId.equals(SessionPreferences.getInstance().getUserCircleId()) &&
                    selectedCircles.size() >= 2 &&
                    privateCircle.getOrganization().equals(SessionPreferences.getInstance().getOrgName()) &&
                    AppUtils.isDoctorRole(privateCircle.getRoleNames())) {
                // whenever organizer is changed
                circle.setSelected(true);
                // Swap in place: with [A, B] after adding doctor B, B's index is 1, the old
                // organiser is inserted there giving [A, organiser, B], and removing B leaves [A,
                // organiser]. Entry 0 stays the activity circle.
                organizerCircle.setSelected(false);
                int pos = selectedCircles.indexOf(circle);
                selectedCircles.add(pos, organizerCircle);
                selectedCircles.remove(circle);
                organizerCircle = privateCircle;
                selectedCircleId = circle.getCircleID();
                setOrganizerDetails(privateCircle);
                refreshAttendeeViews();
                organizerSelected = true;

                String name = buildEventName();
                binding.eventName.setText(name);
                binding.eventDescription.setText(name);
            }
        }
    }

    /**
     * Runs on first display and each time the fragment shows again after the invite screen. The
     * title and back arrow are set again because the activity container was showing the invite
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        activity2 = (CreateEventActivity) getActivity();
        activity2.setTitle("Create Event");
        activity2.setBackNavigationEnabled(true);

        // For telemedicine the attendee rows are rebuilt so circles picked on the invite screen
        // appear. A group circle gets its type locked to non-chargeable.
        if (eventType.equals("Telemedicine")) {
            refreshAttendeeViews();
            if (!isPrivateCircle) {
                String[] arrEventTypes = getResources().getStringArray(R.array.event_types);
                List<String> list = Arrays.asList(arrEventTypes);
                int index = list.indexOf(getString(R.string.event_type_non_chargeable));

                // Set only when it differs: a spinner that reports setting the same type again
                // would reset the organiser and drop the members invited meanwhile.
                if (binding.eventTypeSpinner.getSelectedItemPosition() != index) {
                    binding.eventTypeSpinner.setSelection(index);
                }
                binding.eventTypeSpinner.setEnabled(false);
            }
        } else {
            // Any other type hides the invite, type, organiser and repeat rows, clears name and
            // description, and locks the type to non-chargeable.
            binding.eventName.setText("");
            binding.eventDescription.setText("");
            binding.inviteMembers.setVisibility(View.GONE);
            String[] arrEventTypes = getResources().getStringArray(R.array.event_types);
            List<String> list = Arrays.asList(arrEventTypes);
            int index = list.indexOf(getString(R.string.event_type_non_chargeable));
            binding.eventTypeSpinner.setSelection(index);
            binding.eventTypeSpinner.setEnabled(false);

            binding.eventTypeLayout.setVisibility(View.GONE);
            binding.organizerLayout.setVisibility(View.GONE);
            binding.repeatLayout.setVisibility(View.GONE);
            binding.organizerDivider.setVisibility(View.GONE);
            binding.repeatDivider.setVisibility(View.GONE);
        }

        // Only the non-chargeable index lets the user pick an end; the other types derive it from
        // the start.
        if (eventTypeIndex == 2) {
            setEndFieldsEnabled(true);
        } else {
            setEndFieldsEnabled(false);
        }
    }

    /**
     * Turns displayed local text such as "05-March-yyyy 02:30 PM" into "yyyy-03-05 09:00:00 GMT"
     * when the device zone is five and a half hours ahead of UTC. The text is parsed in the
     * device's default zone and the second formatter writes UTC. An unparseable input yields an
     * empty string.
     */
    private String toUTC(String dateStr) {

        String newDateStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy hh:mm a", Locale.ENGLISH);
            Date date = sdf.parse(dateStr);

            TimeZone utcZone = TimeZone.getTimeZone("UTC");
            sdf.setTimeZone(utcZone);

            SimpleDateFormat requestFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            requestFormatter.setTimeZone(utcZone);
            newDateStr = requestFormatter.format(date) + " GMT";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newDateStr;
    }

    /**
     * Maps the spinner label to the request's type code; a label matching none of the three
     * strings yields an empty code.
     */
    private String getEventTypeName() {
        String eventType = binding.eventTypeSpinner.getSelectedItem().toString();
        if (eventType.equalsIgnoreCase(getString(R.string.event_type_telemedicine))) {
            return "Telemedicine";
        } else if (eventType.equalsIgnoreCase(getString(R.string.event_type_other_chargeable))) {
            return "Other_Event";
        } else if (eventType.equalsIgnoreCase(getString(R.string.event_type_non_chargeable))) {
            return "Internal_Call";
        }
        return "";
    }

    /**
     * Makes the logged-in user the organiser: a PrivateCircle filled from the session, with
     * selectedCircleId reset to the user's circle id. Role text is "Patient" or "Doctor" from the
     * session flag.
     */
    private void setOrganizerFromCurrentUser() {
        PrivateCircle organizer = new PrivateCircle();
        organizer.setCircleID(SessionPreferences.getInstance().getUserCircleId());
        // The stored full name ("Dr. Ann Lee") is split on spaces into at most three parts. Part 1
        // is used as the first name and part 2, which may be empty, as the last name; part 0 is
        // skipped.
        organizer.setFirstName(SessionPreferences.getInstance().getFullName().split(" ", 3)[1]);
        organizer.setLastName(SessionPreferences.getInstance().getFullName().split(" ", 3)[2]);
        organizer.setRoleNames(SessionPreferences.getInstance().isPatient() ? "Patient" : "Doctor");
        organizer.setPrivateCircleProfileImagePath(SessionPreferences.getInstance().getProfileImageUrl());
        organizer.setOrganization(SessionPreferences.getInstance().getOrgName());

        selectedCircleId = SessionPreferences.getInstance().getUserCircleId();
        organizerCircle = organizer;
    }

    /**
     * Joins end day and time texts in the "dd-MMMM-yyyy hh:mm a" form that toUTC parses.
     */
    private String getEndDateTimeUtc() {
        String eventDate = toUTC(binding.endDay.getText().toString() + " " + binding.endTime.getText().toString());
        return eventDate;
    }

    /**
     * Start counterpart of getEndDateTimeUtc, built from the start texts.
     */
    private String getStartDateTimeUtc() {
        String eventDate = toUTC(binding.startDay.getText().toString() + " " + binding.startTime.getText().toString());
        return eventDate;
    }

    /**
     * Accepts "H:m" 24-hour text; anything after the minutes, such as the AM/PM suffix callers
     * append, is ignored because parsing stops there. "0:5 AM" shows as "12:05 AM". On a parse
     * failure the field keeps its text.
     */
    void setEndTime(String endTime) {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try {
            Date date = timeFormatter.parse(endTime);
            SimpleDateFormat newTimeFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            String dateString = newTimeFormatter.format(date);
            binding.endTime.setText(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the organiser's name first and attendeeName second. The non-chargeable template is
     * empty, so that type yields an empty name and description. organizerCircle must be set, since
     * its name is read for every type.
     */
    private String buildEventName() {
        String name = "";
        switch (eventTypeIndex) {
            case 0:
                name = String.format("Telemedicine event between %s and %s", organizerCircle.getName(), attendeeName);
                break;
            case 1:
                name = String.format("Other Chargeable Event between %s and %s", organizerCircle.getName(), attendeeName);
                break;
            case 2:
                name = String.format("", organizerCircle.getName(), attendeeName);
                break;
        }
        return name;
    }

    /**
     * Telemedicine and other chargeable events occur once only: repeatOnce is checked with its
     * listener removed so the change does not reach RepeatToggleListener, then reattached.
     * Non-chargeable events enable all three and attach the shared listener to each.
     */
    private void updateRepeatOptions() {
        switch (eventTypeIndex) {
            case 0:
            case 1:
                binding.repeatOnce.setOnCheckedChangeListener(null);
                binding.repeatOnce.setChecked(true);
                binding.repeatDaily.setChecked(false);
                binding.repeatWeekly.setChecked(false);
                binding.repeatOnce.setAlpha(1.0f);
                binding.repeatDaily.setAlpha(0.3f);
                binding.repeatWeekly.setAlpha(0.3f);
                binding.repeatOnce.setEnabled(true);
                binding.repeatDaily.setEnabled(false);
                binding.repeatWeekly.setEnabled(false);
                binding.repeatOnce.setOnCheckedChangeListener(repeatToggleListener);
                break;
            case 2:
                binding.repeatOnce.setEnabled(true);
                binding.repeatDaily.setEnabled(true);
                binding.repeatWeekly.setEnabled(true);
                binding.repeatOnce.setAlpha(1.0f);
                binding.repeatDaily.setAlpha(1.0f);
                binding.repeatWeekly.setAlpha(1.0f);
                binding.repeatOnce.setOnCheckedChangeListener(repeatToggleListener);
                binding.repeatDaily.setOnCheckedChangeListener(repeatToggleListener);
                binding.repeatWeekly.setOnCheckedChangeListener(repeatToggleListener);
                break;
        }
    }

    /**
     * Rebuilds one row per selected circle in list order. The delete button shows on rows whose id
     * differs from entry 0 and is hidden again, keeping its space, on the logged-in user's row.
     * The organiser box shows only on non-patient private circles from the user's organisation
     * whose name differs from attendeeName.
     */
    private void refreshAttendeeViews() {
        binding.attendeesContainer.removeAllViewsInLayout();
        ArrayList<Circle> circles = selectedCircles;
        for (Circle circle : circles) {
            circle.setIsGroupMember(true);
            AttendeeItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.attendee_layout, null, false);
            if (!circle.getCircleID().equals(selectedCircles.get(0).getCircleID())) {
                itemBinding.delete.setVisibility(View.VISIBLE);
            }

            // Ids are compared as integers, so "07" and "7" match; a non-numeric id throws
            // NumberFormatException.
            if (Integer.parseInt(circle.getCircleID()) == Integer.parseInt(SessionPreferences.getInstance().getUserCircleId())) {
                itemBinding.delete.setVisibility(View.INVISIBLE);
            }

            itemBinding.delete.setTag(circle);
            itemBinding.delete.setOnClickListener(clickListener);
            itemBinding.organizerCheck.setTag(circle);
            itemBinding.organizerCheck.setOnCheckedChangeListener(attendeeCheckedListener);
            if (!AppUtils.isPatientRole(circle.getRoleNames()) && !circle.getName().equals(attendeeName)
                    && (circle instanceof PrivateCircle)) {
                PrivateCircle privateCircle = (PrivateCircle) circle;
                // A private circle for the user itself with no organisation id takes the session's
                // organisation id.
                if (privateCircle.getPrivateCircleOrgId() == null && privateCircle.getPrivateCircleId() ==
                        Integer.parseInt(SessionPreferences.getInstance().getUserCircleId())) {
                    privateCircle.setPrivateCircleOrgId(SessionPreferences.getInstance().getOrgId());
                }
                if (privateCircle.getOrganization().equals(SessionPreferences.getInstance().getOrgName())) {
                    itemBinding.organizerCheck.setVisibility(View.VISIBLE);
                }
            }

            String picketID = AppUtils.getInitialPair(circle.getFirstName(), circle.getLastName());
            binding.attendeesContainer.addView(itemBinding.getRoot());

            // Group circles with an image use loadImage; otherwise, and for private circles,
            // loadCircleImage picks a thumbnail or an initials avatar.
            if ((circle instanceof GroupCircle)) {
                GroupCircle groupCircle = (GroupCircle) circle;
                if (groupCircle.getCircleProfileImage() != null && !TextUtils.isEmpty(groupCircle.getCircleProfileImage())) {
                    new ImageLoader().loadImage(itemBinding.avatar, groupCircle.getCircleProfileImage(), 4);
                } else {
                    loadCircleImage(itemBinding.avatar, picketID, groupCircle.getCircleProfileImage());
                }
            } else if ((circle instanceof PrivateCircle)) {
                PrivateCircle privateCircle = (PrivateCircle) circle;
                loadCircleImage(itemBinding.avatar, picketID, privateCircle.getCircleProfileImage());
            }
            itemBinding.setVariable(1, circle);
        }
        binding.executePendingBindings();
    }

    /**
     * A non-empty image path loads a thumbnail; null or empty falls back to a drawable of the
     * initials.
     */
    private void loadCircleImage(ImageView imageView, String initials, String profileImage) {
        if (profileImage != null && !profileImage.isEmpty()) {
            new ImageLoader().loadThumbnail(imageView, profileImage);
        } else {
            imageView.setImageDrawable(new ImageLoader().buildInitialsDrawable(initials, CircleStatus.value(2)));
        }
    }

    /**
     * Drops invited circles and keeps only the activity circle, marked selected, as entry 0.
     */
    public void resetSelectedCircles() {
        selectedCircles.clear();
        Circle circle = activity2.getCircle();
        circle.setSelected(true);
        selectedCircles.add(circle);
    }

    /**
     * Shows the organiser's avatar, name and description; the applyThemeColor call also rewrites
     * the event name with this organiser.
     */
    public void setOrganizerDetails(PrivateCircle organizer) {
        String picketID = AppUtils.getInitialPair(organizer.getFirstName(), organizer.getLastName());
        loadCircleImage(binding.organizerImage,picketID,organizer.getCircleProfileImage());
        binding.organizerName.setText(organizer.getName());
        binding.organizerDescription.setText(organizer.getDescription());
        applyThemeColor();
    }

    /**
     * The binding is kept across view recreation, so coming back from the invite screen reuses the
     * same views and skips initializeForm, keeping what the user entered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.create_event_layout, container, false);
            binding.getRoot();

            initializeForm();
        }
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_event_layout;
    }

    @Override
    protected void initViews(View baseView) {

    }

    /**
     * One instance serves every row's delete button, the invite button and the create button, told
     * apart by view id.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete:
                    // The row's circle was stored as the tag in refreshAttendeeViews; it is cast
                    // to PrivateCircle before removal.
                    PrivateCircle circle = (PrivateCircle) v.getTag();
                    selectedCircles.remove(circle);
                    refreshAttendeeViews();
                    break;
                case R.id.inviteMembers:
                    showInviteMembers();
                    break;
                case R.id.createEvent:
                    // Nothing is sent when the start is past. "Telemedicine" goes to the private
                    // or group request, "Other_Event" to the personal request; any other type
                    // sends nothing.
                    if (isStartInFuture()) {
                        switch (eventType) {
                            case "Telemedicine":
                                submitPrivateOrGroupEvent();
                                break;
                            case "Other_Event":
                                submitPersonalEvent();
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Seconds and milliseconds are cleared on both sides, so a start in the current minute counts
     * as future. A past start shows a toast and rewinds the time picker; unparseable text returns
     * false silently.
     */
    private boolean isStartInFuture() {
        Calendar currentDateTime = Calendar.getInstance();
        currentDateTime.set(Calendar.SECOND, 0);
        currentDateTime.set(Calendar.MILLISECOND, 0);
        boolean isFuture = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy hh:mm a", Locale.ENGLISH);
            String eventStartTimeStr = binding.startDay.getText().toString() + " " + binding.startTime.getText().toString();
            Date eventStartDateTime = dateFormat.parse(eventStartTimeStr);
            Calendar eventStartTimeInCal = Calendar.getInstance();
            eventStartTimeInCal.setTime(eventStartDateTime);
            eventStartTimeInCal.set(Calendar.SECOND, 0);
            eventStartTimeInCal.set(Calendar.MILLISECOND, 0);
            if (eventStartTimeInCal.before(currentDateTime)) {
                timePicker.updateTime(currentDateTime.get(Calendar.HOUR_OF_DAY), currentDateTime.get(Calendar.MINUTE));
                Toast.makeText(activity2, activity2.getString(R.string.past_date), Toast.LENGTH_LONG).show();
            } else {
                isFuture = true;
            }
        } catch (Exception e) {
        }

        return isFuture;
    }

    private class DateTimeTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Pickers open on finger lift only. Returning true consumes every touch event, so the
            // field's own touch handling never runs.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.startDay:
                    case R.id.endDay:
                        pickedFieldId = v.getId();
                        datePicker.show();
                        break;
                    case R.id.startTime:
                    case R.id.endTime:
                        pickedFieldId = v.getId();
                        timePicker.show();
                        break;
                }
            }
            return true;
        }
    }

    // Called after an event has been created; the activity decides where to go next
    static void updateActivityNavigation(CreateEventFragment fragment) {
        int parentScreen = ((CreateEventActivity) fragment.getActivity()).parentScreen;
        CreateEventActivity activity = (CreateEventActivity) fragment.getActivity();
        // A parentScreen of 200 returns to the parent screen; any other value finishes event
        // creation.
        if (parentScreen != 200) {
            activity.finishEventCreation();
        } else {
            activity.returnToParentScreen();
        }
    }

    /**
     * Builds a personal request with the organiser's id in all three id slots and the logged-in
     * user's id with a leading comma as the attendee list. Name and all four date and time texts
     * must be non-empty; otherwise a toast is shown and nothing is sent.
     */
    private void submitPersonalEvent() {
        int organiserId = Integer.parseInt(organizerCircle.getCircleID());
        String eventDescription = binding.eventDescription.getText().toString();
        String endTimeUTC = getEndDateTimeUtc();
        String startTimeUTC = getStartDateTimeUtc();
        // The value named duration comes from DateUtils.getTimeZoneOffsetAt applied to the UTC
        // start string.
        String duration = String.valueOf(DateUtils.getTimeZoneOffsetAt(startTimeUTC, true));
        String eventName = binding.eventName.getText().toString();
        boolean isNameValid = !TextUtils.isEmpty(eventName);
        String startDate = binding.startDay.getText().toString();
        String startTime = binding.startTime.getText().toString();
        String endDate = binding.endDay.getText().toString();
        String endTime = binding.endTime.getText().toString();
        boolean isDateTimeValid = !TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(startTime)
                && !TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(endTime);
        boolean validated = isDateTimeValid && isNameValid;
        if (validated) {
            EventCreationPersonalRequest createRequest = new EventCreationPersonalRequest(repeatType, organiserId,
                    eventDescription, endTimeUTC, startTimeUTC, getEventTypeName(), "", organiserId, organiserId,
                    "," + SessionPreferences.getInstance().getUserCircleId(), duration, eventName);
            EventViewModel eventViewModel = ViewModelProviders.of(activity2).get(EventViewModel.class);
            // The task is posted to the main looper, so it runs after this click handling returns.
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable runnable = new EventCreationTask(this, eventViewModel, createRequest);
            handler.post(runnable);
        } else {
            Toast.makeText(activity2, "Please fill all mandatory details", Toast.LENGTH_SHORT).show();
        }

    }

    // Lets the card-error dialog submit the form again
    static void submitPrivateOrGroupEvent(CreateEventFragment fragment) {
        fragment.submitPrivateOrGroupEvent();
    }

    /**
     * Entry 0 of selectedCircles is the organiser id and the others form the attendee list; for
     * example ids 12, 40, 41 give organiserId 12 and "40,41". With only one entry the list is
     * empty. attendeeId comes from selectedCircleId, the current organiser.
     */
    private void submitPrivateOrGroupEvent() {
        int organiserId = Integer.parseInt(selectedCircles.get(0).getCircleID());
        String eventDescription = binding.eventDescription.getText().toString();
        String attendeesList = "";
        for (int i = 1; i < selectedCircles.size(); i++) {
            Circle attendee = selectedCircles.get(i);
            attendeesList = attendeesList + attendee.getCircleID();
            if (i + 1 < selectedCircles.size()) {
                attendeesList = attendeesList + ",";
            }
        }
        String endTimeUTC = getEndDateTimeUtc();
        String startTimeUTC = getStartDateTimeUtc();
        String eventType = getEventTypeName();
        int attendeeId = Integer.parseInt(selectedCircleId);
        String duration = String.valueOf(DateUtils.getTimeZoneOffsetAt(startTimeUTC, true));
        String eventName = binding.eventName.getText().toString();
        boolean isNameValid = !TextUtils.isEmpty(eventName);

        String startDate = binding.startDay.getText().toString();
        String startTime = binding.startTime.getText().toString();
        String endDate = binding.endDay.getText().toString();
        String endTime = binding.endTime.getText().toString();
        boolean isDateTimeValid = !(startDate == null || startDate.isEmpty() || startTime == null || startTime.isEmpty()
                || endDate == null || endDate.isEmpty() || endTime == null || endTime.isEmpty());
        boolean validated = isDateTimeValid && isNameValid;

        if (validated) {
            // isPrivateCircle picks the request class; only the private one carries
            // visibilityFlag.
            if (isPrivateCircle) {
                EventCreationPrivateRequest createRequest = new EventCreationPrivateRequest(repeatType, attendeeId,
                        eventDescription, endTimeUTC, startTimeUTC, eventType, "", attendeeId, attendeeId,
                        attendeesList, duration, eventName, organiserId, "Composite", 1, 1, visibilityFlag);
                EventViewModel eventViewModel = ViewModelProviders.of(activity2).get(EventViewModel.class);
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = new PrivateEventPoster(this, eventViewModel, createRequest);
                handler.post(runnable);
            } else {
                EventCreationGroupRequest createRequest = new EventCreationGroupRequest(repeatType, attendeeId,
                        eventDescription, endTimeUTC, startTimeUTC, eventType, "", attendeeId, attendeeId,
                        attendeesList, duration, eventName, organiserId, "Composite", 1, 1);
                EventViewModel eventViewModel = ViewModelProviders.of(activity2).get(EventViewModel.class);
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = new CreateEventRunnable(this, eventViewModel, createRequest);
                handler.post(runnable);
            }
        } else {
            Toast.makeText(activity2, "Please fill all mandatory details", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps the chosen label to eventTypeIndex. Telemedicine and other chargeable lock the end
     * fields; non-chargeable unlocks them and resets organiser and attendees to the user and the
     * activity circle. A label matching none leaves the index as it was but still refreshes the
     * form.
     */
    private class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            String selectedEventType = parent.getItemAtPosition(position).toString();


            if (selectedEventType.equalsIgnoreCase(getString(R.string.event_type_telemedicine))) {
                eventTypeIndex = 0;
                setEndFieldsEnabled(false);
            } else if (selectedEventType.equalsIgnoreCase(getString(R.string.event_type_other_chargeable))) {
                eventTypeIndex = 1;
                setEndFieldsEnabled(false);
            } else if (selectedEventType.equalsIgnoreCase(getString(R.string.event_type_non_chargeable))) {
                // setOrganizerDetails rebuilds the name with the old index here; the
                // buildEventName call below runs after the index is set and writes the final name.
                setEndFieldsEnabled(true);
                setOrganizerFromCurrentUser();
                setOrganizerDetails(organizerCircle);
                resetSelectedCircles();
                eventTypeIndex = 2;
            }


            // Recomputes the end from the stored start with the new duration before the views and
            // name are refreshed.
            refreshEndTime();
            applyThemeColor();
            refreshAttendeeViews();
            String name = buildEventName();
            binding.eventName.setText(name);
            binding.eventDescription.setText(name);

            updateRepeatOptions();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Derives the end time text from the stored start fields plus the type's duration; for example
     * a stored 23:50 with index 2 gives 00:05, passed as "0:5 AM" and shown as "12:05 AM". The end
     * day text is not touched.
     */
    private void refreshEndTime() {
        Calendar endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        endTimeCalendar.set(Calendar.MONTH, selectedMonth);
        endTimeCalendar.set(Calendar.YEAR, selectedYear);
        endTimeCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        endTimeCalendar.set(Calendar.MINUTE, selectedMinute);
        if (eventTypeIndex == 0) {
            endTimeCalendar.add(Calendar.MINUTE, SessionPreferences.getInstance().getTelemedicineDuration());
        } else if (eventTypeIndex == 1) {
            endTimeCalendar.add(Calendar.MINUTE, SessionPreferences.getInstance().getOtherDuration());
        } else if (eventTypeIndex == 2) {
            endTimeCalendar.add(Calendar.MINUTE, 15);
        }
        String endTimeString = endTimeCalendar.get(Calendar.HOUR_OF_DAY) + ":" + endTimeCalendar.get(Calendar.MINUTE) + " " + (endTimeCalendar.get(Calendar.AM_PM) != Calendar.AM ? "PM" : "AM");

        setEndTime(endTimeString);
    }

    /**
     * Checking a row's organiser box makes that circle the organiser; the box is made visible only
     * for PrivateCircle rows in refreshAttendeeViews, so the casts below hold for those rows.
     */
    class AttendeeCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Circle selectedCircle = (Circle) buttonView.getTag();
                if (selectedCircle != null) {
                    for (Circle circle : selectedCircles) {
                        if (circle.getCircleID() == selectedCircle.getCircleID()) {
                            circle.setSelected(true);
                        } else {
                            circle.setSelected(false);
                        }
                    }
                }
                // The old organiser takes the chosen circle's place: with [A, B, C] and C checked,
                // inserting at index 2 gives [A, B, organiser, C] and removing C leaves [A, B,
                // organiser].
                organizerCircle.setSelected(false);
                int position = selectedCircles.indexOf(selectedCircle);
                selectedCircles.add(position, organizerCircle);
                selectedCircles.remove(selectedCircle);
                organizerCircle = (PrivateCircle) selectedCircle;
                selectedCircleId = selectedCircle.getCircleID();
                setOrganizerDetails((PrivateCircle) selectedCircle);
                refreshAttendeeViews();
            } else {
                // A box cannot be cleared by tapping: it is checked again with the listener
                // detached so this handler is not re-entered.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(true);
                buttonView.setOnCheckedChangeListener(attendeeCheckedListener);
            }
        }
    }

    /**
     * Keeps the three repeat buttons mutually exclusive and records repeatType. All three
     * listeners are removed first so the setChecked calls below do not call back into this
     * handler; updateRepeatOptions reattaches them, all three for index 2 but only repeatOnce for
     * types 0 and 1. Tapping the already checked button unchecks it, and the branch for that
     * button checks it again.
     */
    class RepeatToggleListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            binding.repeatOnce.setOnCheckedChangeListener(null);
            binding.repeatDaily.setOnCheckedChangeListener(null);
            binding.repeatWeekly.setOnCheckedChangeListener(null);
            if (binding.repeatOnce == buttonView) {
                repeatType = 1;
                binding.repeatOnce.setChecked(true);
                binding.repeatDaily.setChecked(false);
                binding.repeatWeekly.setChecked(false);
                binding.repeatDaily.setAlpha(0.3f);
                binding.repeatWeekly.setAlpha(0.3f);
                binding.repeatOnce.setAlpha(1.0f);
            }
            if (binding.repeatDaily == buttonView) {
                repeatType = 2;
                binding.repeatDaily.setChecked(true);
                binding.repeatOnce.setChecked(false);
                binding.repeatWeekly.setChecked(false);
                binding.repeatOnce.setAlpha(0.3f);
                binding.repeatWeekly.setAlpha(0.3f);
                binding.repeatDaily.setAlpha(1.0f);
            }
            if (binding.repeatWeekly == buttonView) {
                repeatType = 3;
                binding.repeatWeekly.setChecked(true);
                binding.repeatOnce.setChecked(false);
                binding.repeatDaily.setChecked(false);
                binding.repeatOnce.setAlpha(0.3f);
                binding.repeatDaily.setAlpha(0.3f);
                binding.repeatWeekly.setAlpha(1.0f);
            }
            updateRepeatOptions();
        }
    }
}
