package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import shared.payment.client.TokenClient;

@RunWith(RobolectricTestRunner.class)
public class AddCardTest {

    @After
    public void refuseAgain() {
        TokenClient.acceptCardsForTesting(false);
    }

    private static AddCardActivity enter(String number, String expiry, String cvc) {
        AddCardActivity activity = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ViewGroup widget = activity.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText(number);
        ((EditText) widget.getChildAt(1)).setText(expiry);
        ((EditText) widget.getChildAt(2)).setText(cvc);
        activity.findViewById(R.id.btnAddCard).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static CharSequence lastMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return Shadows.shadowOf(dialog).getMessage();
    }

    @Test
    public void aCardThatIsNotValidIsNotSent() {
        AddCardActivity activity = enter("4242424242424241", "12/40", "123");
        assertEquals(activity.getString(R.string.invalid_card_data_msg), String.valueOf(lastMessage()));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theBillingServiceRefusesTheCardUnlessATestLetsItPass() {
        SessionPreferences.getInstance().setOrgId("1");
        AddCardActivity refused = enter("4242424242424242", "12/40", "123");
        assertNull(Shadows.shadowOf(refused).getNextStartedActivity());

        TokenClient.acceptCardsForTesting(true);
        AddCardActivity accepted = enter("4242424242424242", "12/40", "123");
        Intent next = Shadows.shadowOf(accepted).getNextStartedActivity();
        assertEquals(AddNewAddressActivity.class.getName(), next.getComponent().getClassName());
    }
}
