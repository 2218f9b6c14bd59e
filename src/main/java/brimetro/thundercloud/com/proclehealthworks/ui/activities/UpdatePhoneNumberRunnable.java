/*
 * Sends a phone number update request through the auth view model. It observes the result on the
 * dashboard activity with a DashboardObserver that holds the new number.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

public final class UpdatePhoneNumberRunnable implements Runnable {
    public final DashboardActivity activity;
    public final AuthViewModel viewModel;
    public final UpdatePhoneNumberRequest request;
    public final String phoneNumber;

    @Override
    public final void run() {
        DashboardActivity dashboardActivity = activity;
        // The observer is bound to the dashboard's lifecycle. It receives the phone number string
        // separately from the request object.
        viewModel.updatePhoneNumber(request).observe(dashboardActivity, new DashboardObserver(dashboardActivity, phoneNumber));
    }

    public UpdatePhoneNumberRunnable(DashboardActivity dashboardActivity, AuthViewModel authViewModel, UpdatePhoneNumberRequest updatePhoneNumberRequest, String phoneNumber) {
        activity = dashboardActivity;
        viewModel = authViewModel;
        request = updatePhoneNumberRequest;
        this.phoneNumber = phoneNumber;
    }
}
