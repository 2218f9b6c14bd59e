package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void signInWithEmailReachesTheDashboardAndStoresTheSession() {
        assertNotNull(app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD));
        JsonObject patient = app.backend.users().get(1);
        SessionPreferences session = SessionPreferences.getInstance();
        assertEquals(1, (int) app.backend.sessions.get(session.getSessionKey()));
        assertNotNull(patient.get("device_token"));
        assertEquals("1", session.getUserCircleId());
        assertEquals("3", session.getRoleId());
        assertEquals(patient.get("summary").getAsString(), session.getUserDescription());
        System.out.println("UNKNOWN: " + app.backend.unknown);
    }
}
