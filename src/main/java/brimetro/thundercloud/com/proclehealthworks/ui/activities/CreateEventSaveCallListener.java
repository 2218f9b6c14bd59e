/*
 * Dialog button handler that moves from event creation to SaveCallActivity, carrying the pending
 * collaboration call request along as JSON and closing the creating activity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;

import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;

class CreateEventSaveCallListener implements DialogInterface.OnClickListener {
    final CreateEventActivity activity;

    CreateEventSaveCallListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity, SaveCallActivity.class);
        intent.putExtra("SAVE_COLLABORATION_REQUEST", new Gson().toJson(this.activity.collaborationCallRequest));
        // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK; setFlags overwrites any flags the intent
        // already had.
        intent.setFlags(32768);
        // Unregistering happens before the next screen starts and this one finishes.
        AppSingleton.getInstance().getNotifier(1004).unregister(this.activity);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
