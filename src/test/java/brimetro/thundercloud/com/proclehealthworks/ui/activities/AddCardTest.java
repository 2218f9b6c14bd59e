/*
 * Drives AddCardActivity and AddNewAddressActivity. An invalid card number is rejected on the
 * screen; a valid one is first refused by the token client and then, once acceptCardsForTesting
 * lets cards through, leads to the billing address screen and a third card in the payments list.
 * Activities are built by hand from the intents the app starts, and results are handed back with
 * receiveResult because activities built this way are not linked. The token client's switch is
 * static, so refuseAgain turns it off after every test.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.PaymentsJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import shared.payment.client.TokenClient;

@RunWith(RobolectricTestRunner.class)
public class AddCardTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @After
    public void refuseAgain() {
        TokenClient.acceptCardsForTesting(false);
    }

    private static void enter(AddCardActivity activity, String number, String expiry, String cvc) {
        // The widget's first three children are taken as number, expiry and security code, in that
        // order.
        ViewGroup widget = activity.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText(number);
        ((EditText) widget.getChildAt(1)).setText(expiry);
        ((EditText) widget.getChildAt(2)).setText(cvc);
        AppDriver.click(activity.findViewById(R.id.btnAddCard));
        // Idling runs the work the click posted before callers read dialogs or started activities.
        ShadowLooper.idleMainLooper();
    }

    private static CharSequence lastMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return Shadows.shadowOf(dialog).getMessage();
    }

    /** Picks the entry of a spinner once the list has loaded it. */
    private static void choose(Activity activity, int spinnerId, String entry) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Waits for more than one entry before searching; items are compared with equals, so they
        // must be the entry strings themselves, and a missing entry fails the test.
        waitUntil(entry, () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (entry.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(entry + " is not offered");
    }

    @Test
    public void aCardThatIsNotValidIsNotSent() {
        AddCardActivity activity = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        enter(activity, "4242424242424241", "12/40", "123");
        assertEquals(activity.getString(R.string.invalid_card_data_msg), String.valueOf(lastMessage()));
        // The invalid-number message is shown and nothing is started, so neither the token step
        // nor the address step begins.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCardIsRefusedByBillingThenAddedWithItsBillingAddressWhenATestLetsItPass() {
        PaymentsJobTest.drawer(app, R.id.nav_payments);
        PaymentsActivity payments = AppDriver.open(PaymentsActivity.class);
        // The payments list starts with two card rows for the signed-in user.
        waitUntil("the cards", () -> PaymentsJobTest.rows(payments).size() == 2);
        Shadows.shadowOf(payments).clickMenuItem(R.id.action_add_card);
        Intent addCardIntent = AppDriver.awaitStarted(AddCardActivity.class);
        AddCardActivity addCard = Robolectric.buildActivity(AddCardActivity.class, addCardIntent).setup().get();

        // Drains the activities started so far, so the later peek sees only what the refused card
        // started.
        while (Shadows.shadowOf(AppDriver.application()).getNextStartedActivity() != null) {
            // the screens started before this one are passed over
        }
        enter(addCard, "4000056655665556", "12/40", "123");
        waitUntil("the refusal", () -> "Card payments are not available: the card was not accepted.".equals(String.valueOf(lastMessage())));
        // peek leaves the queue as it is; null means the refusal started no address screen.
        assertNull(Shadows.shadowOf(AppDriver.application()).peekNextStartedActivity());

        TokenClient.acceptCardsForTesting(true);
        enter(addCard, "4000056655665556", "12/40", "123");
        Intent addressIntent = AppDriver.awaitStarted(AddNewAddressActivity.class);
        AddNewAddressActivity address = Robolectric.buildActivity(AddNewAddressActivity.class, addressIntent).setup().get();
        // The spinner ids and entries do not line up: stateSpinner gets the country, citySpinner
        // the state and countrySpinner the city, and the saved JSON below lists them as country,
        // state and city; each choose waits for its spinner to be filled.
        choose(address, R.id.stateSpinner, "United States");
        choose(address, R.id.citySpinner, "New York");
        choose(address, R.id.countrySpinner, "Buffalo");
        ((EditText) address.findViewById(R.id.addressLineEditText)).setText("1 Main Street");
        ((EditText) address.findViewById(R.id.zipCodeEditText)).setText("14201");
        AppDriver.click(AppDriver.scrollTo(address.findViewById(R.id.buttonSaveAddress)));
        waitUntil("the address screen to close", address::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(address).getResultCode());

        // The system hands each result back to the screen that asked for it.
        Shadows.shadowOf(addCard).receiveResult(addressIntent, Activity.RESULT_OK, null);
        // addCard passes RESULT_OK on once it gets the address result; payments then reloads to
        // three rows after its own result.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(addCard).getResultCode());
        Shadows.shadowOf(payments).receiveResult(addCardIntent, Activity.RESULT_OK, null);
        waitUntil("the new card", () -> PaymentsJobTest.rows(payments).size() == 3);
        // The new row masks the entered number down to its last four digits, 5556; cardsHeld lists
        // all three cards in the backend with the new one last.
        assertEquals("[Visa, xxxx-xxxx-xxxx-5556, Delete]", PaymentsJobTest.rows(payments).get(2).toString());
        assertEquals("[Visa 4242 1, MasterCard 4444 0, Visa 5556 0]", PaymentsJobTest.cardsHeld(app).toString());
        // The users entry fetched with get(1) holds the billing address the save wrote; the
        // comparison depends on the key order address, zipCode, country, state, city.
        JsonObject billing = app.backend.users().get(1).getAsJsonObject("billing_address");
        assertEquals("{\"address\":\"1 Main Street\",\"zipCode\":\"14201\",\"country\":\"United States\",\"state\":\"New York\",\"city\":\"Buffalo\"}",
                billing.toString());
    }

    @Test
    public void theBillingAddressNeedsEveryField() {
        // Signs in directly and builds AddCardActivity without an intent; with cards accepted, the
        // add leads to the address screen opened next.
        app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        TokenClient.acceptCardsForTesting(true);
        enter(Robolectric.buildActivity(AddCardActivity.class).setup().get(), "4000056655665556", "12/40", "123");
        AddNewAddressActivity address = AppDriver.open(AddNewAddressActivity.class);
        choose(address, R.id.stateSpinner, "United States");
        ((EditText) address.findViewById(R.id.addressLineEditText)).setText("1 Main Street");
        AppDriver.click(AppDriver.scrollTo(address.findViewById(R.id.buttonSaveAddress)));
        // Only stateSpinner and the address line are filled, so saving shows
        // error_fill_mandatory_details and the cards table keeps its two rows.
        assertEquals(address.getString(R.string.error_fill_mandatory_details), String.valueOf(lastMessage()));
        assertEquals(2, app.backend.table("cards", "id").all().size());
    }
}
