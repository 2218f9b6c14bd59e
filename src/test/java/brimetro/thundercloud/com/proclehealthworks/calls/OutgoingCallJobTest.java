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
import signalling.RemotePeer;
import signalling.Signalling;

/** A patient calls a doctor of a private circle. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void callingAnOnlineMemberCreatesTheRoomRingsHearsTheAnswerAndConnects() throws Exception {
        app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        CallDriver.online(app, "2");
        BrimetroCallActivity activity = CallDriver.callScreen(CallDriver.doctorCircle());
        CallDriver.click(activity.findViewById(R.id.collaborate));
        BrimetroCallFragment fragment = CallDriver.callFragment(activity);
        JsonObject room = app.backend.table("collaborations", "id").get(1);
        assertEquals("1", room.get("owner_id").getAsString());
        waitUntil("the doctor rung", () -> room.getAsJsonArray("invited").size() == 1);
        assertEquals("2", room.getAsJsonArray("invited").get(0).getAsString());
        // The doctor's app accepts; the answer arrives by the push that the backend queued.
        ChatJobTest.post(app.backend.url(), app.backend.newSession(2), "api/instant-collaboration/inviteresponse",
                "{\"collaboration_id\":1,\"user_id\":\"2\",\"action\":true}");
        ChatJobTest.deliverPush(app, 1);
        waitUntil("the answer shown", () -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.call_accepted)));
        Signalling.Room call = app.signalling.room("collaboration-1");
        waitUntil("joined", () -> call.members.get(1) != null && call.members.get(1).joined);

        RemotePeer doctor = new RemotePeer("collaboration", "collaboration-1", 2, app.backend.newSession(2), 1).join();
        BrimetroRTCManager manager = CallDriver.participants(fragment, 2);
        assertEquals("Ann Lee", manager.getParticipants().get(1).getUserDetails().getFullName());
        waitUntil("the doctor asked for the patient's stream", () -> !doctor.received("existingParticipants").isEmpty());
        assertTrue(fragment.hasConnectedParticipants());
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
