/*
 * Handles the positive button of the missing-card dialog by asking the activity to join the call
 * with its stored pending values.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class EventDetailRetryListener implements DialogInterface.OnClickListener {
    final CardStatusCheckRunnable.CardStatusObserver wrapper;

    EventDetailRetryListener(CardStatusCheckRunnable.CardStatusObserver wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.wrapper.outer.activity.requestJoinCall(this.wrapper.outer.activity.pendingIsGroupCall, this.wrapper.outer.activity.pendingCollaborationId, this.wrapper.outer.activity.pendingCircleId);
    }
}
