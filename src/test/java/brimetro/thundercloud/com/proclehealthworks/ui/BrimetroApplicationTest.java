/*
 * Checks that Robolectric starts the application class from the manifest along with its singleton,
 * the session preferences and Crashlytics collection, and that BrimetroApplication tracks the
 * activity in front: the state is 0 while a plain activity is resumed and 1 once it is paused.
 */
package brimetro.thundercloud.com.proclehealthworks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

@RunWith(RobolectricTestRunner.class)
public class BrimetroApplicationTest {

    @Test
    public void theManifestsApplicationStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BrimetroApplication);
        assertSame(RuntimeEnvironment.getApplication(), BrimetroApplication.getInstance());
        assertNotNull(SessionPreferences.getInstance());
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    }

    @Test
    public void theAppStateFollowsTheActivityInFront() {
        // setup() takes the activity through create, start and resume; no app driver rule is used
        // here, so this is the only activity that affects the state.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(0, BrimetroApplication.getAppState());
        controller.pause();
        assertEquals(1, BrimetroApplication.getAppState());
    }
}
