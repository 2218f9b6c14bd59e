/*
 * Dialog button handler that sends the hosting activity to its family-members screen and then
 * dismisses the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;

public final class CloseActivityClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CloseActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The stored activity must be a BaseActivity, otherwise the cast throws before the dialog is
     * dismissed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((BaseActivity) this.activity).openFamilyMembers();
        dialogInterface.dismiss();
    }
}
