/*
 * Fetches a note's details and, once they arrive, opens InviteMembersActivity to share the note
 * with the private circles built from it. The observer is tied to the activity's lifecycle and
 * reacts to each status. Loading shows the progress dialog, success closes it and starts the
 * invite screen for a result, and error closes it and shows a message.
 */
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

class ShareNoteLoader implements Runnable {
    final BaseNoteActivity activity;
    final int noteId;

    ShareNoteLoader(BaseNoteActivity activity, int noteId) {
        this.activity = activity;
        this.noteId = noteId;
    }

    @Override
    public void run() {
        // Each run registers a new observer on the LiveData returned for this note id.
        activity.repository.fetchNoteDetails(this.noteId)
                .observe(activity, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        Resource resource = (Resource) o;
                        if (resource.status == Resource.Status.SUCCESS) {
                            DialogUtils.dismissProgressDialog();

                            Intent intent = new Intent(activity, InviteMembersActivity.class);
                            // The circle list must be Serializable to travel as an extra, or the
                            // cast throws.
                            intent.putExtra("list", (Serializable) activity.buildPrivateCircles(
                                    ((NoteDetailsResponse) resource.data).getNoteResponse()));
                            intent.putExtra("tool_bar_text", activity.getString(R.string.share));
                            intent.putExtra("positive_action_text", activity.getString(R.string.share));
                            intent.putExtra("positive_action_button_color", ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
                            intent.putExtra("parent_screen_constant", 112);
                            // Started for a result with request code 100, so the outcome returns
                            // to this activity's onActivityResult.
                            activity.startActivityForResult(intent, 100);
                        } else if (resource.status == Resource.Status.LOADING) {
                            DialogUtils.showProgressDialog(activity);
                        } else if (resource.status == Resource.Status.ERROR) {
                            Object errorResponse = resource.data;
                            DialogUtils.dismissProgressDialog();
                            String failureMessage = activity.getString(R.string.failure_default_message);
                            // Message precedence: the ErrorResponse message first, then the
                            // resource's own message, then the default text.
                            if (errorResponse != null)
                                failureMessage = ((ErrorResponse) errorResponse).getMessage();
                            else if (resource.message != null)
                                failureMessage = resource.message;

                            DialogUtils.showOkMessageDialog(activity,
                                    activity.getString(R.string.error), failureMessage);
                        }
                    }
                });
    }
}
