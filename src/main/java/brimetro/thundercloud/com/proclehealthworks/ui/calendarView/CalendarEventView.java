/*
 * Lays a 24-hour FrameLayout inside the ScrollView at 60 dp per hour. Hour labels sit in a left
 * column, and event blocks are placed by top margin from their minutes since midnight. refresh()
 * rebuilds every child from events plus the offered slot, so the slot setters take effect only on
 * the next refresh or setEvents. A touch listener records the tap's y without consuming the event,
 * and the click handler then turns that y into a slot time.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.calendarView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import brimetro.thundercloud.com.proclehealthworks.model.Event;
import brimetro.thundercloud.com.proclehealthworks.ui.calendarView.model.CalendarEvent;

/**
 * One day as a scrolling timeline of hours with its events drawn as blocks. A tap on a block hands
 * that event to the listener; a tap on free time hands it an unnamed slot of slotMinutes starting
 * there, and the next refresh() draws that slot.
 */
public class CalendarEventView extends ScrollView {

    /**
     * Receives taps on the day: view is the tapped block or the day area, calendar this view.
     */
    public interface OnEventClickListener {
        /**
         * calendarEvent is either one of the shown events or the Event built for a free-time tap.
         */
        void onEventClick(View view, CalendarEventView calendar, CalendarEvent calendarEvent);
    }

    private static final int HOUR_HEIGHT_DP = 60;
    private static final int LABEL_WIDTH_DP = 56;

    private final FrameLayout dayLayout;
    /**
     * Pixels per hour; every minute-to-pixel conversion divides by 60 and multiplies by this.
     */
    private final float hourHeight;
    private final int labelWidth;
    /**
     * Starts empty, so the first refresh draws only the hour grid.
     */
    private List<? extends CalendarEvent> events = new ArrayList<>();
    private Calendar day = Calendar.getInstance();
    /**
     * Both the slot length and the step that tap times are rounded down to; it must be positive
     * because offerSlotAt takes minutes modulo it.
     */
    private int slotMinutes = 30;
    private int slotColor = Color.LTGRAY;
    /**
     * The last slot built from a tap; kept across refresh() and cleared by setEvents.
     */
    private Event offeredSlot;
    private OnEventClickListener listener;
    /**
     * Y of the latest touch in dayLayout coordinates; the click that follows reads it.
     */
    private float touchY;

    public CalendarEventView(Context context) {
        this(context, null);
    }

    public CalendarEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HOUR_HEIGHT_DP, getResources().getDisplayMetrics());
        labelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LABEL_WIDTH_DP, getResources().getDisplayMetrics());
        dayLayout = new FrameLayout(context);
        // Fixed height of 24 hours, matching the pixel positions computed from minutes.
        addView(dayLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (hourHeight * 24)));
        dayLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchY = event.getY();
                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }
        });
        dayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                offerSlotAt(v, touchY);
            }
        });
        refresh();
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    /**
     * The day whose date the offered slots take.
     */
    public void setDay(Calendar day) {
        // Only the date matters: offerSlotAt clones this and overwrites the hour, minute, second
        // and millisecond.
        this.day = day;
    }

    public void setSlotMinutes(int slotMinutes) {
        this.slotMinutes = slotMinutes;
    }

    /**
     * Colour of the slot drawn after a tap on free time.
     */
    public void setSlotColor(int slotColor) {
        this.slotColor = slotColor;
    }

    /**
     * Shows these events instead of the previous ones and forgets any offered slot.
     */
    public void setEvents(List<? extends CalendarEvent> events) {
        this.events = events;
        offeredSlot = null;
        refresh();
    }

    public void scrollToTime(Calendar time) {
        // Example: with hourHeight of 60 px, 13:30 is 810 minutes, giving y = 810 * 60 / 60 = 810
        // px. The scroll is posted so it runs later on the UI thread rather than inside this call.
        final int y = (int) (minutesOf(time) * hourHeight / 60);
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    /**
     * Draws the hours, the events and the slot last offered to the listener again.
     */
    public void refresh() {
        // Every label, line and block is rebuilt, so blocks and listeners from the earlier draw
        // are discarded.
        dayLayout.removeAllViews();
        for (int hour = 0; hour < 24; hour++) {
            TextView label = new TextView(getContext());
            // Locale.ENGLISH keeps the labels in ASCII digits whatever the device locale.
            label.setText(String.format(Locale.ENGLISH, "%02d:00", hour));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(labelWidth, (int) hourHeight);
            params.topMargin = (int) (hour * hourHeight);
            dayLayout.addView(label, params);
            View line = new View(getContext());
            line.setBackgroundColor(Color.LTGRAY);
            // A 1 px grid line at each hour, starting right of the label column.
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            lineParams.topMargin = (int) (hour * hourHeight);
            lineParams.leftMargin = labelWidth;
            dayLayout.addView(line, lineParams);
        }
        // Blocks are added in list order, so a later overlapping event covers an earlier one.
        for (CalendarEvent event : events) {
            addBlock(event, event.getColor());
        }
        if (offeredSlot != null) {
            // Added last so the offered slot lies on top of any event it overlaps.
            addBlock(offeredSlot, slotColor);
        }
    }

    private void addBlock(final CalendarEvent event, int color) {
        // Only hour and minute are read, so an event's date is ignored and it is placed by clock
        // time alone.
        int start = minutesOf(event.getStartTime());
        int end = minutesOf(event.getEndTime());
        // An event running past midnight is drawn to the end of the day.
        if (end <= start) {
            // A zero-length event, where start equals end, also stretches to 24:00.
            end = 24 * 60;
        }
        TextView block = new TextView(getContext());
        block.setText(event.getName());
        block.setBackgroundColor(color);
        block.setTextColor(event.getEventNameTextColor());
        block.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                Math.max(1, (int) ((end - start) * hourHeight / 60)));
        // Example: a 09:15 start is 555 minutes; at 60 px per hour the top margin is 555 * 60 / 60
        // = 555 px.
        params.topMargin = (int) (start * hourHeight / 60);
        params.leftMargin = labelWidth;
        block.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps on blocks do nothing.
                if (listener != null) {
                    listener.onEventClick(v, CalendarEventView.this, event);
                }
            }
        });
        dayLayout.addView(block, params);
    }

    private void offerSlotAt(View view, float y) {
        // Example: with hourHeight 60 px, a tap at y 135 is minute 135; with 30-minute slots, 135
        // - 15 = 120, so the slot runs 02:00 to 02:30.
        int minutes = (int) (y * 60 / hourHeight);
        minutes = minutes - minutes % slotMinutes;
        // The clone keeps the stored day from being changed by the set calls below.
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, minutes / 60);
        start.set(Calendar.MINUTE, minutes % 60);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        // A slot starting at 23:30 ends at 00:00 the next day; addBlock then sees end <= start and
        // draws it to the end of the day.
        end.add(Calendar.MINUTE, slotMinutes);
        offeredSlot = new Event(0, start, end, "", null, slotColor, Color.WHITE);
        if (listener != null) {
            listener.onEventClick(view, this, offeredSlot);
        }
    }

    private static int minutesOf(Calendar time) {
        // Minutes since midnight, 0 to 1439.
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }
}
