/*
 * Submits a group-event creation request and turns each status update of the returned LiveData
 * into UI feedback on the creating fragment. The constructor captures the fragment, view model and
 * request, and run() issues the call through a new EventRepository, observing it with the fragment
 * as lifecycle owner. A loading update shows a progress dialog. An error dismisses it and shows a
 * message dialog, and success dismisses it and hands control to
 * CreateEventFragment.updateActivityNavigation.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationGroupRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;

class CreateEventRunnable implements Runnable {
    final EventViewModel viewModel;
    final EventCreationGroupRequest request;
    final CreateEventFragment parentFragment;

    CreateEventRunnable(CreateEventFragment fragment, EventViewModel viewModel, EventCreationGroupRequest request) {
        this.parentFragment = fragment;
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public void run() {
        EventViewModel viewModel = this.viewModel;
        EventCreationGroupRequest param = this.request;
        // Throws NullPointerException before any request is made when the runnable was built
        // without a view model.
        Objects.requireNonNull(viewModel);
        // Observes with the fragment as owner, so updates arrive only while the fragment is active.
        new EventRepository().createGroupEvent(param).observe(parentFragment, new Observer() {
            @Override
            public void onChanged(Object response) {
                Resource apiResource = (Resource) response;

                // status 1: success, 2: error, 3: loading
                switch (apiResource.status) {
                    case Resource.Status.ERROR: {
                        // The message falls back in three steps: an ErrorResponse carried in data
                        // wins, then the resource's own message, then the default failure string.
                        // For example, null data with message "timeout" shows "timeout". On an
                        // ERROR resource, data must be null or an ErrorResponse, or the cast
                        // throws ClassCastException.
                        Object errorObject = apiResource.data;
                        String errorMessage = parentFragment.getString(R.string.failure_default_message);
                        if (errorObject != null) {
                            errorMessage = ((ErrorResponse) errorObject).getMessage();
                        } else if (apiResource.message != null) {
                            errorMessage = apiResource.message;
                        }
                        // The progress dialog opened on LOADING is closed before the error dialog
                        // is shown.
                        DialogUtils.dismissProgressDialog();
                        DialogUtils.showOkMessageDialog(parentFragment.getActivity(), parentFragment.getString(R.string.error), errorMessage);
                        break;
                    }

                    case Resource.Status.SUCCESS: {
                        DialogUtils.dismissProgressDialog();
                        // Reached only on SUCCESS, after the progress dialog is gone. An error
                        // leaves the user on the current screen.
                        CreateEventFragment.updateActivityNavigation(parentFragment);
                        break;
                    }

                    case Resource.Status.LOADING:
                        // The dialog is shown with the fragment's activity2 field as its context.
                        DialogUtils.showProgressDialog(parentFragment.activity2);
                        break;
                }
            }
        });
    }
}
