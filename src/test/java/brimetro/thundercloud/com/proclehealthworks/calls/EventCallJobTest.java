package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.EventsJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EventDetailActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.TransferOwnershipDialog;
import signalling.RemotePeer;

/** A scheduled telemedicine event's call, started from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class EventCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void ownerStartsTheEventsCallFromItsDetailAndConnects() throws Exception {
        startedCall();
    }

    @Test
    public void ownerHandsTheCallToAnotherDoctorWhoIsTold() throws Exception {
        JsonObject event = startedCall();
        app.backend.users().insert(colleague());
        RemotePeer other = new RemotePeer("collaboration", "room-Consultation", 3, app.backend.newSession(3), 2).join();
        CallDriver.participants(CallDriver.callFragment(screen), 2);
        waitUntil("the call connected", () -> CallDriver.callFragment(screen).isCallConnected());
        CallDriver.click(screen.findViewById(R.id.endCall));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TransferOwnershipDialog).findFirst().get();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.name).performClick();
        waitUntil("the colleague told", () -> !other.received("ownerChanged").isEmpty());
        assertEquals(3, other.received("ownerChanged").get(0).get("newOwner").getAsInt());
        assertEquals(3, event.get("owner_id").getAsInt());
    }

    @Test
    public void doctorJoiningAnEventsCallIsHandedItsOwnership() throws Exception {
        EventsJobTest events = new EventsJobTest();
        ReflectionHelpers.setField(events, "app", app);
        JsonObject event = events.event(3, "Internal_Call", "Handover", EventsJobTest.soon(), 2);
        event.getAsJsonArray("invitees").get(0).getAsJsonObject().addProperty("status_flag", 2);
        app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt()).addProperty("state", "Started");
        app.backend.users().insert(colleague());
        RemotePeer owner = new RemotePeer("collaboration", "room-Handover", 3, app.backend.newSession(3), 3).join();
        EventDetailActivity detail = events.openDetail(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, "Handover");
        resetCalls();
        detail.findViewById(R.id.buttonJoin).performClick();
        screen = AppDriver.open(BrimetroCallActivity.class);
        CallDriver.participants(CallDriver.callFragment(screen), 2);
        assertFalse(CallDriver.callFragment(screen).isCallInitiator());
        JsonObject change = owner.frame("changeOwner");
        change.addProperty("oldOwner", 3);
        change.addProperty("newOwner", 2);
        owner.send(change);
        waitUntil("the doctor made owner", () -> CallDriver.callFragment(screen).isCallInitiator());
        assertEquals(2, app.signalling.room("room-Handover").owner);
    }

    private JsonObject colleague() {
        JsonObject colleague = app.backend.users().get(2).deepCopy();
        colleague.addProperty("userId", 3);
        colleague.addProperty("id", "3");
        colleague.addProperty("email", "colleague@example.com");
        return colleague;
    }

    private static void resetCalls() {
        // The call manager is process-wide: a call an earlier test left open is let go first.
        if (BrimetroRTCManager.getInstance() != null) {
            BrimetroRTCManager.getInstance().unregisterListener();
            BrimetroRTCManager.getInstance().resetRTCManager();
        }
        CallDriver.frontCamera();
    }

    private BrimetroCallActivity screen;

    private JsonObject startedCall() throws Exception {
        EventsJobTest events = new EventsJobTest();
        ReflectionHelpers.setField(events, "app", app);
        JsonObject event = events.event(2, "Telemedicine", "Consultation", EventsJobTest.soon(), 1);
        JsonObject card = new JsonObject();
        card.addProperty("user_id", 1);
        app.backend.table("cards", "id").insert(card);
        EventDetailActivity detail = events.openDetail(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, "Consultation");
        resetCalls();
        detail.findViewById(R.id.buttonAccept).performClick();
        screen = AppDriver.open(BrimetroCallActivity.class);
        CallDriver.callFragment(screen);
        waitUntil("the doctor in the event's room", () -> app.signalling.room("room-Consultation") != null
                && app.signalling.room("room-Consultation").members.get(2).joined);
        assertEquals("Started", app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt()).get("state").getAsString());
        return event;
    }
}
