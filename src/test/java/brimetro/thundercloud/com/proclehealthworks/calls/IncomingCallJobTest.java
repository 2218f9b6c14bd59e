/*
 * Checks that a video call started by the patient's client reaches the signed-in doctor as a push,
 * and that the doctor's answer in the offer dialog is recorded. rung plays the patient through
 * direct backend requests, passes the queued push to the app's messaging service and waits for the
 * dialog. Each test then answers the dialog and reads the room's answers map, keyed by user id,
 * from the JsonObject that rung returned.
 */
package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.answerDialog;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.application;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.awaitStarted;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.awaitDialog;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.chat.ChatJobTest;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;

/** The doctor is rung by the patient's call, by push, and answers it. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * awaitDialog and answerDialog find the offer dialog by this exact text.
     */
    private static final String OFFER = "Mr Pat Jones invited you to Video call";

    /** The patient's app creates a room and rings the doctor; the push it queued reaches the doctor's device. */
    private JsonObject rung() throws Exception {
        // The doctor signs in first, so that the app is ready when the push arrives.
        app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        CallDriver.frontCamera();
        // A backend session for user 1, the patient, used to call the API as the patient's own
        // client would.
        String patient = app.backend.newSession(1);
        // The first room in a fresh backend is collaboration 1, which is the id the invite request
        // below names.
        ChatJobTest.post(app.backend.url(), patient, "api/instant-collaboration", "{\"collaboration_type\":\"Video\"}");
        ChatJobTest.post(app.backend.url(), patient, "api/instant-collaboration/invitemembers",
                "{\"collaboration_id\":\"1\",\"private_circles\":\"2\",\"user_id\":\"1\"}");
        // The invite queued a push for user 2, the doctor, and this step hands it to the app.
        ChatJobTest.deliverPush(app, 2);
        awaitDialog(OFFER);
        // The polls in the tests read this same object for the answer.
        return app.backend.table("collaborations", "id").get(1);
    }

    @Test
    public void acceptingAnswersAndOpensTheCall() throws Exception {
        JsonObject room = rung();
        answerDialog(OFFER, DialogInterface.BUTTON_POSITIVE);
        Intent call = awaitStarted(BrimetroCallActivity.class);
        // isCallReceived marks the opened call as one being answered rather than one being placed.
        assertTrue(call.getBooleanExtra("isCallReceived", false));
        assertEquals("accepted", room.getAsJsonObject("answers").get("2").getAsString());
    }

    @Test
    public void decliningAnswersTheCaller() throws Exception {
        JsonObject room = rung();
        answerDialog(OFFER, DialogInterface.BUTTON_NEGATIVE);
        // A decline opens no screen, so the test polls the answers map for the doctor's entry.
        waitUntil("the answer", () -> room.getAsJsonObject("answers").has("2"));
        assertEquals("declined", room.getAsJsonObject("answers").get("2").getAsString());
    }
}
