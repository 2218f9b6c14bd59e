package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

/**
 * Handles a dialog button by only dismissing the dialog. The activity passed to the constructor is
 * not kept.
 */
class EventDayDismissListener implements DialogInterface.OnClickListener {
    EventDayDismissListener(EventDayActivity eventDayActivity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
