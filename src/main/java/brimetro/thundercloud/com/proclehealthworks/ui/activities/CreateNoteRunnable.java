/*
 * Runs the note-create call for a BaseNoteActivity and reacts to each state of its observed
 * result. On success it stores the returned note id on the activity. It then either starts the
 * media upload chain at index 0 or, with no media, ends the flow: a success dialog that finishes a
 * new note, or sharing for an edited one. Errors close the progress dialog and show the best
 * available message, and loading shows a progress dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class CreateNoteRunnable implements Runnable {

    final BaseNoteActivity activity;

    final CreateNoteRequest request;

    CreateNoteRunnable(BaseNoteActivity activity, CreateNoteRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {

        // The activity's repository must already be set; the activity is the lifecycle owner for
        // this observation.
        this.activity.repository.createNote(this.request).observe(this.activity, new androidx.lifecycle.Observer() {

            @Override
            public void onChanged(Object obj) {

                Resource noteResource = (Resource) obj;
                switch (noteResource.status) {

                    case Resource.Status.SUCCESS : { // success

                        // The id is stored before any upload begins so later steps can read
                        // activity.noteId. On success, data must be a NoteDetailsResponse.
                        activity.noteId = ((NoteDetailsResponse) noteResource.data).getNoteResponse().getId();
                        if (activity.mediaList != null && activity.mediaList.size() > 0) {
                            // The chain runs as a non-update (false), so its last callback shows
                            // the creation message rather than the update one.
                            activity.uploadMedia(0, ((NoteDetailsResponse) noteResource.data).getNoteResponse().getId(), false);
                        }else {
                            DialogUtils.dismissProgressDialog();
                            if(!activity.isEditing) {
                                DialogUtils.showOptionalButtonsDialog(activity, "", activity.getString(R.string.note_creation_success_msg),
                                        activity.getString(R.string.ok), "", new FinishActivityClickListener(CreateNoteRunnable.this), null);
                            }else {
                                activity.shareNote();
                            }
                        }

                        break;
                    }

                    case Resource.Status.ERROR : { // error

                        // Message precedence: the ErrorResponse message, then Resource.message,
                        // then the default failure text.
                        ErrorResponse errorResponse = (ErrorResponse) noteResource.data;
                        DialogUtils.dismissProgressDialog();
                        String errorMsg = activity.getString(R.string.failure_default_message);
                        if(errorResponse != null) {
                            errorMsg = errorResponse.getMessage();
                        }else {
                            errorMsg = noteResource.message != null ? noteResource.message : errorMsg;
                        }

                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), errorMsg);
                        break;
                    }

                    case Resource.Status.LOADING : { // loading

                        DialogUtils.showProgressDialog(activity);
                        break;
                    }
                }
            }
        });
    }
}
