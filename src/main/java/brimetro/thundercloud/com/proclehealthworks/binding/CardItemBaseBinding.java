/*
 * Holds the views and bindable variables for one payment card row: a handler for card actions and
 * the card whose number and brand are shown. A subclass passes in the views it has looked up, and
 * this class keeps the label, number text and brand radio button as final fields.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.communication.response.CardResponse;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.PaymentCardAdapter;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    /**
     * Receives card actions; the subclass calls it when the card number label is clicked.
     */
    @Bindable
    protected PaymentCardAdapter.PaymentRadioHandler mPresenter;
    @Bindable
    protected CardResponse mCardResponse;

    public final TextView mCardNumberLabel;
    public final TextView mCardNumberText;
    public final RadioButton mBrandRadio;

    /**
     * cardNumberLayout is accepted but not kept in any field.
     */
    protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView mCardNumberLabel,
                                  RelativeLayout cardNumberLayout,
                                  TextView mCardNumberText,
                                  RadioButton mBrandRadio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCardNumberLabel = mCardNumberLabel;
        this.mCardNumberText = mCardNumberText;
        this.mBrandRadio = mBrandRadio;

    }

}
