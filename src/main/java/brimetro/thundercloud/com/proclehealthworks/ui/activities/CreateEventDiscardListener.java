/*
 * Dialog button handler that abandons event creation: it dismisses the dialog, unregisters the
 * activity from notifier 1004 so it stops receiving that notifier's updates, then returns the user
 * to the dashboard.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;

class CreateEventDiscardListener implements DialogInterface.OnClickListener {
    final CreateEventActivity createEventActivity;

    CreateEventDiscardListener(CreateEventActivity activity) {
        this.createEventActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppSingleton.getInstance().getNotifier(1004).unregister(this.createEventActivity);
        this.createEventActivity.returnToDashboard();
    }
}
