/*
 * Dialog button listener that finishes the activity held by the given CreateNoteRunnable. It is
 * used after a note is created without media.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {

    final CreateNoteRunnable host;

    FinishActivityClickListener(CreateNoteRunnable createNoteRunnable) {
        this.host = createNoteRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.host.activity.finish();
    }
}
