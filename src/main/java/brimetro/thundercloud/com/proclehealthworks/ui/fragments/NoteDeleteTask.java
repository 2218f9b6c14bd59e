/*
 * Runs the last step of an offline send. It builds a request from the fragment and the recording
 * id, calls the view model's shareKnowledge and observes the result with the fragment as owner. On
 * success it closes the progress dialog and returns to the dashboard. On error it closes the
 * dialog and shows a two-button error dialog, whose listener also returns to the dashboard.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class NoteDeleteTask implements Runnable {
    final int recordingId;
    final SaveRecordingFragment fragment;
    final NoteViewModel viewModel;

    NoteDeleteTask(SaveRecordingFragment fragment, NoteViewModel viewModel, int id) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.recordingId = id;
    }

    @Override
    public void run() {
        viewModel.shareKnowledge(SaveRecordingFragment.buildShareKnowledgeRequest(fragment, recordingId)).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource<ErrorResponse> notevideoResponse = (Resource<ErrorResponse>) o;
                if (notevideoResponse.status == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    fragment.navigateToDashboard();
                } else if (notevideoResponse.status == Resource.Status.LOADING) {
                    // still loading: nothing to do
                } else if (notevideoResponse.status == Resource.Status.ERROR) {
                    ErrorResponse response = notevideoResponse.data;
                    DialogUtils.dismissProgressDialog();
                    // The error text falls back in order: the error body's message, then the
                    // resource's own message, then the default failure string.
                    String message = fragment.getString(R.string.failure_default_message);
                    if(response != null){
                        message = response.getMessage();
                    }
                    else if (notevideoResponse.message != null) {
                        message = notevideoResponse.message;
                    }
                    // RetryCancelListener holds this task, but its click handler only cancels the
                    // dialog and navigates to the dashboard.
                    DialogUtils.showOkCancelDialog(fragment.getActivity(), fragment.getString(R.string.error), message, new RetryCancelListener(NoteDeleteTask.this));
                }
            }
        });
    }
}
