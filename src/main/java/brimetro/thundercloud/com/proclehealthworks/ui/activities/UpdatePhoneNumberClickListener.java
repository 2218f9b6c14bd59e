/*
 * Dialog button listener on the dashboard that submits a new phone number. On click it builds an
 * UpdatePhoneNumberRequest, gets the AuthViewModel scoped to the activity and shows a loading
 * message. It then posts an UpdatePhoneNumberRunnable with these values to the main looper and
 * dismisses the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProviders;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

public final class UpdatePhoneNumberClickListener implements DialogInterface.OnClickListener {

    public final DashboardActivity dashboard;

    public final String phoneNumber;

    public UpdatePhoneNumberClickListener(DashboardActivity activity, String phoneNumber) {
        this.dashboard = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        final DashboardActivity activity = this.dashboard;
        final String phoneNumber = this.phoneNumber;
        Objects.requireNonNull(activity);

        UpdatePhoneNumberRequest request = new UpdatePhoneNumberRequest(phoneNumber);
        // ViewModelProviders.of(activity) returns the view model kept for this activity, so the
        // runnable works with the same instance as other users of that scope.
        AuthViewModel viewModel = ViewModelProviders.of(activity).get(AuthViewModel.class);
        DialogUtils.showProgressWithMessage(activity, "Loading...");
        Handler taskRunner = new Handler(Looper.getMainLooper());
        // Posting defers the request until this click returns, so the dialog is dismissed before
        // the runnable starts.
        taskRunner.post(new UpdatePhoneNumberRunnable(activity, viewModel, request, phoneNumber));

        dialog.dismiss();
    }
}
