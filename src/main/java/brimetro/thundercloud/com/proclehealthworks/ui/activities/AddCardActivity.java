/*
 * Screen where the user enters card details: the Stripe card widget's input is turned into a token
 * through TokenClient, and AddCardResultCallback receives the outcome. When a screen started with
 * request code 200 returns RESULT_OK, that result is passed back to this screen's caller and this
 * screen closes.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.AddCardBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import shared.payment.client.TokenClient;

public class AddCardActivity extends BaseActivity {


    /**
     * Same value as Activity.RESULT_CANCELED.
     */
    public static final int RESULT_NONE = 0;
    private AddCardBaseBinding addCardBinding;

    @Override
    protected void initializeViews() {
        addCardBinding = (AddCardBaseBinding) binding;

        String title = getString(R.string.add_card);
        Toolbar toolbar = addCardBinding.toolbarLayout.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        getDelegate().setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
    }



    /**
     * Bound through AddCardActivity_ViewBinding, which debounces repeated clicks.
     */
    @OnClick(R.id.btnAddCard)
    public void onAddCardButtonClick() {

        CardInputWidget cardInputWidget = this.findViewById(R.id.card_input_widget);
        Card card = cardInputWidget.getCard();
        // getCard returns null while the widget's input is incomplete or invalid, so no token
        // request is made then.
        if (card == null) {
            DialogUtils.showOkMessageDialog(this, getString(R.string.error), getString(R.string.invalid_card_data_msg));
        } else {
            DialogUtils.showProgressDialog(this);
            // The Stripe publishable key comes from a string resource, and the token result goes
            // to AddCardResultCallback, which holds this activity.
            new TokenClient(this, BrimetroApplication.getAppContext().getString(R.string.STRIPE_API_KEY)).createCardToken(card,
                    new AddCardResultCallback(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_add_card);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 200 && resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }
}
