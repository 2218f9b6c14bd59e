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

/**
 * Loads a note's details and then opens InviteMembersActivity so the note can be shared. It
 * observes the view model's fetchNoteDetails LiveData with the activity as lifecycle owner.
 * LOADING shows the shared progress dialog. SUCCESS hides it and launches the picker for a result.
 * ERROR hides it and shows an OK dialog.
 */
class NoteShareRunnable implements Runnable {
    final NotesActivity activity;
    final int noteId;

    @Override
    public void run() {
        this.activity.viewModel.fetchNoteDetails(this.noteId).observe(this.activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                int status = resource.status;
                if (status == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    Intent intent = new Intent(NoteShareRunnable.this.activity, InviteMembersActivity.class);
                    // The activity builds the circle list from the note response. It is cast to
                    // Serializable for the "list" extra, so the list that buildPrivateCircles
                    // returns must implement Serializable or this line throws.
                    intent.putExtra("list", (Serializable) NoteShareRunnable.this.activity.buildPrivateCircles(((NoteDetailsResponse) resource.data).getNoteResponse()));
                    // The toolbar title and the positive button use the same share string.
                    intent.putExtra("tool_bar_text", NoteShareRunnable.this.activity.getString(R.string.share));
                    intent.putExtra("positive_action_text", NoteShareRunnable.this.activity.getString(R.string.share));
                    // The color is resolved to an int here, so the receiver gets a color value
                    // rather than a resource id.
                    intent.putExtra("positive_action_button_color", ContextCompat.getColor(NoteShareRunnable.this.activity.getApplicationContext(), R.color.colorPrimary));
                    intent.putExtra("parent_screen_constant", 112);
                    // The result comes back to the activity's onActivityResult with request code
                    // 100. Any handling there has to match that number.
                    NoteShareRunnable.this.activity.startActivityForResult(intent, 100);
                } else if (status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(NoteShareRunnable.this.activity);
                } else if (status == Resource.Status.ERROR) {
                    // The message is chosen in this order: the ErrorResponse message from data,
                    // then resource.message, then failure_default_message.
                    Object errorResponse = resource.data;
                    DialogUtils.dismissProgressDialog();
                    String errorMessage = NoteShareRunnable.this.activity.getString(R.string.failure_default_message);
                    if (errorResponse != null) {
                        errorMessage = ((ErrorResponse) errorResponse).getMessage();
                    } else if (resource.message != null) {
                        errorMessage = resource.message;
                    }
                    DialogUtils.showOkMessageDialog(NoteShareRunnable.this.activity, NoteShareRunnable.this.activity.getString(R.string.error), errorMessage);
                }
            }
        });
    }

    NoteShareRunnable(NotesActivity activity, int noteId) {
        this.activity = activity;
        this.noteId = noteId;
    }
}
