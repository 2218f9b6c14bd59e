/*
 * Starts the note save chain: it creates a note from the fragment's data. Once the server returns
 * the new note's id, it posts a NoteUpdateTask to the main thread to upload the video for that id.
 * The progress dialog shown while creating stays open on success, because later tasks in the chain
 * close it; only an error here closes it, after showing the message.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NoteViewModel;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class NoteSaveTask implements Runnable {
    final SaveRecordingFragment fragment;
    final NoteViewModel viewModel;

    NoteSaveTask(SaveRecordingFragment fragment, NoteViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // Observed with the fragment as owner, so callbacks stop once the fragment is destroyed.
        viewModel.createNote(SaveRecordingFragment.buildCreateNoteRequest(fragment)).observe(fragment, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource noteDetailsResponse = (Resource) o;
                if (noteDetailsResponse.status == Resource.Status.SUCCESS) {
                    // The SUCCESS payload is read as NoteDetailsResponse, whose nested note
                    // response carries the id that the upload request needs.
                    Integer noteId = ((NoteDetailsResponse) noteDetailsResponse.data).getNoteResponse().getId();
                    // ViewModelProviders returns the NoteViewModel held in the fragment's store
                    // and creates it only on the first request.
                    NoteViewModel noteViewModel = ViewModelProviders.of(fragment).get(NoteViewModel.class);
                    // Posting rather than running inline lets this observer callback return before
                    // the upload request starts.
                    new Handler(Looper.getMainLooper()).post(new NoteUpdateTask(fragment, noteViewModel, noteId));
                } else if (noteDetailsResponse.status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(fragment.getActivity());
                } else if (noteDetailsResponse.status == Resource.Status.ERROR) {
                    // On ERROR the data is cast to ErrorResponse; when it is null, the resource
                    // message or the default text is shown instead.
                    ErrorResponse response = (ErrorResponse) noteDetailsResponse.data;
                    String message = fragment.getString(R.string.failure_default_message);
                    if(response != null){
                        message = response.getMessage();
                    }
                    else if (noteDetailsResponse.message != null) {
                        message = noteDetailsResponse.message;
                    }
                    DialogUtils.showOkMessageDialog(fragment.getActivity(), fragment.getString(R.string.error), message);
                    DialogUtils.dismissProgressDialog();
                }
            }
        });
    }
}
