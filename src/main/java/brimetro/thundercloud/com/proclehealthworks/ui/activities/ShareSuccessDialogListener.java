/*
 * Dialog click handler that finishes the AudioVideoViewModeActivity it holds, whichever button it
 * is attached to.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class ShareSuccessDialogListener implements DialogInterface.OnClickListener {
    final AudioVideoViewModeActivity activity;

    ShareSuccessDialogListener(AudioVideoViewModeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
