/*
 * Receives the result of a Stripe card tokenization started from AddCardActivity. On failure it
 * closes the progress dialog, shows the exception's localized message in an OK dialog and logs it.
 * On success it builds an AddCardRequest holding the token id, the session's organization id, the
 * holder name and a CardInfo copy of the card's fields. It then puts that request in an Intent
 * under "add_card_request" and starts AddNewAddressActivity for a result with request code 200.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.Objects;

import com.stripe.android.TokenCallback;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.AddCardRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.CardInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class AddCardResultCallback implements TokenCallback {

    /**
     * Activity that supplies the dialog and Intent context and starts the next screen.
     */
    final AddCardActivity activity;

    AddCardResultCallback(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception exception) {

        DialogUtils.dismissProgressDialog();
        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), exception.getLocalizedMessage());
        // Logs under the activity's simple class name; a null localized message is logged as the
        // text "null".
        Log.e(AddCardActivity.class.getSimpleName(), String.valueOf(exception.getLocalizedMessage()));
    }

    @Override
    public void onSuccess(Token token) {

        DialogUtils.dismissProgressDialog();
        Intent intent = new Intent(activity, AddNewAddressActivity.class);
        Objects.requireNonNull(activity);
        int addCardReqCode = AddCardActivity.RESULT_NONE;

        AddCardRequest cardRequest = new AddCardRequest();
        cardRequest.setToken(token.getId());
        // Integer.parseInt throws NumberFormatException when the stored org id is null, empty or
        // not a decimal integer; "12" gives 12.
        cardRequest.setOrgId(Integer.parseInt(SessionPreferences.getInstance().getOrgId()));

        // The card is read from the token without a null check, so this path expects a token that
        // carries card data.
        Card cardRef = token.getCard();
        cardRequest.setCardHolderName((TextUtils.isEmpty(cardRef.getName()) ? "" : cardRef.getName()));

        CardInfo card = new CardInfo();
        card.setAddressCity((TextUtils.isEmpty(cardRef.getAddressCity()) ? "" : cardRef.getAddressCity()));
        card.setAddressCountry((TextUtils.isEmpty(cardRef.getAddressCountry()) ? "" : cardRef.getAddressCountry()));
        card.setAddressLine1((TextUtils.isEmpty(cardRef.getAddressLine1()) ? "" : cardRef.getAddressLine1()));
        card.setAddressLine1Check((TextUtils.isEmpty(cardRef.getAddressLine1Check()) ? "" : cardRef.getAddressLine1Check()));
        card.setAddressLine2((TextUtils.isEmpty(cardRef.getAddressLine2()) ? "" : cardRef.getAddressLine2()));
        card.setAddressState((TextUtils.isEmpty(cardRef.getAddressState()) ? "" : cardRef.getAddressState()));
        card.setAddressZip((TextUtils.isEmpty(cardRef.getAddressZip()) ? "" : cardRef.getAddressZip()));
        card.setCountry((TextUtils.isEmpty(cardRef.getCountry()) ? "" : cardRef.getCountry()));
        card.setAddressZipCheck((TextUtils.isEmpty(cardRef.getAddressZipCheck()) ? "" : cardRef.getAddressZipCheck()));
        card.setBrand((TextUtils.isEmpty(cardRef.getBrand()) ? "" : cardRef.getBrand()));
        card.setCvcCheck((TextUtils.isEmpty(cardRef.getCvcCheck()) ? "" : cardRef.getCvcCheck()));
        // Expiry month and year are copied as they are, without the empty-string substitution used
        // for the text fields.
        card.setExpMonth(cardRef.getExpMonth());
        card.setExpYear(cardRef.getExpYear());
        card.setFunding((TextUtils.isEmpty(cardRef.getFunding()) ? "" : cardRef.getFunding()));
        card.setId((TextUtils.isEmpty(cardRef.getId()) ? "" : cardRef.getId()));
        card.setLast4((TextUtils.isEmpty(cardRef.getLast4()) ? "" : cardRef.getLast4()));
        card.setName((TextUtils.isEmpty(cardRef.getName()) ? "" : cardRef.getName()));

        cardRequest.setCardInfo(card);
        // The receiving activity must read the extra under this exact key.
        intent.putExtra("add_card_request", cardRequest);
        // Request code 200 identifies this launch when its result is delivered back to the
        // activity.
        activity.startActivityForResult(intent, 200);
    }
}
