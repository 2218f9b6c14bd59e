/*
 * Handles the result of a request for event days in the month the calendar shows. On success with
 * a non-empty list of day numbers, it stores the list on the activity reached through the
 * FetchEventsTask, clears the calendar selection and selects each of those days in the displayed
 * month. On error it clears any stored days and shows an error dialog through
 * DialogUtils.showFinishOnceDialog. The progress dialog is dismissed in both cases.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class EventDatesObserver implements androidx.lifecycle.Observer {

    public final FetchEventsTask controller;

    public EventDatesObserver(FetchEventsTask controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object p0) {
        FetchEventsTask controller = this.controller;
        Resource resource = (Resource) p0;
        int ordinal = resource.status;
        if (ordinal == Resource.Status.SUCCESS) {
            List<Integer> days = (List<Integer>) resource.data;
            // A null or empty list leaves the previous selection and the stored days untouched.
            if ((days) != null && !days.isEmpty()) {
                controller.activity.dayList = days;

                controller.activity.calendarView.clearSelection();

                Calendar calendar = Calendar.getInstance();
                // The calendar starts from the view's current date, so only the day field changes
                // below; with a current date in March, a returned 15 becomes March 15 of the same
                // year.
                calendar.setTime(controller.activity.calendarView.getCurrentDate().getDate());

                // Mark every returned day of the displayed month as selected
                for (Integer day : controller.activity.dayList) {
                    int dayOfMonth = day;

                    // Calendar is lenient by default, so a day beyond the month's length rolls
                    // over: 31 in a 30-day month gives the 1st of the next month.
                    calendar.set(Calendar.DATE, dayOfMonth);
                    MaterialCalendarView calendarView = controller.activity.calendarView;
                    Date date = calendar.getTime();
                    CalendarDay calendarDay;
                    if (date == null) {
                        calendarDay = null;
                    } else {
                        Calendar dayCalendar = Calendar.getInstance();
                        dayCalendar.setTime(date);
                        com.prolificinteractive.materialcalendarview.CalendarUtils.copyDateTo(dayCalendar, dayCalendar);
                        calendarDay = CalendarDay.from(dayCalendar);
                    }
                    calendarView.setDateSelected(calendarDay, true);
                }
            }

            DialogUtils.dismissProgressDialog();
        } else if (ordinal == Resource.Status.ERROR) {
            Object error = resource.data;
            DialogUtils.dismissProgressDialog();
            if (controller.activity.dayList != null) {
                controller.activity.dayList.clear();
            }
            String errorMessage = controller.activity.getString(R.string.failure_default_message);
            // The error text comes from the ErrorResponse body first, then the resource message,
            // then the default string.
            if (error != null) {
                errorMessage = ((ErrorResponse) error).getMessage();
            } else if (resource.message != null) {
                errorMessage = resource.message;
            }
            DialogUtils.showFinishOnceDialog(controller.activity, controller.activity.getString(R.string.error), errorMessage);
        }
    }
}
