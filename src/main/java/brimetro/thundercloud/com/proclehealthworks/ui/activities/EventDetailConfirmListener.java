/*
 * Handles the positive button of the event detail confirmation alert. The isOwner flag, fixed when
 * the alert was built, picks the work. Owners post a FinishEventRunnable; others post an
 * EventJoinStateRunnable with false. Both go to the main looper, so they run after this click
 * returns and after the dialog is cancelled.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class EventDetailConfirmListener implements DialogInterface.OnClickListener {
    final EventDetailActivity activity;
    final boolean isOwner;

    EventDetailConfirmListener(EventDetailActivity activity, boolean isOwner) {
        this.activity = activity;
        this.isOwner = isOwner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.isOwner) {
            new Handler(Looper.getMainLooper()).post(new FinishEventRunnable(this.activity));
        } else {
            new Handler(Looper.getMainLooper()).post(new EventJoinStateRunnable(this.activity, false));
        }
        dialogInterface.cancel();
    }
}
