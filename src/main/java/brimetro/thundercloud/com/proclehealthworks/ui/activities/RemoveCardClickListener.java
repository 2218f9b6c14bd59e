/*
 * Dialog button listener that, when given a card response, posts a PaymentModeUpdateRunnable for
 * that card's id to the main looper and then cancels the dialog. With a null response nothing is
 * posted and the dialog is only cancelled.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.communication.response.CardResponse;

class RemoveCardClickListener implements DialogInterface.OnClickListener {

    final PaymentsActivity activity;

    final CardResponse response;

    RemoveCardClickListener(PaymentsActivity activity, CardResponse cardResponse) {
        this.activity = activity;
        this.response = cardResponse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if(this.response != null) {
            PaymentsActivity paymentsActivity = this.activity;
            int cardId = this.response.getId();
            int defaultPaymentMode = PaymentsActivity.DEFAULT_FLOW_CODE;
            Objects.requireNonNull(paymentsActivity);
            Handler taskRunner = new Handler(Looper.getMainLooper());
            // The update is posted rather than run inline, so it starts only after this click
            // handler returns.
            taskRunner.post(new PaymentModeUpdateRunnable(paymentsActivity, cardId));
        }
        dialog.cancel();
    }
}
