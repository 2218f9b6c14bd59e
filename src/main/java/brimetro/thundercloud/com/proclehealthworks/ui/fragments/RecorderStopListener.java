/*
 * Handles a click on the recorder's stop dialog: it dismisses the dialog, clears
 * DialogUtils.isDialogShown and asks the task's fragment to navigate back.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class RecorderStopListener implements DialogInterface.OnClickListener {
    public final RecorderFragment.RecorderStopTask task;

    public RecorderStopListener(RecorderFragment.RecorderStopTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RecorderFragment.RecorderStopTask task = this.task;
        // Throws NullPointerException at click time if the listener was built without a task.
        Objects.requireNonNull(task);
        dialogInterface.dismiss();
        DialogUtils.isDialogShown = false;
        task.fragment.navigateBack();
    }

}
