/*
 * Starts payment for the shown invoice when its pay button is clicked, by posting a PayNowRunnable
 * to the main looper with the invoice's payment id, its transaction type and the activity's
 * binding.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.InvoiceDetails;

class PayNowClickListener implements View.OnClickListener {
    final InvoiceDetailsActivity activity;
    final InvoiceDetails details;

    PayNowClickListener(InvoiceDetailsActivity activity, InvoiceDetails details) {
        this.activity = activity;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Handler handler = new Handler(Looper.getMainLooper());
        // activity.binding is read at click time, not when the listener was built.
        handler.post(new PayNowRunnable(activity, details.getPaymentId(), details
                .getTransactionType(), activity.binding));
    }
}
