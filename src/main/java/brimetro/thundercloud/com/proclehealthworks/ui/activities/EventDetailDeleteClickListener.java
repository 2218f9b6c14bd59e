package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;
import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.R;

class EventDetailDeleteClickListener implements View.OnClickListener {
    final EventDetailActivity activity;

    EventDetailDeleteClickListener(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    @Override
    public void onClick(View view) {
        EventDetailActivity eventDetailActivity = this.activity;
        boolean zIsOwner = eventDetailActivity.eventDetail.isOwner();
        new AlertDialog.Builder(eventDetailActivity).setMessage(eventDetailActivity.getString(zIsOwner ? R.string.delete_event_alert_message : R.string.decline_reuest_alert_message)).setPositiveButton(eventDetailActivity.getString(R.string.ok), new EventDetailConfirmListener(eventDetailActivity, zIsOwner)).setNegativeButton(R.string.cancel, new EventDetailCancelListener(eventDetailActivity)).setCancelable(false).create().show();
    }
}
