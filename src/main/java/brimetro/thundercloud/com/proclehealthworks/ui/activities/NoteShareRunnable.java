package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import java.io.Serializable;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class NoteShareRunnable implements Runnable {
    final NotesActivity activity;
    final int noteId;

    @Override
    public void run() {
        final NotesActivity notesActivity = this.activity;
        notesActivity.viewModel.fetchNoteDetails(this.noteId).observe(notesActivity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource2 = (Resource) o;
                int i = resource2.status;
                if (i == 1) {
                    DialogUtils.dismissProgressDialog();
                    Intent intent = new Intent(NoteShareRunnable.this.activity, InviteMembersActivity.class);
                    intent.putExtra("list", (Serializable) NoteShareRunnable.this.activity.buildPrivateCircles(((NoteDetailsResponse) resource2.data).getNoteResponse()));
                    intent.putExtra("tool_bar_text", NoteShareRunnable.this.activity.getString(R.string.share));
                    intent.putExtra("positive_action_text", NoteShareRunnable.this.activity.getString(R.string.share));
                    intent.putExtra("positive_action_button_color", ContextCompat.getColor(NoteShareRunnable.this.activity.getApplicationContext(), R.color.colorPrimary));
                    intent.putExtra("parent_screen_constant", 112);
                    NoteShareRunnable.this.activity.startActivityForResult(intent, 100);
                } else if (i == 3) {
                    DialogUtils.showProgressDialog(NoteShareRunnable.this.activity);
                } else if (i == 2) {
                    Object errorResponse = resource2.data;
                    DialogUtils.dismissProgressDialog();
                    String string = NoteShareRunnable.this.activity.getString(R.string.failure_default_message);
                    if (errorResponse != null) {
                        string = ((ErrorResponse) errorResponse).getMessage();
                    } else if (resource2.message != null) {
                        string = resource2.message;
                    }
                    NotesActivity notesActivity2 = NoteShareRunnable.this.activity;
                    DialogUtils.showOkMessageDialog(notesActivity2, notesActivity2.getString(R.string.error), string);
                }
            }
        });
    }

    NoteShareRunnable(NotesActivity notesActivity, int noteId) {
        this.activity = notesActivity;
        this.noteId = noteId;
    }
}
