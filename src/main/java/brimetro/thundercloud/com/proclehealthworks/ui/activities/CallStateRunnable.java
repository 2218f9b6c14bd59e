package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;

/**
 * Offline-payment end of a telemedicine call: submits the event details without a charge; with
 * shouldAutoStart the call is then left. Posted to the main looper because LiveData observe must
 * be called on the main thread.
 */
class CallStateRunnable implements Runnable {

    final BrimetroCallActivity activity;
    final TelemedicineViewModel viewModel;
    final boolean shouldAutoStart;

    CallStateRunnable(BrimetroCallActivity activity, TelemedicineViewModel viewModel, boolean shouldAutoStart) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.shouldAutoStart = shouldAutoStart;
    }

    @Override
    public void run() {
        viewModel.submitTelemedicineDetails(BrimetroCallActivity.buildSubmitEventDetailsRequest(activity)).observe(activity, resource -> {
            // status: 1 = success, 2 = failure, 3 = loading
            if (resource.status == Resource.Status.SUCCESS) {
                DialogUtils.dismissProgressDialog();
                if (shouldAutoStart && activity.callFragment != null && activity.callFragment.getRtcManager() != null) {
                    activity.callFragment.leaveCall();
                }
            } else if (resource.status == Resource.Status.ERROR) {
                DialogUtils.dismissProgressDialog();
                Object errorResponse = resource.data;
                String errorMessage = activity.getString(R.string.failure_default_message);
                if (errorResponse instanceof ErrorResponse) {
                    errorMessage = ((ErrorResponse) errorResponse).getMessage();
                } else if (resource.message != null) {
                    errorMessage = resource.message;
                }
                DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), errorMessage);
            } else if (resource.status == Resource.Status.LOADING) {
                DialogUtils.showProgressDialog(activity);
            }
        });
    }
}
