/*
 * Sends the UpdatePhoneNumberRequest built by the dialog's save action and reacts to the response.
 * Which view model is called depends on the listener type, matching onCreate: a DashboardActivity
 * uses ProfileViewModel and a UserProfileActivity uses AuthViewModel, and the LiveData is observed
 * with that activity as lifecycle owner. On success the dialog closes and the listener's
 * onPhoneUpdated runs. On error the dialog stays open and errorView shows the message. A listener
 * of any other type sends nothing.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.dialogs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.UserProfileActivity;

class UpdatePhoneTask implements Runnable {

    final UpdatePhoneDialog dialog;
    /**
     * Holds the country code and number as they were when save was pressed.
     */
    final UpdatePhoneNumberRequest request;

    UpdatePhoneTask(UpdatePhoneDialog dialog, UpdatePhoneNumberRequest request) {
        this.dialog = dialog;
        this.request = request;
    }

    public void run() {
        if (dialog.listener instanceof DashboardActivity) {
            // Works because onCreate fetched a ProfileViewModel for a DashboardActivity listener.
            ProfileViewModel profileViewModel = (ProfileViewModel) dialog.viewModel;
            LiveData<Resource<Boolean>> phoneUpdateResponse = profileViewModel.updatePhoneNumber(request);
            phoneUpdateResponse.observe(((DashboardActivity) dialog.listener),
                    new Observer<Resource<Boolean>>() {
                        @Override
                        public void onChanged(final Resource<Boolean> apiResult) {
                            // status 1 is success, 2 is error
                            switch (apiResult.status) {
                                case Resource.Status.SUCCESS:
                                    // The dialog closes before the listener hears of the update.
                                    dialog.dismiss();
                                    dialog.listener.onPhoneUpdated();
                                    break;
                                case Resource.Status.ERROR:
                                    // The message is chosen in order: the ErrorResponse body's
                                    // message when data is present, otherwise the Resource
                                    // message, otherwise the default failure string. For example,
                                    // with null data and the message "timeout", errorView shows
                                    // "timeout".
                                    Object displayMessage = apiResult.data;
                                    String statusMessage = dialog.context.getString(R.string.failure_default_message);
                                    if (displayMessage != null) {
                                        statusMessage = ((ErrorResponse) displayMessage).getErrorBody().getMessage();
                                    } else if (apiResult.message != null) {
                                        statusMessage = apiResult.message;
                                    }
                                    // The message stays until the TextWatcher rewrites errorView
                                    // on the next edit.
                                    dialog.errorView.setText(statusMessage);
                                    break;
                                // Loading is ignored, and no progress is shown here.
                                case Resource.Status.LOADING:
                                    break;
                            }
                        }
                    });
        } else if (dialog.listener instanceof UserProfileActivity) {
            // Relies on onCreate having fetched an AuthViewModel for a UserProfileActivity
            // listener.
            AuthViewModel viewModel = (AuthViewModel) dialog.viewModel;
            LiveData<Resource<Boolean>> updatePhoneData = viewModel.updatePhoneNumber(request);
            updatePhoneData.observe((UserProfileActivity) dialog.listener, new Observer<Resource<Boolean>>() {
                @Override
                public void onChanged(final Resource<Boolean> apiResult) {
                    // status 1 is success, 2 is error
                    switch (apiResult.status) {
                        case Resource.Status.SUCCESS:
                            // Same order as the DashboardActivity path: close the dialog, then
                            // notify.
                            dialog.dismiss();
                            dialog.listener.onPhoneUpdated();
                            break;
                        case Resource.Status.ERROR:
                            Object obj = apiResult.data;
                            String statusMessage = dialog.context.getString(R.string.failure_default_message);
                            if (obj != null) {
                                // Same message order as above: ErrorResponse body, then the
                                // Resource message, then the default.
                                statusMessage = ((ErrorResponse) obj).getErrorBody().getMessage();
                            } else if (apiResult.message != null) {
                                statusMessage = apiResult.message;
                            }
                            dialog.errorView.setText(statusMessage);
                            break;
                        case Resource.Status.LOADING:
                            break;
                    }
                }
            });
        }
    }
}
