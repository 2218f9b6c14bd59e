/*
 * Stand-in for Stripe's Android SDK (billing), which can't be had here: the card entry widget, a
 * row of three fields (card number, expiry as MM/YY, CVC) that yields a Card, or null while the
 * entry is not a valid card.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

/**
 * Only getCard exists here. The real widget also has listeners, clearing and field setters, and it
 * shows the card brand's icon.
 */
public class CardInputWidget extends LinearLayout {

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        numberField = addField(context, "Card number", 2f);
        expiryField = addField(context, "MM/YY", 1f);
        cvcField = addField(context, "CVC", 1f);
    }

    private EditText addField(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setContentDescription(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public Card getCard() {
        String[] expiry = expiryField.getText().toString().trim().split("/");
        if (expiry.length != 2 || !expiry[0].trim().matches("\\d{1,2}") || !expiry[1].trim().matches("\\d{2}|\\d{4}")) {
            return null;
        }
        int month = Integer.parseInt(expiry[0].trim());
        int year = Integer.parseInt(expiry[1].trim());
        Card card = new Card(numberField.getText().toString(), month, year < 100 ? 2000 + year : year,
                cvcField.getText().toString().trim());
        return card.validateCard() ? card : null;
    }
}
