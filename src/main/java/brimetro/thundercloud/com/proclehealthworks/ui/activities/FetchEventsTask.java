/*
 * Requests the event dates for the month currently shown in the activity's calendar, for the
 * logged-in user and the device time zone offset. The result is observed with an
 * EventDatesObserver tied to this task.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetEventRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;

class FetchEventsTask implements Runnable {

    final EventActivity activity;

    FetchEventsTask(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventViewModel viewModel = activity.viewModel;

        CalendarDay date = activity.calendarView.getCurrentDate();
        int month = date.getMonth() ;
        int year = date.getYear();
        int timeZone = DateUtils.getCurrentTimeZoneOffset();
        // The month goes out plus one, matching the zero-based month that TodayDecorator compares
        // with Calendar.MONTH: March, read as 2, is sent as 3.
        viewModel.fetchEventDates(new GetEventRequest(Integer.parseInt(SessionPreferences.getInstance().getUserId()), month + 1,
                year, timeZone)).observe(activity, new EventDatesObserver(this));

    }
}
