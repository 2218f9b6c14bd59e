/*
 * Dialog button handler for the event day screen that dismisses the dialog first and then tells
 * the activity to end its call.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener{

    final EventDayActivity activity;

    DismissAndRefreshListener(EventDayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.endCall();
    }
}
