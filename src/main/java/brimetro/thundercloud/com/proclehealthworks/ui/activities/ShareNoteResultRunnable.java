/*
 * Sends the share request built by AudioVideoViewModeActivity.buildShareRequest and observes the
 * result. On success it dismisses the progress dialog and shows a confirmation whose OK button
 * goes to ShareSuccessDialogListener. On error it picks a message in the same order as the
 * note-details flow: ErrorResponse data, then the resource message, then a default string.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;

class ShareNoteResultRunnable implements Runnable {
    final AudioVideoViewModeActivity activity;
    final NoteViewModel viewModel;


    ShareNoteResultRunnable(final AudioVideoViewModeActivity activity, final NoteViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        final AudioVideoViewModeActivity activity = this.activity;
        // The request is built at the moment the runnable runs, so it uses the activity's state at
        // that time rather than when the runnable was posted.
        viewModel.shareKnowledge(AudioVideoViewModeActivity.buildShareRequest(activity)).observe(this.activity, new Observer() {
            @Override
            public void onChanged(final Object object) {
                final Resource resource = (Resource) object;
                final int status = resource.status;
                // Status 1 is success, 2 is error and 3 is loading, on which the no-internet dialog
                // is shown and the progress indicator keeps showing.
                if (status == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    final AudioVideoViewModeActivity activity = ShareNoteResultRunnable.this.activity;
                    // The title and negative button text are empty strings and there is no
                    // negative listener, so only OK leads anywhere.
                    DialogUtils.showConfirmDialog(activity, "", activity.getString(R.string.share_note_success_msg), activity.getString(R.string.ok), "", new ShareSuccessDialogListener(activity), null);
                } else if (status == Resource.Status.LOADING) {
                    DialogUtils.showNoInternetDialog(ShareNoteResultRunnable.this.activity);
                } else if (status == Resource.Status.ERROR) {
                    final Object o = resource.data;
                    DialogUtils.dismissProgressDialog();
                    // Example: if data is null and message is null, the default failure string is
                    // shown.
                    String s = ShareNoteResultRunnable.this.activity.getString(R.string.failure_default_message);
                    if (o != null) {
                        s = ((ErrorResponse) o).getMessage();
                    } else {
                        final String message = resource.message;
                        if (message != null) {
                            s = message;
                        }
                    }
                    DialogUtils.showOkMessageDialog(ShareNoteResultRunnable.this.activity, ShareNoteResultRunnable.this.activity.getString(R.string.error), s);
                }
            }
        });
    }
}
