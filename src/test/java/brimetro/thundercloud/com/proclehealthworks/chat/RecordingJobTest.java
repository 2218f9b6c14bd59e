package brimetro.thundercloud.com.proclehealthworks.chat;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SelfAudioVideoRecordingActivity;
import signalling.RecordingServer;

@RunWith(RobolectricTestRunner.class)
public class RecordingJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** From the dashboard's bottom bar: record, stop, then the save form that the recording leads to. */
    static SelfAudioVideoRecordingActivity record(DashboardActivity dashboard, int entry) {
        dashboard.findViewById(entry).performClick();
        SelfAudioVideoRecordingActivity screen = AppDriver.open(SelfAudioVideoRecordingActivity.class);
        waitUntil("the recording to start", () -> screen.findViewById(R.id.stopRecording).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.stopRecording).performClick();
        waitUntil("the save form", () -> screen.findViewById(R.id.title) != null);
        return screen;
    }

    @Test
    public void aRecordedVideoIsSavedAsANote() {
        DashboardActivity dashboard = app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        SelfAudioVideoRecordingActivity screen = record(dashboard, R.id.action_video);
        RecordingServer.Recording recording = app.recorder.recordings().get(0);
        assertEquals("done", recording.state);
        assertEquals("video", recording.mediaType);
        ((EditText) screen.findViewById(R.id.title)).setText("Knee exercises");
        ((EditText) screen.findViewById(R.id.description)).setText("Morning routine");
        screen.findViewById(R.id.save).performClick();
        AppDriver.awaitStarted(DashboardActivity.class);
        System.out.println("UNKNOWN: " + app.backend.unknown);
        JsonObject note = app.backend.table("notes", "id").find("title", "Knee exercises");
        assertEquals("video", note.get("media_type").getAsString());
        JsonObject media = app.backend.table("media", "id").find("media_library_id", note.get("id").getAsString());
        assertEquals(recording.path, media.get("media_file_path").getAsString());
    }
}
