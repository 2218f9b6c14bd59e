package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.EventsJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EventDetailActivity;

/** A scheduled telemedicine event's call, started from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class EventCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void ownerStartsTheEventsCallFromItsDetailAndConnects() throws Exception {
        EventsJobTest events = new EventsJobTest();
        ReflectionHelpers.setField(events, "app", app);
        JsonObject event = events.event(2, "Telemedicine", "Consultation", EventsJobTest.soon(), 1);
        JsonObject card = new JsonObject();
        card.addProperty("user_id", 1);
        app.backend.table("cards", "id").insert(card);
        EventDetailActivity detail = events.openDetail(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, "Consultation");
        CallDriver.frontCamera();
        detail.findViewById(R.id.buttonAccept).performClick();
        BrimetroCallActivity screen = AppDriver.open(BrimetroCallActivity.class);
        CallDriver.callFragment(screen);
        waitUntil("the doctor in the event's room", () -> app.signalling.room("room-Consultation") != null
                && app.signalling.room("room-Consultation").members.get(2).joined);
        assertEquals("Started", app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt()).get("state").getAsString());
    }
}
