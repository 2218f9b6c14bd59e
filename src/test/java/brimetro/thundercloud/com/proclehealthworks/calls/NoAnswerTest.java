/*
 * Rings the patient from the doctor's side and lets a minute pass with no answer. It then checks
 * that the backend marks the ringing as missed, and that confirming the follow-up dialog opens the
 * offline recording screen for the patient's circle.
 */
package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.answerDialog;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.awaitStarted;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SelfAudioVideoRecordingActivity;

/** The member called does not answer within a minute. */
@RunWith(RobolectricTestRunner.class)
public class NoAnswerTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void noAnswerMarksTheRingingMissedAndOffersAnOfflineMessage() throws Exception {
        // Leaves room 1 ringing for member 1, the patient.
        CallDriver.ringPatient(app);
        JsonObject room = app.backend.table("collaborations", "id").get(1);
        // A minute passes at once (stepping through it would run every frame of the spinner).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // The answers map is keyed by user id; "1" is the patient.
        waitUntil("the ringing marked missed", () -> room.getAsJsonObject("answers").has("1"));
        assertEquals("missed", room.getAsJsonObject("answers").get("1").getAsString());
        // This dialog appears only after the missed answer.
        answerDialog("Mr. Pat Jones Did not respond Send an offline message?", DialogInterface.BUTTON_POSITIVE);
        Intent offline = awaitStarted(SelfAudioVideoRecordingActivity.class);
        // The extras tell the recording screen that it was opened to send an offline message, and
        // which circle it is for.
        assertTrue(offline.getBooleanExtra("is_from_send_offline", false));
        assertEquals("1", offline.getStringExtra("circle_id"));
    }
}
