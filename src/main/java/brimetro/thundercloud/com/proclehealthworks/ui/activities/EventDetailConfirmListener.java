package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class EventDetailConfirmListener implements DialogInterface.OnClickListener {
    final EventDetailActivity activity;
    final boolean isOwner;

    EventDetailConfirmListener(EventDetailActivity eventDetailActivity, boolean z) {
        this.activity = eventDetailActivity;
        this.isOwner = z;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.isOwner) {
            EventDetailActivity eventDetailActivity = this.activity;
            int defaultFlag = EventDetailActivity.DEFAULT_FLAG;
            new Handler(Looper.getMainLooper()).post(new FinishEventRunnable(eventDetailActivity));
        } else {
            EventDetailActivity eventDetailActivity2 = this.activity;
            int defaultFlag2 = EventDetailActivity.DEFAULT_FLAG;
            new Handler(Looper.getMainLooper()).post(new EventJoinStateRunnable(eventDetailActivity2, false));
        }
        dialogInterface.cancel();
    }
}
