/*
 * Implements the events list dialog's result callback by calling DashboardActivity.loadFeed on the
 * held activity, whatever string the dialog returns.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.EventsListDialog;

/**
 * Loads the feed once the events list is closed with its cancel button.
 */
class EventsDismissListener implements EventsListDialog.ResultListener {
    final DashboardActivity activity;

    EventsDismissListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String string) {
        activity.loadFeed();
    }
}
