package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

/**
 * Handles a dialog button by only dismissing the dialog. The activity passed to the constructor is
 * ignored.
 */
class NotesDismissListener implements DialogInterface.OnClickListener {
    NotesDismissListener(NotesActivity notesActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
