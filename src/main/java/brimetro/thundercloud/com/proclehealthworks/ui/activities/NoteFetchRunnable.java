package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class NoteFetchRunnable implements Runnable {
    final NotesActivity activity;
    final int noteId;

    @Override
    public void run() {
        final NotesActivity notesActivity = this.activity;
        notesActivity.viewModel.removeNote(this.noteId).observe(notesActivity, new Observer() {

            @Override
            public void onChanged(Object o) {
                Resource resource2 = (Resource) o;
                int i = resource2.status;
                if (i == 1) {
                    DialogUtils.dismissProgressDialog();
                    NoteFetchRunnable.this.activity.removeCurrentMedia();
                } else if (i == 3) {
                    DialogUtils.showProgressDialog(NoteFetchRunnable.this.activity);
                } else if (i == 2) {
                    Object errorResponse = resource2.data;
                    DialogUtils.dismissProgressDialog();
                    String string = NoteFetchRunnable.this.activity.getString(R.string.failure_default_message);
                    if (errorResponse != null) {
                        string = ((ErrorResponse) errorResponse).getMessage();
                    } else if (resource2.message != null) {
                        string = resource2.message;
                    }
                    NotesActivity notesActivity2 = NoteFetchRunnable.this.activity;
                    DialogUtils.showOkMessageDialog(notesActivity2, notesActivity2.getString(R.string.error), string);
                }

            }
        });
    }

    NoteFetchRunnable(NotesActivity notesActivity, int i) {
        this.activity = notesActivity;
        this.noteId = i;
    }
}
