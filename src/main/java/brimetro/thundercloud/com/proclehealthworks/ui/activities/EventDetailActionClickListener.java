/*
 * Handles clicks on the event detail action button. For owners it calls handleAcceptClick
 * directly. For everyone else it posts an EventJoinStateRunnable with true to the main looper.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

class EventDetailActionClickListener implements View.OnClickListener {
    final EventDetailActivity activity;

    EventDetailActionClickListener(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.eventDetail.isOwner()) {
            EventDetailActivity.handleAcceptClick(this.activity);
            return;
        }
        EventDetailActivity eventDetailActivity = this.activity;
        // When eventId is 0, a non-owner click does nothing.
        if (eventDetailActivity.eventId != 0) {
            new Handler(Looper.getMainLooper()).post(new EventJoinStateRunnable(eventDetailActivity, true));
        }
    }
}
