/*
 * Stand-in for Stripe's token client (billing), which can't be had here: it answers unpaid. Every
 * card is refused (onError) unless a test has called acceptCardsForTesting(true); no setting,
 * resource or start path can switch that on. When accepting, it hands back a token made on this
 * machine for the card. Callbacks arrive on the main thread, as Stripe's do.
 */
package shared.payment.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class TokenClient {

    private static volatile boolean acceptCards;

    private final Handler mainHandler;

    /**
     * The context and publishable key are ignored here, so no key is ever checked or used, whereas
     * Stripe's client sends the publishable key with each token request.
     */
    public TokenClient(Context context, String publishableKey) {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * For tests only: the app never calls this.
     */
    @VisibleForTesting
    public static void acceptCardsForTesting(boolean accept) {
        acceptCards = accept;
    }

    /**
     * Stripe's answer to charging a saved card, which the backend stand-in asks before it marks an
     * invoice paid: refused (unpaid) unless a test has called acceptCardsForTesting(true).
     */
    public static boolean chargeAccepted() {
        return acceptCards;
    }

    public void createCardToken(final Card card, final TokenCallback callback) {
        final boolean accept = acceptCards;
        mainHandler.post(() -> {
            if (accept) {
                callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", ""), card));
            } else {
                callback.onError(new Exception("Card payments are not available: the card was not accepted."));
            }
        });
    }
}
