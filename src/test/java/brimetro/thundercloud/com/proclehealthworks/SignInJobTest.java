package brimetro.thundercloud.com.proclehealthworks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void signInReachesTheDashboard() {
        app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        System.out.println("UNKNOWN: " + app.backend.unknown);
    }
}
