package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;
import brimetro.thundercloud.com.proclehealthworks.chat.ChatJobTest;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCanWeCollaborateFragment;
import signalling.RemotePeer;
import signalling.Signalling;

/** A doctor calls a patient of a private circle, or a group circle, from the circle's menu. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void callingAnOnlineMemberCreatesTheRoomRingsHearsTheAnswerAndConnects() throws Exception {
        BrimetroCallActivity activity = CallDriver.callFromCircle(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD,
                false, "Mr. Pat Jones", R.id.action_video_call);
        CallDriver.online(app, "1");
        CallDriver.click(activity.findViewById(R.id.collaborate));
        BrimetroCallFragment fragment = CallDriver.callFragment(activity);
        JsonObject room = app.backend.table("collaborations", "id").get(1);
        assertEquals("2", room.get("owner_id").getAsString());
        assertEquals("Video", room.get("collaboration_type").getAsString());
        waitUntil("the patient rung", () -> room.getAsJsonArray("invited").size() == 1);
        assertEquals("1", room.getAsJsonArray("invited").get(0).getAsString());
        // The patient's app accepts; the answer arrives by the push that the backend queued.
        ChatJobTest.post(app.backend.url(), app.backend.newSession(1), "api/instant-collaboration/inviteresponse",
                "{\"collaboration_id\":1,\"user_id\":\"1\",\"action\":true}");
        ChatJobTest.deliverPush(app, 2);
        waitUntil("the answer shown", () -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.call_accepted)));
        Signalling.Room call = app.signalling.room("collaboration-1");
        waitUntil("joined", () -> call.members.get(2) != null && call.members.get(2).joined);

        RemotePeer patient = new RemotePeer("collaboration", "collaboration-1", 1, app.backend.newSession(1), 2).join();
        BrimetroRTCManager manager = CallDriver.participants(fragment, 2);
        assertEquals("Pat Jones", manager.getParticipants().get(1).getUserDetails().getFullName());
        waitUntil("the patient asked for the doctor's stream", () -> !patient.received("existingParticipants").isEmpty());
        assertTrue(fragment.hasConnectedParticipants());
    }

    @Test
    public void aGroupCirclesCallOpensThePreCallScreenWithTheGroupsName() {
        BrimetroCallActivity activity = CallDriver.callFromCircle(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD,
                true, "Heart Care", R.id.action_video_call);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.callContainer) instanceof BrimetroCanWeCollaborateFragment);
        assertEquals("Heart Care", String.valueOf(activity.getToolbar2().getTitle()));
    }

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
