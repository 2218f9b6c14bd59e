package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

/**
 * Handles a click by always calling EventDetailActivity.handleAcceptClick with the held activity.
 * It does no owner or eventId checks first.
 */
class EventDetailOwnerActionListener implements View.OnClickListener {
    final EventDetailActivity activity;

    EventDetailOwnerActionListener(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    @Override
    public void onClick(View view) {
        EventDetailActivity.handleAcceptClick(this.activity);
    }
}
