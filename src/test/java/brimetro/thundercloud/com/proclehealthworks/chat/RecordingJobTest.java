/*
 * Drives the recording screen end to end under Robolectric and checks what the fake backend and
 * recorder end up holding. The helper record opens the recorder from a dashboard entry, waits for
 * recording, stops it and waits for the save form. toDashboard then waits for a caller's saved
 * condition and for the dashboard to be started again. The tests chain these: a dashboard video
 * saved as a note and its media row, an audio message from a circle call shared with that circle,
 * and an audio note opened in view mode and shared.
 */
package brimetro.thundercloud.com.proclehealthworks.chat;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.CirclesJobTest;
import brimetro.thundercloud.com.proclehealthworks.NotesJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.calls.CallDriver;
import brimetro.thundercloud.com.proclehealthworks.dashboard.Screens;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.AudioVideoViewModeActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SelfAudioVideoRecordingActivity;
import signalling.RecordingServer;

@RunWith(RobolectricTestRunner.class)
public class RecordingJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** From the dashboard's bottom bar: record, stop, then the save form that the recording leads to. */
    static SelfAudioVideoRecordingActivity record(DashboardActivity dashboard, int entry) {
        AppDriver.click(dashboard.findViewById(entry));
        SelfAudioVideoRecordingActivity screen = AppDriver.open(SelfAudioVideoRecordingActivity.class);
        // The stop button becomes visible only once recording runs, so clicking it earlier would
        // not stop anything.
        waitUntil("the recording to start", () -> screen.findViewById(R.id.stopRecording).getVisibility() == View.VISIBLE);
        AppDriver.click(screen.findViewById(R.id.stopRecording));
        // The save form's title field exists only after stopping, which is why its presence marks
        // the form as ready.
        waitUntil("the save form", () -> screen.findViewById(R.id.title) != null);
        return screen;
    }

    /** The save screen shows its progress for a second, then goes back to the dashboard. */
    static void toDashboard(BooleanSupplier saved) {
        waitUntil("the recording saved", saved);
        waitUntil("the dashboard", () -> {
            // Each poll advances the main looper by a second so the save screen's one-second
            // progress delay elapses. getNextStartedActivity pops the next queued intent, so
            // intents for other screens are consumed and skipped until the dashboard's appears.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(DashboardActivity.class.getName());
        });
    }

    @Test
    public void aRecordedVideoIsSavedAsANote() {
        DashboardActivity dashboard = app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        SelfAudioVideoRecordingActivity screen = record(dashboard, R.id.action_video);
        // The recorder keeps every capture in order; after one stop the single recording is at
        // index 0 and already finished.
        RecordingServer.Recording recording = app.recorder.recordings().get(0);
        assertEquals("done", recording.state);
        assertEquals("video", recording.mediaType);
        ((EditText) screen.findViewById(R.id.title)).setText("Knee exercises");
        ((EditText) screen.findViewById(R.id.description)).setText("Morning routine");
        AppDriver.click(screen.findViewById(R.id.save));
        // The save counts as done once exactly one media row exists, which also shows that one
        // save adds no second row.
        toDashboard(() -> app.backend.table("media", "id").all().size() == 1);
        JsonObject note = app.backend.table("notes", "id").find("title", "Knee exercises");
        assertEquals("video", note.get("media_type").getAsString());
        // The media row hangs off the note through media_library_id, so its file path must be the
        // recorder's own path.
        JsonObject media = app.backend.table("media", "id").find("media_library_id", note.get("id").getAsString());
        assertEquals(recording.path, media.get("media_file_path").getAsString());
    }

    @Test
    public void anAudioMessageLeftForACircleIsSharedWithIt() {
        // An audio call to a patient's private circle, where the pre-call screen offers a message instead.
        BrimetroCallActivity call = CallDriver.callFromCircle(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD,
                false, "Mr. Pat Jones", R.id.action_audio_call);
        // On an audio call the pre-call screen's message button leads to the same recording screen
        // that the dashboard uses.
        CallDriver.click(call.findViewById(R.id.sendMessage));
        SelfAudioVideoRecordingActivity screen = AppDriver.open(SelfAudioVideoRecordingActivity.class);
        waitUntil("the recording to start", () -> screen.findViewById(R.id.stopRecording).getVisibility() == View.VISIBLE);
        AppDriver.click(screen.findViewById(R.id.stopRecording));
        waitUntil("the save form", () -> screen.findViewById(R.id.title) != null);
        assertEquals("audio", app.recorder.recordings().get(0).mediaType);
        AppDriver.click(screen.findViewById(R.id.save));
        // Saving with an empty title is refused with a toast, and nothing is written to the
        // backend.
        assertEquals("Please fill mandatory details", ShadowToast.getTextOfLatestToast());
        // Runs the main-thread tasks the refused save queued before the second attempt.
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.title)).setText("Missed you");
        AppDriver.click(screen.findViewById(R.id.save));
        // Both the note and its share are awaited, because the share is found by the note's id and
        // appears only after the note exists.
        toDashboard(() -> app.backend.table("notes", "id").find("title", "Missed you") != null && app.backend.table("shares", "id")
                .find("knowledge_id", app.backend.table("notes", "id").find("title", "Missed you").get("id").getAsInt()) != null);
        JsonObject note = app.backend.table("notes", "id").find("title", "Missed you");
        JsonObject share = app.backend.table("shares", "id").find("knowledge_id", note.get("id").getAsInt());
        // The share goes to the circle the call came from, marked private since it is the
        // patient's private circle.
        assertEquals(1, share.get("circle_id").getAsInt());
        assertEquals("private", share.get("circle_type").getAsString());
        assertEquals("audio", note.get("media_type").getAsString());
    }

    @Test
    public void anAudioNoteOpensInViewModeAndIsSharedWithACircle() throws Exception {
        // The doctor's audio note with its recording, from the doctor's own client.
        String session = app.backend.newSession(2);
        // Posts as user 2 through a fresh session, as the doctor's other client would, and keeps
        // the id from the response's data object.
        int noteId = ChatJobTest.post(app.backend.url(), session, "api/note", "{\"title\":\"Breathing\",\"description\":\"Slow breaths\","
                + "\"tags\":\"lungs\",\"media_type\":\"audio\",\"owner_id\":2,\"knowledge_type\":\"individual\"}")
                .getAsJsonObject("data").get("id").getAsInt();
        // Uses the note's id as media_library_id, which is how a media row is tied to its note.
        ChatJobTest.post(app.backend.url(), session, "api/media/note-video", "{\"media_library_id\":" + noteId
                + ",\"media_title\":\"Breathing\",\"media_file_path\":\"http://localhost:8092/recordings/2-1.webm\"}");
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        // fromFeed returns the intent the feed row starts, so the view screen is built with the
        // same extras.
        AudioVideoViewModeActivity view = Robolectric.buildActivity(AudioVideoViewModeActivity.class,
                NotesJobTest.fromFeed(dashboard, "Breathing", R.id.org, AudioVideoViewModeActivity.class)).setup().get();
        assertEquals("Breathing", ((EditText) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Slow breaths", ((EditText) view.findViewById(R.id.description)).getText().toString());
        Shadows.shadowOf(view).clickMenuItem(R.id.action_share);
        Intent share = AppDriver.awaitStarted(InviteMembersActivity.class);
        // The circle picker's result is handed back to the view screen, just as the real picker
        // would return it.
        CirclesJobTest.handBack(view, share, CirclesJobTest.invite(share, "Jones"));
        waitUntil("the share", () -> app.backend.table("shares", "id").find("knowledge_id", noteId) != null);
        assertEquals(1, app.backend.table("shares", "id").find("knowledge_id", noteId).get("circle_id").getAsInt());
        AppDriver.awaitDialog(view.getString(R.string.share_note_success_msg));
    }
}
