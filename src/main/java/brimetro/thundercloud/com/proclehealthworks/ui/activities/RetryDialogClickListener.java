/*
 * Retry button of DashboardActivity's failure dialog. It dismisses the dialog, opens the progress
 * dialog and posts a new DashboardLoadRunnable to the main looper.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * Closes the failure dialog and sends the "do not show again" request once more.
 */
class RetryDialogClickListener implements DialogInterface.OnClickListener {
    final DashboardActivity activity;

    RetryDialogClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DialogUtils.showProgressDialog(activity);
        // Posted rather than run inline, so the load starts after this click callback has returned
        // and the dialog is closed.
        new Handler(Looper.getMainLooper()).post(new DashboardLoadRunnable(activity));
    }
}
