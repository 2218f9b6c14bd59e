/*
 * Handles taps on events in the day calendar view. A tapped event with a name opens its detail
 * screen unless the activity's view mode is 200, and an unnamed event is treated as an empty slot.
 * A slot whose start is later than now is checked against every event in the activity's list. If
 * it overlaps none, it is stored as the new event slot and scrolled to. A slot starting now or
 * earlier brings up a dialog instead.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import java.util.Calendar;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.Event;
import brimetro.thundercloud.com.proclehealthworks.ui.calendarView.CalendarEventView;
import brimetro.thundercloud.com.proclehealthworks.ui.calendarView.model.CalendarEvent;

class EventDaySelectListener implements CalendarEventView.OnEventClickListener{

    final EventDayActivity activity;
    EventDaySelectListener(EventDayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEventClick(View view, CalendarEventView calendar, CalendarEvent calendarEvent) {
        if(calendarEvent instanceof  Event){
            if(!TextUtils.isEmpty(calendarEvent.getName())){
                // In view mode 200 named events do nothing; otherwise the event id is found from
                // the event's name.
                if(activity.viewMode != 200)
                    activity.openEventDetail(EventDayActivity.findEventIdByName(activity, calendarEvent.getName()),calendarEvent.getName());
            }else {
                // Calendar.compareTo gives 1 only when the slot start is later than now, so a slot
                // starting at the current instant or earlier goes to the dialog branch.
                if(calendarEvent.getStartTime().compareTo(Calendar.getInstance()) == 1) {
                    // Both slot times become zero-padded HH:mm strings so they can be compared as
                    // text. The same +1 is applied to every field here and in the loop, so the
                    // offsets match on both sides of each comparison; for example 09:30 becomes
                    // 10:31.
                    int start_hr = calendarEvent.getStartTime().get(Calendar.HOUR_OF_DAY) + 1;
                    int start_min = calendarEvent.getStartTime().get(Calendar.MINUTE) + 1;
                    int end_hr = calendarEvent.getEndTime().get(Calendar.HOUR_OF_DAY) + 1;
                    int end_min = calendarEvent.getEndTime().get(Calendar.MINUTE) + 1;
                    String selectedStart = String.format("%02d:%02d", start_hr, start_min);
                    String selectedEnd = String.format("%02d:%02d", end_hr, end_min);
                    boolean slotAvailable = true;
                    // The loop stops at the first overlapping event; an empty event list leaves
                    // the slot available.
                    for (Event event : activity.eventList) {
                        int dayStart_hr = event.getStartTime().get(Calendar.HOUR_OF_DAY) + 1;
                        int dayStart_min = event.getStartTime().get(Calendar.MINUTE) + 1;
                        int dayEnd_hr = event.getEndTime().get(Calendar.HOUR_OF_DAY) + 1;
                        int dayEnd_min = event.getEndTime().get(Calendar.MINUTE) + 1;
                        String eventStart = String.format("%02d:%02d", dayStart_hr, dayStart_min);
                        String eventEnd = String.format("%02d:%02d", dayEnd_hr, dayEnd_min);
                        // The slot is free with this event when it ends at or before the event start
                        // or starts at or after the event end.
                        if ((eventStart.compareTo(selectedEnd) >= 0) || (selectedStart.compareTo(eventEnd) >= 0))
                            continue;
                        slotAvailable = false;
                        break;
                    }
                    if (slotAvailable) {
                        // The cast holds because the outer check already required an Event.
                        activity.newEventSlot = (Event) calendarEvent;
                       activity.calendarDayView.setSlotMinutes(activity.slotMinutes);
                        activity.calendarDayView.scrollToTime(calendarEvent.getStartTime());
                        activity.autoScrollDone = true;
                        activity.calendarDayView.refresh();
                    }
                }else {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.past_time_slot_selected))
                            .setPositiveButton(activity.getString(R.string.ok), dialogClickListener)
                            .setCancelable(false)
                            .create();

                    dialog.show();
                }
            }
        }
    }
}
