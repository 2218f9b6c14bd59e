/*
 * Handles a dialog button that moves from the event-day screen to SaveCallActivity. It dismisses
 * the dialog and unregisters the activity from notifier 1004. It then starts SaveCallActivity and
 * finishes the current screen.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;

import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;

class EventDaySaveCallListener implements DialogInterface.OnClickListener {
    final EventDayActivity activity;

    EventDaySaveCallListener(EventDayActivity eventDayActivity) {
        this.activity = eventDayActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        int zero = EventDayActivity.ZERO;
        AppSingleton.getInstance().getNotifier(1004).unregister(this.activity);
        Intent intent = new Intent(this.activity, SaveCallActivity.class);
        // Gson serializes the activity's collaborationRequest at click time, so the new screen
        // gets the request's current state as a JSON string under SAVE_COLLABORATION_REQUEST.
        intent.putExtra("SAVE_COLLABORATION_REQUEST", new Gson().toJson(this.activity.collaborationRequest));
        intent.setFlags(32768);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
