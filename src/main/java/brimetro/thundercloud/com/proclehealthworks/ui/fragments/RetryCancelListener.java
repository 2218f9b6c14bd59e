/*
 * Dialog button handler for a failed NoteDeleteTask: whichever button is pressed, it cancels the
 * dialog and returns the owner's fragment to the dashboard.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

class RetryCancelListener implements DialogInterface.OnClickListener {
    final NoteDeleteTask owner;

    RetryCancelListener(NoteDeleteTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.fragment.navigateToDashboard();
    }
}
