package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.stripe.android.model.b_2;
import com.stripe.android.model.f_2;

import java.util.Objects;

import b.f.a.p;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.AddCardRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.CardInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Stripe token callback for the add-card screen: on failure it shows the error, and on success it
 * builds an AddCardRequest and moves on to the address screen.
 */
class AddCardResultCallback implements p {

    final AddCardActivity activity;

    AddCardResultCallback(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception exception) {

        // The progress dialog is dismissed first so the error dialog is not hidden behind it.
        DialogUtils.dismissProgressDialog();
        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), exception.getLocalizedMessage());
        // Logs under the activity's simple class name; a null localized message passes null to
        // Log.e.
        Log.e(AddCardActivity.class.getSimpleName(), exception.getLocalizedMessage());
    }

    @Override
    public void b(f_2 token) {

        DialogUtils.dismissProgressDialog();
        Intent intent = new Intent(activity, AddNewAddressActivity.class);
        Objects.requireNonNull(activity);
        int addCardReqCode = AddCardActivity.RESULT_NONE;

        AddCardRequest cardRequest = new AddCardRequest();
        // The token's c() value is stored as the request token, and the org id must parse as an
        // int or parseInt throws.
        cardRequest.setToken(token.c());
        cardRequest.setOrgId(Integer.parseInt(SessionPreferences.getInstance().getOrgId()));

        b_2 cardRef = token.b();
        // Each empty or null card string is sent as "" so the request never carries null text
        // fields.
        cardRequest.setCardHolderName((TextUtils.isEmpty(cardRef.J()) ? "" : cardRef.J()));

        CardInfo card = new CardInfo();
        card.setAddressCity((TextUtils.isEmpty(cardRef.d()) ? "" : cardRef.d()));
        card.setAddressCountry((TextUtils.isEmpty(cardRef.e()) ? "" : cardRef.e()));
        card.setAddressLine1((TextUtils.isEmpty(cardRef.f()) ? "" : cardRef.f()));
        card.setAddressLine1Check((TextUtils.isEmpty(cardRef.j()) ? "" : cardRef.j()));
        card.setAddressLine2((TextUtils.isEmpty(cardRef.l()) ? "" : cardRef.l()));
        card.setAddressState((TextUtils.isEmpty(cardRef.s()) ? "" : cardRef.s()));
        card.setAddressZip((TextUtils.isEmpty(cardRef.w()) ? "" : cardRef.w()));
        card.setCountry((TextUtils.isEmpty(cardRef.A()) ? "" : cardRef.A()));
        card.setAddressZipCheck((TextUtils.isEmpty(cardRef.x()) ? "" : cardRef.x()));
        card.setBrand((TextUtils.isEmpty(cardRef.y()) ? "" : cardRef.y()));
        card.setCvcCheck((TextUtils.isEmpty(cardRef.C()) ? "" : cardRef.C()));
        // Expiry month and year are copied as they are, with no empty check.
        card.setExpMonth(cardRef.D());
        card.setExpYear(cardRef.E());
        card.setFunding((TextUtils.isEmpty(cardRef.F()) ? "" : cardRef.F()));
        card.setId((TextUtils.isEmpty(cardRef.G()) ? "" : cardRef.G()));
        card.setLast4((TextUtils.isEmpty(cardRef.H()) ? "" : cardRef.H()));
        card.setName((TextUtils.isEmpty(cardRef.J()) ? "" : cardRef.J()));

        cardRequest.setCardInfo(card);
        intent.putExtra("add_card_request", cardRequest);
        // Request code 200 is the code the activity's result handling sees when the address screen
        // returns.
        activity.startActivityForResult(intent, 200);
    }
}
