/*
 * On a dialog button press, closes the dialog and starts loading the dashboard if the device is
 * online.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import app.util.AppUtils;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DashboardActivity dashboardActivity = activity;

        dialogInterface.dismiss();
        // Without a network connection, only a network error is shown and nothing loads.
        if (!AppUtils.isNetworkConnected(dashboardActivity)) {
            AppUtils.showNetworkError(dashboardActivity);
            return;
        }
        // The progress dialog appears before the load is posted. DashboardLoadRunnable is queued
        // on the main looper, so it runs after this click handler finishes.
        DialogUtils.showProgressDialog(dashboardActivity);
        new Handler(Looper.getMainLooper()).post(new DashboardLoadRunnable(dashboardActivity));
    }

    public PermissionDialogClickListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }
}
