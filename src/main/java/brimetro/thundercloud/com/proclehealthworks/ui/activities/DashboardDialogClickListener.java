package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * Confirm handler on a dashboard dialog: closes the dialog, then either runs the AppUtils.showNetworkError branch or
 * shows progress and posts the verification send.
 */
public final class DashboardDialogClickListener implements DialogInterface.OnClickListener {

    public final DashboardActivity dashboard;

    public DashboardDialogClickListener(DashboardActivity activity) {
        this.dashboard = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        final DashboardActivity activity = this.dashboard;
        Objects.requireNonNull(activity);

        dialog.dismiss();

        // The verification task is posted only when AppUtils.isNetworkConnected returns true for the activity; otherwise
        // AppUtils.showNetworkError runs and no progress dialog is shown.
        if(!AppUtils.isNetworkConnected(activity)) {
            AppUtils.showNetworkError(activity);
        }else {
            DialogUtils.showProgressDialog(activity);
            Handler taskRunner = new Handler(Looper.getMainLooper());
            taskRunner.post(new SendVerificationRunnable(activity));
        }
    }
}
