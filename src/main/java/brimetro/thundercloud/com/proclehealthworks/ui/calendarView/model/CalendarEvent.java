/*
 * CalendarEventView reads these: both colours are colour ints, and only the hour and minute of the
 * times place the block.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.calendarView.model;

import java.util.Calendar;

/**
 * An entry drawn by CalendarEventView: a named block from its start to its end time.
 */
public interface CalendarEvent {

    String getName();

    int getColor();

    int getEventNameTextColor();

    Calendar getStartTime();

    Calendar getEndTime();
}
