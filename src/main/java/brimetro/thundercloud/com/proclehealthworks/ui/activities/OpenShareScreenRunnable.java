/*
 * Fetches a note's details and, on success, opens InviteMembersActivity for result, seeded with
 * the private circles the note is already shared with. Loading shows the no-internet dialog. An
 * error shows a message taken from the ErrorResponse in the data, or from the resource message, or
 * else a default string.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;
import common.util.text.strings.StringUtils;

class OpenShareScreenRunnable implements Runnable {
    final AudioVideoViewModeActivity activity;
    final NoteViewModel viewModel;
    final int noteId;

    OpenShareScreenRunnable(final AudioVideoViewModeActivity activity, final NoteViewModel viewModel, final int noteId) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.noteId = noteId;
    }

    @Override
    public void run() {
        // The observer is tied to the activity's lifecycle and handles each status the returned
        // LiveData emits.
        this.viewModel.fetchNoteDetails(this.noteId).observe(this.activity, new Observer() {
            @Override
            public void onChanged(final Object object) {
                final Resource resource = (Resource) object;
                final int status = resource.status;
                // Status 1 is success, 2 is error and 3 is loading, on which the no-internet dialog
                // is shown and the progress indicator stays visible.
                if (status == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    final Intent intent = new Intent(OpenShareScreenRunnable.this.activity, InviteMembersActivity.class);
                    final NoteResponse noteResponse = ((NoteDetailsResponse) resource.data).getNoteResponse();
                    // Stays empty when the note has no shared circle list, so the invite screen
                    // then starts with no preselected circles.
                    final ArrayList<PrivateCircle> list = new ArrayList<>();
                    if (noteResponse.getSharedPrivateCircles() != null) {
                        final int size = noteResponse.getSharedPrivateCircles().size();
                        for (int index = 0; index < size; index++) {
                            final PrivateCircle circle = new PrivateCircle();
                            // Each shared entry is turned into a string through StringUtils and
                            // used as the circle id of a new PrivateCircle.
                            circle.setCircleID(StringUtils.newBuilder("").append(noteResponse.getSharedPrivateCircles().get(index)).toString());
                            list.add(circle);
                        }
                    }
                    intent.putExtra("list", list);
                    intent.putExtra("tool_bar_text", OpenShareScreenRunnable.this.activity.getString(R.string.share));
                    intent.putExtra("positive_action_text", OpenShareScreenRunnable.this.activity.getString(R.string.share));
                    intent.putExtra("positive_action_button_color", ContextCompat.getColor(OpenShareScreenRunnable.this.activity.getApplicationContext(), R.color.colorPrimary));
                    // The constant 112 and request code 100 are fixed values that the invite
                    // screen and the activity's result handling depend on, so keep them unchanged.
                    intent.putExtra("parent_screen_constant", 112);
                    OpenShareScreenRunnable.this.activity.startActivityForResult(intent, 100);
                } else if (status == Resource.Status.LOADING) {
                    DialogUtils.showNoInternetDialog(OpenShareScreenRunnable.this.activity);
                } else if (status == Resource.Status.ERROR) {
                    // On error, the data is cast to ErrorResponse whenever it is non-null.
                    final Object o = resource.data;
                    DialogUtils.dismissProgressDialog();
                    // Message priority: the ErrorResponse message, then resource.message, then the
                    // default string. Example: null data with the message "timeout" shows
                    // "timeout".
                    String s = OpenShareScreenRunnable.this.activity.getString(R.string.failure_default_message);
                    if (o != null) {
                        s = ((ErrorResponse) o).getMessage();
                    } else {
                        final String message = resource.message;
                        if (message != null) {
                            s = message;
                        }
                    }
                    DialogUtils.showOkMessageDialog(OpenShareScreenRunnable.this.activity, OpenShareScreenRunnable.this.activity.getString(R.string.error), s);
                }
            }
        });
    }
}
