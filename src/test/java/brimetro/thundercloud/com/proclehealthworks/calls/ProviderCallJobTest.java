/*
 * Checks a call between providers that is offered through the presence server. offer signs the
 * doctor in, waits until the presence server counts the doctor as connected, sends the call and
 * waits for its dialog. Accepting opens RPMWebActivity with the call's page and id, and the
 * Presence.Call object records the doctor's answer, 1 for accepted and 0 for rejected.
 */
package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.answerDialog;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.awaitStarted;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.awaitDialog;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.RPMWebActivity;
import presence.Presence;

/** A provider's call to another provider, offered through the presence server. */
@RunWith(RobolectricTestRunner.class)
public class ProviderCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * The offer dialog is found by this exact text.
     */
    private static final String OFFER = "Dr. Web has initiated a video call, please join";

    private Presence.Call offer() {
        app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        // A call offered before the doctor's socket is listed would reach no one, so the test
        // waits for user "2" first.
        waitUntil("the doctor online", () -> app.presence.connectedUsers().contains("2"));
        // The returned Call is the server's record of the offer; its callId and accepted fields
        // are read back below.
        Presence.Call call = app.presence.offerCall("7", "Dr. Web", "2", "http://localhost:8089/rpm/call");
        // The dialog offering the call, over any other the dashboard shows.
        awaitDialog(OFFER);
        return call;
    }

    @Test
    public void acceptingOpensTheCallPageAndAnswersTheCaller() {
        Presence.Call call = offer();
        answerDialog(OFFER, DialogInterface.BUTTON_POSITIVE);
        Intent page = awaitStarted(RPMWebActivity.class);
        assertEquals("http://localhost:8089/rpm/call", page.getStringExtra("WEB_VIEW_URL"));
        // The page receives the call's id as its RPM_USER_ID extra.
        assertEquals(call.callId, page.getStringExtra("RPM_USER_ID"));
        // accepted stays null until the doctor's answer reaches the presence server.
        waitUntil("the answer", () -> call.accepted != null);
        assertEquals(1, (int) call.accepted);
    }

    @Test
    public void rejectingAnswersTheCaller() {
        Presence.Call call = offer();
        answerDialog(OFFER, DialogInterface.BUTTON_NEGATIVE);
        waitUntil("the answer", () -> call.accepted != null);
        assertEquals(0, (int) call.accepted);
    }
}
