/*
 * Sends a note update built from the fragment's current fields and reacts to each state the
 * observed resource reports. While loading it shows a progress dialog with the updating text. On
 * success it closes that dialog and returns to the dashboard. On error it closes the dialog and
 * shows an OK-only error message, which leaves the user on the current screen.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class NoteRenameTask implements Runnable {
    final SaveRecordingFragment fragment;
    final NoteViewModel viewModel;

    NoteRenameTask(SaveRecordingFragment fragment, NoteViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.updateNote(SaveRecordingFragment.buildUpdateNoteRequest(fragment)).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource<ErrorResponse> updateNoteResponse = (Resource<ErrorResponse>) o;
                if (updateNoteResponse.status == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    fragment.navigateToDashboard();

                } else if (updateNoteResponse.status == Resource.Status.LOADING) {
                    // Every LOADING emission calls showProgressWithMessage again; both SUCCESS and
                    // ERROR dismiss the dialog.
                    DialogUtils.showProgressWithMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.updating));
                } else if (updateNoteResponse.status == Resource.Status.ERROR) {
                    ErrorResponse response = updateNoteResponse.data;
                    DialogUtils.dismissProgressDialog();
                    // The error body's message is used whenever the body is present, even if that
                    // message is null. Otherwise the resource message is used if it is non-null,
                    // and failing that the default failure string.
                    String message = fragment.getString(R.string.failure_default_message);
                    if(response != null){
                        message = response.getMessage();
                    }
                    else if (updateNoteResponse.message != null) {
                        message = updateNoteResponse.message;
                    }
                    DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), message);
                }
            }
        });
    }
}
