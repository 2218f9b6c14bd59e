/*
 * Drives the patient's payment screens end to end under Robolectric: the card list, paying an
 * invoice, invoice dates in another time zone, and a patient who pays offline. Shared static
 * helpers sign in and fire a drawer entry, search the view tree for the first view of a type, read
 * a RecyclerView's rows as lists of texts, and pick one view out of a row. Each test acts through
 * these helpers and AppDriver, then checks both the screen and the backend's tables. TokenClient's
 * card acceptance is static state shared by all tests, and refuseCardsAgain resets it after each
 * one.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.answerDialog;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InvoiceDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InvoicesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.PaymentsActivity;
import shared.payment.client.TokenClient;

@RunWith(RobolectricTestRunner.class)
public class PaymentsJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** Signs the patient in and picks an entry of the dashboard's drawer. */
    public static DashboardActivity drawer(AppDriver app, int item) {
        // The drawer item's action runs straight from the menu by id. The screen it starts is
        // picked up by the caller with AppDriver.open.
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return dashboard;
    }

    /**
     * Searches depth-first in pre-order: the view itself is checked before its children, and
     * children in index order, so the first match in that order is returned. Returns null when
     * nothing under the view has the type. The unchecked cast is guarded by isInstance.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of the screen's list, each as the texts of its views. */
    public static List<List<String>> rows(Activity activity) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // The list is measured and laid out by hand, 1080 pixels wide and at most 4000 high, so
        // that its rows become child views. Only rows that fit in that height are children, so
        // only those are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Collects texts in pre-order, so each row's texts follow its layout order.
            texts(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    /**
     * A TextView is not a ViewGroup, so its own children are never visited. An empty text is still
     * added as an empty string, which is why the detail screen's texts below contain blanks.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view of a row of the screen's list: the row's own views in order, radio, number, label. */
    public static View rowView(Activity activity, int row, int index) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // Expects child 0 of each row to be a ViewGroup holding the row's views. The tests use
        // index 0 for the radio, 2 for the delete entry and 3 for the view that opens an invoice.
        // Nothing is measured here, so the list must already be laid out, as rows() and the waits
        // on it do.
        return ((ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).getChildAt(index);
    }

    /** Waits for an alert with this message and answers it with OK. */
    public static void confirm(String message) {
        answerDialog(message, DialogInterface.BUTTON_POSITIVE);
    }

    public static List<String> cardsHeld(AppDriver app) {
        List<String> held = new ArrayList<>();
        // Turns each card into brand, last digits and default flag, in the order that all()
        // returns them. For example, "Visa 4242 0" is a Visa that is not the default.
        for (com.google.gson.JsonObject card : app.backend.table("cards", "id").all()) {
            held.add(card.get("brand").getAsString() + " " + card.get("last_digit").getAsInt() + " " + card.get("is_default").getAsInt());
        }
        return held;
    }

    @Test
    public void cardsAreListedSetAsDefaultAndDeleted() {
        // The backend starts with two cards. The first row reads brand, masked number and the
        // delete entry.
        drawer(app, R.id.nav_payments);
        PaymentsActivity payments = AppDriver.open(PaymentsActivity.class);
        waitUntil("the cards", () -> rows(payments).size() == 2);
        assertEquals("[Visa, xxxx-xxxx-xxxx-4242, Delete]", rows(payments).get(0).toString());

        // The radio of row 1 makes the MasterCard the default, so the flag moves to 1 on it and 0
        // on the Visa.
        AppDriver.click(rowView(payments, 1, 0));
        confirm(payments.getString(R.string.card_has_been_set_as_default));
        assertEquals("[Visa 4242 0, MasterCard 4444 1]", cardsHeld(app).toString());

        // The list comes back from the server with the first card no longer default: its delete entry shows.
        waitUntil("the first card's delete entry", () -> rows(payments).size() == 2 && rowView(payments, 0, 2).isShown());
        AppDriver.click(rowView(payments, 0, 2));
        // Deleting asks first and then reports the deletion, so the two dialogs are answered in
        // that order.
        confirm(payments.getString(R.string.delete_card_confirmation_message));
        confirm(payments.getString(R.string.card_has_been_deleted_message));
        waitUntil("the list without the card", () -> rows(payments).size() == 1);
        assertEquals("MasterCard", rows(payments).get(0).get(0));
        assertEquals("[MasterCard 4444 1]", cardsHeld(app).toString());
    }

    /**
     * The acceptance switch is static and outlives the test. Setting it back to refusing means a
     * later test's payments are declined unless that test accepts cards itself.
     */
    @After
    public void refuseCardsAgain() {
        TokenClient.acceptCardsForTesting(false);
    }

    @Test
    public void anUnpaidInvoiceIsPaidNowOnlyWhenTheCardIsAccepted() {
        drawer(app, R.id.nav_invoice);
        InvoicesActivity invoices = AppDriver.open(InvoicesActivity.class);
        waitUntil("the invoices", () -> rows(invoices).size() == 2);
        // Row 0 reads number, visit, status and date. Index 3 of the row opens the invoice's
        // details.
        assertEquals("[Invoice no. INV-1001, Telemedicine with Dr Ann Lee, Unpaid, Nov 02, 2026]", rows(invoices).get(0).toString());
        AppDriver.click(rowView(invoices, 0, 3));
        InvoiceDetailsActivity details = AppDriver.open(InvoiceDetailsActivity.class);
        View payNow = details.findViewById(R.id.buttonPayNow);
        waitUntil("the pay button", () -> payNow.getVisibility() == View.VISIBLE);
        List<String> shown = new ArrayList<>();
        texts(details.getWindow().getDecorView(), shown);
        // The first eight texts of the detail screen in pre-order. The blanks are TextViews with
        // empty text, and the last two are amounts.
        assertEquals("[, Unpaid, , INV-1001, Pat Jones, Dr Ann Lee, 30, 25]", shown.subList(0, 8).toString());
        // The billing stand-in refuses the card until the test accepts cards.
        AppDriver.click(AppDriver.scrollTo(payNow));
        confirm("The payment was declined by your card.");
        assertEquals(View.VISIBLE, payNow.getVisibility());
        assertEquals("Unpaid", app.backend.table("invoices", "payment_id").get(1).get("status").getAsString());
        // Once cards are accepted, the same button pays. It hides when the payment is done, a
        // success dialog follows, and the invoice holds Paid plus the card's last digits 4242.
        TokenClient.acceptCardsForTesting(true);
        AppDriver.click(payNow);
        waitUntil("the payment", () -> payNow.getVisibility() == View.GONE);
        AppDriver.awaitDialog("Payment successful.");
        com.google.gson.JsonObject invoice = app.backend.table("invoices", "payment_id").get(1);
        assertEquals("Paid 4242", invoice.get("status").getAsString() + " " + invoice.get("last_digit").getAsString());
    }

    @Test
    public void anInvoiceListsItsOwnDayInAnyDeviceTimezone() {
        // A time late in the day is where a shift between zones could move the date. The list must
        // still show Nov 02 while the device zone is New York.
        app.backend.table("invoices", "payment_id").get(1).addProperty("date", "2026-11-02 23:30:00");
        java.util.TimeZone device = java.util.TimeZone.getDefault();
        // TimeZone.setDefault changes the zone for the whole JVM, so the device zone saved above
        // is put back in finally, even when the assertion fails.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            drawer(app, R.id.nav_invoice);
            InvoicesActivity invoices = AppDriver.open(InvoicesActivity.class);
            waitUntil("the invoices", () -> rows(invoices).size() == 2);
            assertEquals("Nov 02, 2026", rows(invoices).get(0).get(3));
        } finally {
            java.util.TimeZone.setDefault(device);
        }
    }

    @Test
    public void payNowIsOfferedOnlyForAnUnpaidInvoiceAndNeedsACard() {
        // Removes every card first, so the unpaid invoice can be refused only for having no card.
        for (com.google.gson.JsonObject card : app.backend.table("cards", "id").all()) {
            app.backend.table("cards", "id").remove(card.get("id").getAsInt());
        }
        drawer(app, R.id.nav_invoice);
        InvoicesActivity invoices = AppDriver.open(InvoicesActivity.class);
        waitUntil("the invoices", () -> rows(invoices).size() == 2);
        // Row 1 is the paid invoice. Its screen is waited on by its number text, because its pay
        // button never becomes visible to wait for.
        AppDriver.click(rowView(invoices, 1, 3));
        InvoiceDetailsActivity paid = AppDriver.open(InvoiceDetailsActivity.class);
        waitUntil("the paid invoice", () -> {
            List<String> shown = new ArrayList<>();
            texts(paid.getWindow().getDecorView(), shown);
            return shown.contains("INV-1002");
        });
        assertEquals(View.GONE, paid.findViewById(R.id.buttonPayNow).getVisibility());

        // Back on the list, row 0 opens the unpaid invoice.
        AppDriver.click(rowView(invoices, 0, 3));
        InvoiceDetailsActivity unpaid = AppDriver.open(InvoiceDetailsActivity.class);
        View payNow = unpaid.findViewById(R.id.buttonPayNow);
        waitUntil("the pay button", () -> payNow.getVisibility() == View.VISIBLE);
        AppDriver.click(AppDriver.scrollTo(payNow));
        confirm("Please add a card before paying.");
        assertEquals(View.VISIBLE, payNow.getVisibility());
        assertEquals("Unpaid", app.backend.table("invoices", "payment_id").get(1).get("status").getAsString());
    }

    @Test
    public void aPatientWhoPaysOfflineHasNoCardsToSetUp() {
        // User row 1 pays offline, so the payments entry answers with a dialog.
        app.backend.users().get(1).addProperty("payment_mode", "offline");
        DashboardActivity dashboard = drawer(app, R.id.nav_payments);
        confirm(dashboard.getString(R.string.no_payment_setup_required));
        Intent next = Shadows.shadowOf(dashboard).peekNextStartedActivity();
        // Passes when no activity was started, when the intent has no component, or when the
        // screen is anything other than PaymentsActivity.
        assertTrue(next == null || next.getComponent() == null
                || !next.getComponent().getClassName().equals(PaymentsActivity.class.getName()));
    }
}
