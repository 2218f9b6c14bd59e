/*
 * Sends a PayNowRequest for one payment through InvoiceRepository and reacts to the LiveData
 * result under the activity's lifecycle. Loading shows a progress dialog. Success with a non-empty
 * message hides the invoice's action button and shows that message. Error shows the best error
 * text available.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.InvoiceDetailsBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.PayNowRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.InvoiceRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class PayNowRunnable implements Runnable {
    final InvoiceDetailsActivity activity;
    final int paymentId;
    final String transactionType;
    /**
     * The invoice screen's binding; only its actionButton is used here.
     */
    final InvoiceDetailsBaseBinding viewHolder;

    PayNowRunnable(InvoiceDetailsActivity activity, int paymentId, String transactionType,
                   InvoiceDetailsBaseBinding viewHolder) {
        this.activity = activity;
        this.paymentId = paymentId;
        this.transactionType = transactionType;
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        PayNowRequest request = new PayNowRequest(paymentId, transactionType);
        new InvoiceRepository().payNow(request).observe(activity, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                switch (resource.status){
                    case Resource.Status.SUCCESS: // success
                        DialogUtils.dismissProgressDialog();
                        // Data is treated as text; null or empty data only dismisses the dialog
                        // and leaves the action button visible, and data that is not a
                        // CharSequence makes the cast throw.
                        if(!TextUtils.isEmpty((CharSequence) resource.data)){
                            // Hiding the button after a confirmed payment stops the same payment
                            // from being submitted again from this screen.
                            viewHolder.actionButton.setVisibility(View.GONE);
                            DialogUtils.showMessageOnly(activity, (String) resource.data);
                        }
                        break;
                    case Resource.Status.LOADING: // loading
                        DialogUtils.showProgressDialog(activity);
                        break;
                    case Resource.Status.ERROR: // error
                        DialogUtils.dismissProgressDialog();
                        Object errorObj = resource.data;
                        // The message comes from the ErrorResponse in data, then from
                        // resource.message, then from the default text; for example, null data and
                        // the message "Declined" shows "Declined".
                        String errorMsg = activity.getString(R.string.failure_default_message);
                        if (errorObj != null) {
                            ErrorResponse errorResponse = ((ErrorResponse) errorObj);
                            errorMsg = errorResponse.getMessage();
                        } else if (resource.message != null) {
                            errorMsg = resource.message;
                        }
                        DialogUtils.showOkMessageDialog(activity, activity
                                .getString(R.string.error), errorMsg);
                        break;
                }
            }
        });
    }
}
