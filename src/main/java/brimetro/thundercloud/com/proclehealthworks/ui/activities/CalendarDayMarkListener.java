/*
 * Reacts to a tapped calendar day. The day stays selected only if the activity's day list marks it
 * as having events. The listener then opens that day's view with the formatted date and the
 * has-event flag.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

class CalendarDayMarkListener implements OnDateSelectedListener {

    final EventActivity activity;

    CalendarDayMarkListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(MaterialCalendarView view, CalendarDay day, boolean selected) {
        final String str_date = EventActivity.formatDate(activity,day);
        final boolean hasEvent;
        // dayList is matched by day of month alone, so 14 matches the 14th of whichever month is
        // displayed.
        if (activity.dayList.contains(day.getDay())) {
            hasEvent = true;
            activity.calendarView.setDateSelected(day, true);
        } else {
            hasEvent = false;
            activity.calendarView.setDateSelected(day, false);
        }

        EventActivity.openEventDay(activity,str_date, hasEvent);

    }

}
