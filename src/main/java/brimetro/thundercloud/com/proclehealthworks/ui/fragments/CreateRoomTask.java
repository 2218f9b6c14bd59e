/*
 * Asks the telemedicine view model to create a collaboration room of the fragment's collaboration
 * type and watches the result. A loading state shows the shared progress dialog over the call
 * activity, and an error dismisses it. A success that carries data hands the room response to
 * BrimetroCanWeCollaborateFragment.startCallWithRoom.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.communication.response.CollaborationCreateRoomResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;

class CreateRoomTask implements Runnable {
    final BrimetroCanWeCollaborateFragment fragment;
    final TelemedicineViewModel viewModel;
    CreateRoomTask(BrimetroCanWeCollaborateFragment fragment, TelemedicineViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // Observed on the call activity's lifecycle rather than the fragment's, so updates arrive
        // while the activity is started.
        viewModel.createCollaborationRoom(this.fragment.collaborationType).observe(this.fragment.callActivity, new Observer<Resource<CollaborationCreateRoomResponse>>() {
            @Override
            public void onChanged(Resource<CollaborationCreateRoomResponse> response) {
                if (response.status == Resource.Status.SUCCESS) {
                    // A success with null data starts no call.
                    if (response.data != null) BrimetroCanWeCollaborateFragment.startCallWithRoom(fragment, response.data);
                } else if (response.status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(CreateRoomTask.this.fragment.callActivity);
                } else if (response.status == Resource.Status.ERROR) {
                    DialogUtils.dismissProgressDialog();
                }
            }
        });
    }
}
