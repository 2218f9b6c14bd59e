/*
 * Clears the event calendar's date selection whenever the displayed month changes, whatever the
 * new month is, so a day picked in one month is not left selected after paging.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

class CalendarDateSelectListener implements OnMonthChangedListener {

    final EventActivity activity;

    CalendarDateSelectListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

        activity.calendarView.clearSelection();

    }
}
