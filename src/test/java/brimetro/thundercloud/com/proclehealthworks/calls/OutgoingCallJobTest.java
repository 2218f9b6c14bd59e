/*
 * Checks a doctor's outgoing calls. The first test covers an online patient of a private circle
 * who answers and connects; the second covers a patient who declines; the third covers a group
 * circle, whose call opens the pre-call screen. CallDriver sets up each case, and the assertions
 * read the backend's collaborations row, the call screen's views and the patient's received
 * frames. shows searches the whole window for a given text.
 */
package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCanWeCollaborateFragment;
import signalling.RemotePeer;

/** A doctor calls a patient of a private circle, who answers or declines, or a group circle, from the circle's menu. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void callingAnOnlineMemberCreatesTheRoomRingsHearsTheAnswerAndConnects() throws Exception {
        // A one-element array through which connectedCall hands back the call screen.
        BrimetroCallActivity[] screen = new BrimetroCallActivity[1];
        RemotePeer patient = CallDriver.connectedCall(app, screen);
        JsonObject room = app.backend.table("collaborations", "id").get(1);
        // The room's owner is user 2, the doctor, and only the patient "1" is invited.
        assertEquals("2", room.get("owner_id").getAsString());
        assertEquals("Video", room.get("collaboration_type").getAsString());
        assertEquals("[\"1\"]", room.getAsJsonArray("invited").toString());
        // The text is looked for anywhere in the window, because its view is not named.
        assertTrue(shows(screen[0].getWindow().getDecorView(), screen[0].getString(R.string.call_accepted)));
        BrimetroCallFragment fragment = CallDriver.callFragment(screen[0]);
        // The second participant is the patient, whose details came with the answer.
        assertEquals("Pat Jones", fragment.getRtcManager().getParticipants().get(1).getUserDetails().getFullName());
        // An existingParticipants frame at the patient shows that the patient joined and asked for
        // the doctor's stream.
        waitUntil("the patient asked for the doctor's stream", () -> !patient.received("existingParticipants").isEmpty());
        assertTrue(fragment.hasConnectedParticipants());
    }

    @Test
    public void aDeclinedCallIsToldAndItsScreenCloses() throws Exception {
        // Once the patient declines, a dialog tells the doctor, and confirming it closes the call
        // screen.
        BrimetroCallActivity activity = CallDriver.ringPatient(app);
        CallDriver.patientAnswers(app, false);
        AppDriver.answerDialog("Call declined", DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // The backend records the decline under the patient's id "1".
        assertEquals("declined", app.backend.table("collaborations", "id").get(1).getAsJsonObject("answers").get("1").getAsString());
    }

    @Test
    public void aGroupCirclesCallOpensThePreCallScreenWithTheGroupsName() {
        // A group circle's call skips ringing and shows the pre-call fragment, with the group's
        // name in the toolbar.
        BrimetroCallActivity activity = CallDriver.callFromCircle(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD,
                true, "Heart Care", R.id.action_video_call);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.callContainer) instanceof BrimetroCanWeCollaborateFragment);
        assertEquals("Heart Care", String.valueOf(activity.getCallToolbar().getTitle()));
    }

    /**
     * Searches the view tree depth first and needs an exact match of the whole text. A view that
     * is neither a TextView nor a ViewGroup returns false.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
