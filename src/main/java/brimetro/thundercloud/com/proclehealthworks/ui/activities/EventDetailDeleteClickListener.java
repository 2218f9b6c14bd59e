package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;
import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Asks for confirmation before an event is deleted or declined. It reads isOwner once and uses it
 * for two things: choosing the delete message or the decline message, and building the
 * EventDetailConfirmListener. Because one value feeds both, the message shown always matches the
 * action taken.
 */
class EventDetailDeleteClickListener implements View.OnClickListener {
    final EventDetailActivity activity;

    EventDetailDeleteClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isOwner = this.activity.eventDetail.isOwner();
        // setCancelable(false) means the user must press OK or Cancel to close the alert.
        new AlertDialog.Builder(this.activity).setMessage(this.activity.getString(isOwner ? R.string.delete_event_alert_message : R.string.decline_reuest_alert_message)).setPositiveButton(this.activity.getString(R.string.ok), new EventDetailConfirmListener(this.activity, isOwner)).setNegativeButton(R.string.cancel, new EventDetailCancelListener(this.activity)).setCancelable(false).create().show();
    }
}
