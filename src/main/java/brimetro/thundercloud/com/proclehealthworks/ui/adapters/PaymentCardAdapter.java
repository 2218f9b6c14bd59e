/*
 * Shows saved payment cards as RecyclerView rows with a radio button each and tracks which card
 * the user picked. Rows are data-bound with the card and the PaymentRadioHandler. A click on a
 * non-default card's radio goes through CardClickListener to selectCard, which records the row,
 * tells the handler and rebinds the list.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.CardItemBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CardResponse;
import brimetro.thundercloud.com.proclehealthworks.model.PaymentListInfo;

public class PaymentCardAdapter extends RecyclerView.Adapter {
    private List<CardResponse> cards;
    private Context context;
    private PaymentRadioHandler handler;
    /**
     * The row picked in this adapter; -1 means none yet, so only default cards show as checked
     * until a click.
     */
    private int selectedPosition = -1;

    public class PaymentCardViewHolder extends RecyclerView.ViewHolder {
        private final CardItemBaseBinding binding;

        public PaymentCardViewHolder(CardItemBaseBinding cardItemBaseBinding) {
            super(cardItemBaseBinding.getRoot());
            this.binding = cardItemBaseBinding;
        }

        /**
         * executePendingBindings applies the new variables at once, so a recycled row does not
         * show the previous card until the next frame.
         */
        public void bindCard(CardResponse cardResponse) {
            this.binding.setVariable(BR.cardResponse, cardResponse);
            this.binding.setVariable(BR.presenter, PaymentCardAdapter.this.handler);
            this.binding.executePendingBindings();
        }
    }

    public interface PaymentRadioHandler {
        void onCardDeleteRequested(CardResponse cardResponse);

        void onCardSelected(CardResponse cardResponse);
    }

    @Override
    public int getItemCount() {
        return this.cards != null ? this.cards.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PaymentCardViewHolder((CardItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.activity_payments_card_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PaymentCardViewHolder paymentCardViewHolder = (PaymentCardViewHolder) viewHolder;
        CardResponse cardResponse = this.cards.get(i);
        boolean checked = true;
        // A row is checked if its card is the default or it is the picked row, so the default card
        // stays checked when another is picked. Those rows hide mCardNumberLabel (8, GONE); others
        // show it (0).
        if (!(cardResponse.isDefault() || i == this.selectedPosition)) {
            checked = false;
        }
        paymentCardViewHolder.binding.mBrandRadio.setChecked(checked);
        // This position tag is what selectCard reads back to know which row was clicked.
        paymentCardViewHolder.binding.mBrandRadio.setTag(i);
        paymentCardViewHolder.binding.mCardNumberLabel.setVisibility((cardResponse.isDefault() || i == this.selectedPosition) ? 8 : 0);
        paymentCardViewHolder.binding.mBrandRadio.setOnClickListener(new CardClickListener(this, cardResponse));
        paymentCardViewHolder.bindCard(cardResponse);
    }

    public PaymentCardAdapter(PaymentListInfo paymentListInfo) {
        this.cards = paymentListInfo.getList();
        this.context = paymentListInfo.getContext();
        this.handler = paymentListInfo.getPaymentRadioButtonHandler();
    }

    /**
     * For example, clicking row 2 sets selectedPosition to 2 and calls onCardSelected with that
     * card. notifyDataSetChanged then rebinds every row, so row 2 shows checked and the earlier
     * pick unchecked.
     */
    static void selectCard(PaymentCardAdapter paymentCardAdapter, View view, CardResponse cardResponse) {
        paymentCardAdapter.selectedPosition = ((Integer) view.getTag()).intValue();
        paymentCardAdapter.handler.onCardSelected(cardResponse);
        paymentCardAdapter.notifyDataSetChanged();
    }
}
