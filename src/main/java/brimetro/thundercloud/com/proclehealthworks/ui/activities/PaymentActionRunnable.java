/*
 * Sends a status change for the card chosen by optionId through a new CardRepository. On success
 * it shows the card result dialog with code 2. While the request runs, a progress dialog is shown.
 * On failure, the message is taken first from a non-empty ErrorResponse message, then from
 * resource.message when data is null, and otherwise from the default string. It is shown with
 * showFinishOnceDialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CardRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class PaymentActionRunnable implements Runnable {
    final PaymentsActivity activity;
    final int optionId;

    PaymentActionRunnable(PaymentsActivity activity, int optionId) {
        this.activity = activity;
        this.optionId = optionId;
    }

    @Override
    public void run() {
        new CardRepository().setCardStatus(optionId).observe(activity, o -> {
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
                    // resp.data is unboxed directly as a Boolean; only true opens the result
                    // dialog.
                    boolean updated = (Boolean) resp.data;
                    if (updated) {
                        PaymentsActivity.showCardResultDialog(activity, 2);
                    }
                    break;
            }
        });
    }
}
