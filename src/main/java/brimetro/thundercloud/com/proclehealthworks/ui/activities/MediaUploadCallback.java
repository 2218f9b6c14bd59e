/*
 * Observes one media upload started by MediaUploadRunnable and drives the rest of the chain. On an
 * item before the last, success or error calls back into BaseNoteActivity.uploadMedia with the
 * next index, and an error message is recorded in mediaUploadError. At the last index it closes
 * the progress dialog and ends the flow. There, an error shows that item's message; otherwise a
 * recorded earlier error is shown instead of success, a new note gets a creation or update message
 * in a finish-once dialog, and an edited note moves on to sharing.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class MediaUploadCallback implements androidx.lifecycle.Observer {

    final MediaUploadRunnable runnable;

    MediaUploadCallback(MediaUploadRunnable mediaUploadRunnable) {
        this.runnable = mediaUploadRunnable;
    }

    @Override
    public void onChanged(Object obj) {
        Resource res = (Resource) obj;
        switch (res.status) {
            case Resource.Status.SUCCESS: { // success
                // Last-item check: with 3 media, index 2 ends the chain, while indexes 0 and 1
                // fall through to the next upload.
                if(runnable.index == runnable.activity.mediaList.size() - 1) {
                    DialogUtils.dismissProgressDialog();
                    if (runnable.activity.mediaUploadError != null) {
                        DialogUtils.showFinishOnceDialog(runnable.activity, runnable.activity.getString(R.string.error), runnable.activity.mediaUploadError);
                    } else if(!runnable.activity.isEditing) {
                        // isUpdate picks the text: false (from create) gives the creation message,
                        // true (from update) gives the update message.
                        DialogUtils.showFinishOnceDialog(runnable.activity, null,
                                runnable.activity.getString(!runnable.isUpdate ? R.string.note_creation_success_msg : R.string.note_updation_success_msg));
                    }else {
                        runnable.activity.shareNote();
                    }

                    return;
                }
                break;
            }

            case Resource.Status.LOADING: { // loading
                // Loading returns without advancing, so the next upload starts only once this one
                // reaches a final state.
                return;
            }

            case Resource.Status.ERROR: { // error
                ErrorResponse errorResponse = (ErrorResponse) res.data;
                String errorMsg = runnable.activity.getString(R.string.failure_default_message);
                if (errorResponse != null) {
                    errorMsg = errorResponse.getMessage();
                } else {
                    errorMsg = res.message != null ? res.message : errorMsg;
                }
                // An error on an earlier item does not stop the chain; it is reported when the
                // last item is done.
                if (runnable.index == runnable.activity.mediaList.size() - 1) {
                    DialogUtils.dismissProgressDialog();
                    DialogUtils.showFinishOnceDialog(runnable.activity, runnable.activity.getString(R.string.error), errorMsg);
                    return;
                }
                // Only the latest earlier error is kept, because a later one overwrites it.
                runnable.activity.mediaUploadError = errorMsg;
                break;
            }

            // Any other status stops here without continuing the chain.
            default:
                return;
        }

        // Continue with the next media item
        runnable.activity.uploadMedia(runnable.index + 1, runnable.noteId, runnable.isUpdate);
    }
}
