/*
 * When the dialog is cancelled, for example by the back button or a touch outside it, the
 * dashboard activity is told to reload its feed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class DashboardCancelListener implements DialogInterface.OnCancelListener {

    final DashboardActivity activity;

    DashboardCancelListener(DashboardActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        activity.loadFeed();
    }
}
