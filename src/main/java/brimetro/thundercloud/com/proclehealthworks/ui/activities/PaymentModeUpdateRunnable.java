/*
 * Deletes the card chosen by optionId through a new CardRepository. On success it shows the card
 * result dialog with code 1. While the request runs, a progress dialog is shown. Errors use the
 * same message precedence as the card status update: a non-empty ErrorResponse message, then
 * resource.message when data is null, then the default.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CardRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class PaymentModeUpdateRunnable implements Runnable {
    final PaymentsActivity activity;
    final int optionId;

    PaymentModeUpdateRunnable(PaymentsActivity activity, int optionId) {
        this.activity = activity;
        this.optionId = optionId;
    }

    @Override
    public void run() {
        new CardRepository().deleteCard(optionId).observe(activity, o -> {
            Resource resp = (Resource) o;
            switch (resp.status) {
                case Resource.Status.LOADING:
                    DialogUtils.showProgressDialog(activity);
                    break;
                case Resource.Status.ERROR:
                    DialogUtils.dismissProgressDialog();
                    String failureMessage = activity.getString(R.string.failure_default_message);
                    Object objResponse = resp.data;

                    if (objResponse != null) {
                        ErrorResponse error = (ErrorResponse) objResponse;
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            failureMessage = error.getMessage();
                        }
                    } else if (resp.message != null) {
                        failureMessage = resp.message;
                    }
                    DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), failureMessage);
                    break;
                case Resource.Status.SUCCESS:
                    DialogUtils.dismissProgressDialog();
                    // Any non-null success data, whatever its value, opens the result dialog; null
                    // data only dismisses the progress dialog.
                    if (resp.data != null) {
                        PaymentsActivity.showCardResultDialog(activity, 1);
                    }
                    break;
            }
        });
    }
}
