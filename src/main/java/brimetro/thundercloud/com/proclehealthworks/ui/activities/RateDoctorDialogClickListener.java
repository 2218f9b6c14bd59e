/*
 * Handles the feedback success dialog's button by opening the dashboard with CLEAR_TOP and
 * NEW_TASK and then dismissing the dialog; the pressed button, which, is not checked.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

class RateDoctorDialogClickListener implements DialogInterface.OnClickListener {
    final RateDoctorActivity activity;

    RateDoctorDialogClickListener(RateDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Navigate to home page
        Intent i = new Intent(activity, DashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        dialog.dismiss();
    }
}
