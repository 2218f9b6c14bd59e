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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.fcm.BrimetroFirebaseMessagingService;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;

/** The doctor is rung by the patient's call, by push, and answers it. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    private static final String OFFER = "Ms Pat Jones invited you to Video call";

    /** The patient's room, ringing the doctor, and its push on the doctor's device. */
    private JsonObject rung() {
        app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        CallDriver.frontCamera();
        JsonObject room = new JsonObject();
        room.addProperty("owner_id", "1");
        room.addProperty("room_name", "collaboration-1");
        room.addProperty("collaboration_type", "Video");
        JsonArray invited = new JsonArray();
        invited.add("2");
        room.add("invited", invited);
        room.add("answers", new JsonObject());
        app.backend.table("collaborations", "id").insert(room);
        String details = "{\"collaboration_id\":1,\"collaboration_type\":\"Video\",\"room_name\":\"collaboration-1\","
                + "\"owner\":{\"id\":1,\"prefix\":\"Ms\",\"first_name\":\"Pat\",\"last_name\":\"Jones\"},\"event_calendar\":{\"call_type\":1}}";
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("event_type", "Collaboration Call")
                .putExtra("owner_id", "1").putExtra("user_id", "2").putExtra("event_id", "").putExtra("owner_name", "Pat Jones")
                .putExtra("pn_title", "Video call").putExtra("collab_details", details);
        Robolectric.buildService(BrimetroFirebaseMessagingService.class, push).create().startCommand(0, 1);
        awaitDialog(OFFER);
        return room;
    }

    @Test
    public void acceptingAnswersAndOpensTheCall() {
        JsonObject room = rung();
        answerDialog(OFFER, DialogInterface.BUTTON_POSITIVE);
        Intent call = awaitStarted(BrimetroCallActivity.class);
        assertTrue(call.getBooleanExtra("isCallReceived", false));
        assertEquals("accepted", room.getAsJsonObject("answers").get("2").getAsString());
    }

    @Test
    public void decliningAnswersTheCaller() {
        JsonObject room = rung();
        answerDialog(OFFER, DialogInterface.BUTTON_NEGATIVE);
        waitUntil("the answer", () -> room.getAsJsonObject("answers").has("2"));
        assertEquals("declined", room.getAsJsonObject("answers").get("2").getAsString());
    }
}
