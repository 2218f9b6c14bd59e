/*
 * Submits a helpline question through the view model and reacts to each state of the returned live
 * data, observed with the activity as lifecycle owner. Loading shows a progress dialog. On
 * success, a true result shows a toast and goes back, while other Boolean results show a generic
 * error. On error, it shows a message from the error body, the resource message or a default.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.HelplineInfo;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.HelplineViewModel;

class HelplineSubmitRunnable implements Runnable {
    final HelplineActivity activity;
    final HelplineViewModel viewModel;
    final HelplineInfo helplineInfo;

    HelplineSubmitRunnable(HelplineActivity helplineActivity, HelplineViewModel helplineViewModel, HelplineInfo helplineInfo) {
        this.activity = helplineActivity;
        this.viewModel = helplineViewModel;
        this.helplineInfo = helplineInfo;
    }

    @Override
    public void run() {
        this.viewModel.submitHelpline(helplineInfo).observe(this.activity, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // The progress dialog is dismissed before every state is handled, including
                // loading, which then shows it again.
                DialogUtils.dismissProgressDialog();
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        // A success whose data is null or not a Boolean gives no feedback at all.
                        if (resource.data != null && (resource.data instanceof Boolean)) {
                            if (resource.data != Boolean.TRUE) {
                                DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), activity.getString(R.string.failure_default_message));
                            } else {
                                activity.showToast(activity.getString(R.string.question_submit_message));
                                // Going back leaves the screen once the submission succeeds.
                                activity.onBackPressed();
                            }
                        }
                        return;
                    case Resource.Status.LOADING:
                        DialogUtils.showProgressDialog(activity);
                        return;

                    case Resource.Status.ERROR:
                        Object error = resource.data;
                        String msg = activity.getString(R.string.failure_default_message);
                        String errorTitle = activity.getString(R.string.error);
                        // An ErrorResponse body takes priority; the resource message is consulted
                        // only when there is no body, and the default stays only when both are
                        // absent.
                        if (error != null) {
                            msg = ((ErrorResponse) error).getMessage();
                        } else {
                            String message = resource.message;
                            if (message != null) {
                                msg = message;
                            }
                        }
                        DialogUtils.showOkMessageDialog(activity, errorTitle, msg);
                        return;
                    default:
                }
            }
        });
    }
}
