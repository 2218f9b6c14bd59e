/*
 * Dialog button handler that cancels the dialog and then finishes the activity that showed it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class SelfFinishDialogListener implements DialogInterface.OnClickListener {
    final SelfFinishActivity selfFinishActivity;

    SelfFinishDialogListener(SelfFinishActivity activity) {
        this.selfFinishActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
        this.selfFinishActivity.finish();
    }
}
