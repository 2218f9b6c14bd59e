package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

/**
 * Handles a negative button by cancelling the dialog. Unlike dismiss, cancel also fires any cancel
 * listener set on the dialog. The activity argument is not stored.
 */
class EventDetailCancelListener implements DialogInterface.OnClickListener {
    EventDetailCancelListener(EventDetailActivity eventDetailActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
