/*
 * Checks the error path of a call when the signalling server is down. The doctor calls a private
 * circle with its member online, the signalling server is stopped before the call begins, and the
 * test follows the error dialog to the helpline screen, where it checks the flag and the stored
 * description.
 */
package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.answerDialog;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManagerBaseHelper;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.HelplineActivity;

/** The call can't reach the signalling server; the caller reports it to the helpline. */
@RunWith(RobolectricTestRunner.class)
public class CallErrorTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void unreachableSignallingIsReportedWithItsDescription() throws Exception {
        BrimetroCallActivity activity = CallDriver.callFromCircle(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD,
                false, "Mr. Pat Jones", R.id.action_video_call);
        // User 1 is online, so the call reaches the point of registering with signalling instead
        // of stopping earlier.
        CallDriver.online(app, "1");
        // The signalling server can't be reached.
        app.signalling.stop();
        CallDriver.click(activity.findViewById(R.id.collaborate));
        String error = activity.getString(R.string.error_registration_failed);
        // The dialog's negative button is the one that leads to the helpline, which the next line
        // waits for.
        answerDialog(error, DialogInterface.BUTTON_NEGATIVE);
        Intent report = awaitStarted(HelplineActivity.class);
        assertTrue(report.getBooleanExtra("call_error", false));
        // The description is read from the helper's static state, which the failed call set to the
        // web-socket error message.
        assertEquals(activity.getString(R.string.web_socket_error_msg), BrimetroRTCManagerBaseHelper.getHelplineDesription());
    }
}
