/*
 * Drives a connected video call between a doctor and a patient from start to finish. The doctor's
 * side is the real BrimetroCallActivity under Robolectric, while the patient is a RemotePeer that
 * sends and receives signalling frames. app.signalling and app.backend record what reached the
 * server. Every test starts with CallDriver.connectedCall, which returns the patient's peer and
 * leaves the call screen in the one-slot screen array. The assertions check both directions: the
 * doctor's clicks must arrive as frames at the peer or as room state, and the peer's frames must
 * change the doctor's fragment.
 */
package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.answerDialog;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.awaitStarted;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.CirclesJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;
import signalling.RemotePeer;
import signalling.Signalling;

/** A doctor in a video call with a patient, whose device the test drives over the signalling socket. */
@RunWith(RobolectricTestRunner.class)
public class InCallJobTest {
    /**
     * A fresh AppDriver for each test; its signalling and backend fields are the server-side fakes
     * that the assertions read back.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * A one-element array, so that connectedCall can hand the activity back through a parameter
     * and the waitUntil lambdas can read it without needing an effectively final local.
     */
    private final BrimetroCallActivity[] screen = new BrimetroCallActivity[1];

    @Test
    public void cameraToggleAndChatReachTheOtherSide() throws Exception {
        RemotePeer patient = CallDriver.connectedCall(app, screen);
        BrimetroCallFragment fragment = CallDriver.callFragment(screen[0]);
        // The video toggle turns the doctor's own camera off; the result is checked at both ends,
        // as a videoStatus frame at the patient and as the doctor's member entry in the room.
        CallDriver.click(screen[0].findViewById(R.id.videoStream));
        // This step polls because the frame crosses a socket asynchronously; get(0) is the first
        // videoStatus frame the patient got.
        waitUntil("the patient told", () -> !patient.received("videoStatus").isEmpty());
        assertFalse(patient.received("videoStatus").get(0).get("status").getAsBoolean());
        // Member 2 of the room is the doctor, so the server now records the doctor's video as off.
        assertFalse(app.signalling.room("collaboration-1").members.get(2).video);
        // The audio toggle is checked only through its selected state on screen; no frame is
        // asserted for it.
        CallDriver.click(screen[0].findViewById(R.id.audioStream));
        assertTrue(screen[0].findViewById(R.id.audioStream).isSelected());

        // frame builds a videoStatus frame from the patient's side, and status false says the
        // patient's camera went off.
        JsonObject off = patient.frame("videoStatus");
        off.addProperty("status", false);
        patient.send(off);
        // Participant id "1" is the patient's user id; the wait passes once the incoming frame has
        // updated that participant's details.
        Participant patientView = fragment.getRtcManager().getParticipantForId("1");
        waitUntil("the patient's camera off", () -> !patientView.getUserDetails().isVideoStatus());

        // The send button stays hidden until the chat panel is opened.
        assertFalse(screen[0].findViewById(R.id.sendMessage).isShown());
        CallDriver.click(screen[0].findViewById(R.id.chat));
        String[] sent = {"Hello Pat", "How is the new dose?"};
        for (int i = 0; i < sent.length; i++) {
            // count is a fresh effectively final copy for the lambda. With two messages, the waits
            // expect one and then two relayed frames, and get(i) reads the frame just sent.
            int count = i + 1;
            ((EditText) screen[0].findViewById(R.id.edMessageBox)).setText(sent[i]);
            CallDriver.click(screen[0].findViewById(R.id.sendMessage));
            waitUntil("message " + count + " relayed", () -> patient.received("receiveConfVideoMessage").size() == count);
            assertEquals(sent[i], patient.received("receiveConfVideoMessage").get(i).get("message").getAsString());
        }
        // The patient replies with sendConfVideoMessage, the event a client sends, while
        // receiveConfVideoMessage is the one it is handed.
        JsonObject reply = patient.frame("sendConfVideoMessage");
        reply.addProperty("message", "Better, thanks");
        patient.send(reply);
        // Three messages are the two sent plus the reply; index 2 being the reply shows that
        // messages are kept in arrival order.
        waitUntil("the three messages shown", () -> fragment.getChatItemModel().getMessages().size() == 3);
        assertEquals("Better, thanks", fragment.getChatItemModel().getMessages().get(2).getMessage());
        // The room keeps every chat message, both sent and received.
        assertEquals(3, app.signalling.room("collaboration-1").messages.size());
        // Closing the chat hides the send button again.
        CallDriver.click(screen[0].findViewById(R.id.closeChat));
        assertFalse(screen[0].findViewById(R.id.sendMessage).isShown());
    }

