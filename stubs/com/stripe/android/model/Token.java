/*
 * Stand-in for Stripe's Android SDK (billing), which can't be had here: a card token, which the
 * app sends to its backend instead of the card.
 */
package com.stripe.android.model;

/**
 * The real Token also has a type, a creation time, and livemode and used flags.
 */
public class Token {

    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
