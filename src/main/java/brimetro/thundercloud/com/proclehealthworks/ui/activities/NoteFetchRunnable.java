package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Removes a note through the activity's view model and reacts to each status the returned LiveData
 * emits. The activity is the lifecycle owner, so updates stop when the activity is destroyed.
 * LOADING shows the shared progress dialog. SUCCESS hides it and calls removeCurrentMedia. ERROR
 * hides it and shows an OK dialog with the best message it can find.
 */
class NoteFetchRunnable implements Runnable {
    final NotesActivity activity;
    final int noteId;

    @Override
    public void run() {
        this.activity.viewModel.removeNote(this.noteId).observe(this.activity, new Observer() {

            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                int status = resource.status;
                if (status == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    NoteFetchRunnable.this.activity.removeCurrentMedia();
                } else if (status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(NoteFetchRunnable.this.activity);
                } else if (status == Resource.Status.ERROR) {
                    // The message is chosen in this order: the ErrorResponse message from data,
                    // then resource.message, then failure_default_message.
                    Object errorResponse = resource.data;
                    DialogUtils.dismissProgressDialog();
                    String errorMessage = NoteFetchRunnable.this.activity.getString(R.string.failure_default_message);
                    if (errorResponse != null) {
                        errorMessage = ((ErrorResponse) errorResponse).getMessage();
                    } else if (resource.message != null) {
                        errorMessage = resource.message;
                    }
                    DialogUtils.showOkMessageDialog(NoteFetchRunnable.this.activity, NoteFetchRunnable.this.activity.getString(R.string.error), errorMessage);
                }

            }
        });
    }

    NoteFetchRunnable(NotesActivity activity, int noteId) {
        this.activity = activity;
        this.noteId = noteId;
    }
}
