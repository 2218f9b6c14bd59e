/*
 * Sends the subclass's update request through the activity's repository and reacts to the observed
 * result. On success with pending media, it starts the upload chain at index 0 with the feed id as
 * note id and the update flag set, leaving the progress dialog for the chain to close. Without
 * pending media, it closes the progress dialog and shows the update message in a finish-once
 * dialog. Errors show the best available message, and loading shows an updating progress message.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class UpdateNoteRunnable implements Runnable {

    final BaseNoteActivity activity;

    UpdateNoteRunnable(BaseNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        BaseNoteActivity activity = this.activity;
        // getUpdateRequest is called when this task runs, not when it is built, so it reads the
        // activity's fields at that moment.
        activity.repository.updateNote(activity.getUpdateRequest())
                .observe(this.activity, new androidx.lifecycle.Observer() {

                    @Override
                    public void onChanged(Object p1) {
                        Resource res = (Resource) p1;
                        switch (res.status) {

                            case Resource.Status.SUCCESS : { // success

                                // hasPendingMedia decides whether uploads run. If it reports true
                                // while mediaList is empty, uploadMedia closes the dialog and
                                // finishes the activity with no success message.
                                if(UpdateNoteRunnable.this.activity.hasPendingMedia()) {
                                    // Returning keeps the progress dialog open until
                                    // MediaUploadCallback closes it at the last item. The feed id
                                    // is narrowed with intValue, so 57.0 gives 57.
                                    UpdateNoteRunnable.this.activity.uploadMedia(0,
                                            UpdateNoteRunnable.this.activity.feedInfo.getFeedId().intValue(), true);
                                    return;
                                }

                                DialogUtils.dismissProgressDialog();
                                DialogUtils.showFinishOnceDialog(UpdateNoteRunnable.this.activity, null,
                                        UpdateNoteRunnable.this.activity.getString(R.string.note_updation_success_msg));
                                break;
                            }

                            case Resource.Status.ERROR : { // error

                                // Message precedence: the ErrorResponse message, then
                                // Resource.message, then the default failure text.
                                ErrorResponse errorResponse = (ErrorResponse) res.data;
                                DialogUtils.dismissProgressDialog();
                                String errorMsg = UpdateNoteRunnable.this.activity.getString(R.string.failure_default_message);
                                if(errorResponse != null) {
                                    errorMsg = errorResponse.getMessage();
                                }else {
                                    errorMsg = res.message != null ? res.message : errorMsg;
                                }

                                DialogUtils.showOkMessageDialog(UpdateNoteRunnable.this.activity, UpdateNoteRunnable.this.activity.getString(R.string.error), errorMsg);
                                break;
                            }

                            case Resource.Status.LOADING : { // loading

                                DialogUtils.showProgressWithMessage(UpdateNoteRunnable.this.activity,
                                        UpdateNoteRunnable.this.activity.getString(R.string.updating));
                                break;
                            }
                        }
                    }
                });
    }
}
