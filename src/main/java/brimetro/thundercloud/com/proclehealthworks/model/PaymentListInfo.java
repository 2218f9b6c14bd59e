package brimetro.thundercloud.com.proclehealthworks.model;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.response.CardResponse;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.PaymentCardAdapter;

/**
 * Payment list holder class - holds the list of cards to be rendered to screen
 */
public class PaymentListInfo {

    /**
     * List of cards
     */
    private ObservableArrayList<CardResponse> list;

    /**
     * Payment radio button click handler
     */
    private PaymentCardAdapter.PaymentRadioHandler paymentRadioButtonHandler;

    private Context context;

    /**
     * Instantiates a new Payment list info.
     *
     * @param cards                     the cards
     * @param paymentRadioButtonHandler payment radio button handler
     */
    public PaymentListInfo(final List<CardResponse> cards,
                           final PaymentCardAdapter.PaymentRadioHandler paymentRadioButtonHandler,
                           final Context context) {
        // The cards are copied into a new observable list, so later changes to the given list are
        // not seen; a null cards list throws.
        this.list = new ObservableArrayList<>();
        this.list.addAll(cards);
        this.paymentRadioButtonHandler = paymentRadioButtonHandler;
        this.context = context;
    }


    /**
     * Gets list.
     *
     * @return the list
     */
    public ObservableArrayList<CardResponse> getList() {
        return list;
    }

    /**
     * Gets payment radio button handler.
     *
     * @return the payment radio button handler
     */
    public PaymentCardAdapter.PaymentRadioHandler getPaymentRadioButtonHandler() {
        return paymentRadioButtonHandler;
    }

    /**
     * Sets list.
     *
     * @param list the list
     */
    public void setList(final ObservableArrayList<CardResponse> list) {
        // Replaces the whole list, so anything observing the previous list stops getting updates.
        this.list = list;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
