/*
 * Handles a dialog button that leaves the event-day screen for the dashboard. It dismisses the
 * dialog, unregisters the activity from notifier 1004 and starts DashboardActivity with fixed
 * intent flags. It then finishes the current activity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;

class EventDayDashboardListener implements DialogInterface.OnClickListener {
    final EventDayActivity activity;

    EventDayDashboardListener(EventDayActivity eventDayActivity) {
        this.activity = eventDayActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        int zero = EventDayActivity.ZERO;
        // Unregistering happens before the activity finishes, so notifier 1004 keeps no reference
        // to a closed screen.
        AppSingleton.getInstance().getNotifier(1004).unregister(this.activity);
        EventDayActivity eventDayActivity = this.activity;
        Intent intent = new Intent(eventDayActivity, DashboardActivity.class);
        intent.setFlags(335544320);
        eventDayActivity.startActivity(intent);
        eventDayActivity.finish();
    }
}
