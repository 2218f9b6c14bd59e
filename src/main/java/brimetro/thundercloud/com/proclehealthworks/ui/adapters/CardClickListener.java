/*
 * Forwards a click on a payment card's radio button to PaymentCardAdapter.selectCard with the
 * clicked view, whose tag carries the row position, and the card; a click on a default card does
 * nothing.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.communication.response.CardResponse;

class CardClickListener implements View.OnClickListener {
    final PaymentCardAdapter cardAdapter;
    final CardResponse card;

    CardClickListener(PaymentCardAdapter cardAdapter, CardResponse cardResponse) {
        this.cardAdapter = cardAdapter;
        this.card = cardResponse;
    }

    @Override
    public void onClick(View view) {
        if (!this.card.isDefault()) {
            PaymentCardAdapter.selectCard(this.cardAdapter, view, this.card);
        }
    }
}
