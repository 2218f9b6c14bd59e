/*
 * Uploads the recorded video for a note that already exists and decides where the chain goes next.
 * On success, a send that began offline (fragment.fromOfflineSend) posts a NoteDeleteTask with the
 * same id to the main thread. Any other send closes the progress dialog and returns to the
 * dashboard. An error shows the message and then closes the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class NoteUpdateTask implements Runnable {
    /**
     * Boxed id received from NoteSaveTask; it is unboxed before being passed to NoteDeleteTask,
     * which takes an int.
     */
    final Integer noteId;
    final SaveRecordingFragment fragment;
    final NoteViewModel viewModel;

    NoteUpdateTask(SaveRecordingFragment fragment, NoteViewModel viewModel, Integer id) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.noteId = id;
    }

    @Override
    public void run() {
        viewModel.uploadNoteVideo(SaveRecordingFragment.buildNoteVideoRequest(fragment, noteId)).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource<ErrorResponse> notevideoResponse = (Resource<ErrorResponse>) o;
                if (notevideoResponse.status == Resource.Status.SUCCESS) {
                    // In the offline case the progress dialog stays up, and NoteDeleteTask
                    // dismisses it when its own request finishes.
                    if (fragment.fromOfflineSend) {
                        int id = noteId;
                        NoteViewModel noteViewModel = ViewModelProviders.of(fragment).get(NoteViewModel.class);
                        new Handler(Looper.getMainLooper()).post(new NoteDeleteTask(fragment, noteViewModel, id));
                    } else {
                        DialogUtils.dismissProgressDialog();
                        fragment.navigateToDashboard();
                    }
                } else if (notevideoResponse.status == Resource.Status.LOADING) {
                    // still loading: nothing to do
                } else if (notevideoResponse.status == Resource.Status.ERROR) {
                    ErrorResponse response = notevideoResponse.data;
                    String message = fragment.getString(R.string.failure_default_message);
                    if(response != null){
                        message = response.getMessage();
                    }
                    else if (notevideoResponse.message != null) {
                        message = notevideoResponse.message;
                    }
                    // Unlike NoteDeleteTask, this error dialog offers only OK and leaves the user
                    // on this screen. The message falls back from the error body to the resource
                    // message to the default string.
                    DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), message);

                    DialogUtils.dismissProgressDialog();
                }
            }
        });
    }
}
