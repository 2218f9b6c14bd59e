/*
 * Stand-in for Stripe's Android SDK (billing), which can't be had here: told whether a card could
 * be turned into a token.
 */
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {

    void onError(Exception error);

    void onSuccess(Token token);
}