    /**
     * Ending a call takes two confirmations. The save form then comes up in the same activity, and
     * it refuses to save until a tag is given.
     */
    @Test
    public void ownerEndsTheCallAndSavesItsNotes() throws Exception {
        RemotePeer patient = CallDriver.connectedCall(app, screen);
        CallDriver.click(screen[0].findViewById(R.id.endCall));
        // Two dialogs follow the end click, and both must be confirmed before the patient is told
        // the call has ended.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the call ended for the patient", () -> !patient.received("endCollaborationCallResponse").isEmpty());
        Signalling.Room room = app.signalling.room("collaboration-1");
        assertTrue(room.ended);

        // The wait ends when the form's title field exists, since that field is absent during the
        // call.
        waitUntil("the save screen", () -> screen[0].findViewById(R.id.title) != null);
        ((EditText) screen[0].findViewById(R.id.title)).setText("Follow-up");
        ((EditText) screen[0].findViewById(R.id.description)).setText("Blood pressure reviewed");
        CallDriver.click(screen[0].findViewById(R.id.save));
        // The first save has a title and a description but no tag, so no note row is written.
        assertTrue(app.backend.table("collaboration_notes", "id").all().isEmpty());
        ((EditText) screen[0].findViewById(R.id.tag)).setText("bp");
        CallDriver.click(screen[0].findViewById(R.id.save));
        awaitStarted(DashboardActivity.class);
        // The note is id 1 because the table was empty before this save.
        JsonObject note = app.backend.table("collaboration_notes", "id").get(1);
        assertEquals("Follow-up", note.get("title").getAsString());
        // collaboration_id 1 ties the note to the room named collaboration-1.
        assertEquals(1, note.get("collaboration_id").getAsInt());
        assertEquals("bp", note.get("tags").getAsString());
    }

    /**
     * Invites another member during the call, through the invite picker, and checks the room's
     * invited list and the call screen once the picker's result returns.
     */
    @Test
    public void ownerInvitesAnotherMemberIntoTheCall() throws Exception {
        CallDriver.connectedCall(app, screen);
        // The menu is rebuilt on each poll, because the invite item's visibility is set only when
        // the menu is prepared.
        waitUntil("the invite entry", () -> {
            screen[0].invalidateOptionsMenu();
            android.view.MenuItem item = org.robolectric.Shadows.shadowOf(screen[0]).getOptionsMenu().findItem(R.id.invite_other);
            return item != null && item.isVisible();
        });
        // The click starts InviteMembersActivity for a result. Robolectric does not run that
        // activity itself, so its intent is taken from the shadow and the picker is built by hand.
        org.robolectric.Shadows.shadowOf(screen[0]).clickMenuItem(R.id.invite_other);
        android.content.Intent request = org.robolectric.Shadows.shadowOf(screen[0]).getNextStartedActivityForResult().intent;
        InviteMembersActivity picker = org.robolectric.Robolectric.buildActivity(InviteMembersActivity.class, request).setup().get();
        androidx.recyclerview.widget.RecyclerView list = CirclesJobTest.contacts(picker);
        android.view.View[] nora = new android.view.View[1];
        // measure and layout make the RecyclerView create its row views; each row's tag is its
        // PrivateCircle, and id 12 is the member to invite.
        waitUntil("the member's row", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            for (int row = 0; row < list.getChildCount(); row++) {
                if (((PrivateCircle) list.getChildAt(row).getTag()).getPrivateCircleId() == 12) {
                    nora[0] = list.getChildAt(row);
                }
            }
            return nora[0] != null;
        });
        AppDriver.click(nora[0]);
        // The picker finishes itself once the invitation has been sent.
        waitUntil("the invitation sent", picker::isFinishing);
        // The invited list now holds the patient "1" followed by the new member "12".
        assertEquals("[\"1\",\"12\"]", app.backend.table("collaborations", "id").get(1).get("invited").toString());
        // The picker's result code and intent are passed back by hand, since nothing delivers them
        // between hand-built activities.
        org.robolectric.Shadows.shadowOf(screen[0]).receiveResult(request, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        // After the result comes back, the toolbar title is cleared and the invite entry is
        // hidden.
        assertTrue(String.valueOf(screen[0].getTitle()).isEmpty());
        assertFalse(org.robolectric.Shadows.shadowOf(screen[0]).getOptionsMenu().findItem(R.id.invite_other).isVisible());
    }
}
