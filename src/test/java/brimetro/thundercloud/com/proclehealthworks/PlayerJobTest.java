/*
 * Exercises the media player screen under Robolectric. A media item is seeded in the backend,
 * PlayerActivity is started with its id and a title, and the test inspects the ExoPlayer behind
 * the screen's PlayerView. One test plays a generated WAV file and toggles mute and full screen.
 * Two others feed bytes that are not a video as an MP4 and wait for the playback-error dialog,
 * once on a screen recreated as on rotation. The player runs its work on its own thread against
 * the device clock, so those waits advance the clock by 50 ms on each poll.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.nio.ByteOrder;
import java.util.Base64;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.PlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** An uploaded media item of the patient's; returns its id. */
    private int seedMedia(String name, String format, byte[] content) {
        // The content is stored Base64-encoded, and the id comes back from insert. The path is
        // built from the backend URL, the id and the name, for example media/<id>/voice.wav, which
        // is the URL the audio test expects the player to get.
        JsonObject item = new JsonObject();
        item.addProperty("media_library_id", "1");
        item.addProperty("owner_id", 1);
        item.addProperty("media_format", format);
        item.addProperty("content", Base64.getEncoder().encodeToString(content));
        int id = app.backend.table("media", "id").insert(item).get("id").getAsInt();
        item.addProperty("media_file_path", app.backend.url() + "media/" + id + "/" + name);
        return id;
    }

    /** The player as a feed item's play button starts it. */
    private PlayerActivity play(int mediaId, int title) {
        // Signs in as the patient before the screen starts, and passes the title as a resolved
        // string, not as the resource id. setup runs create, start and resume.
        app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Intent intent = new Intent(AppDriver.application(), PlayerActivity.class)
                .putExtra("MediaId", mediaId).putExtra("Title", AppDriver.application().getString(title));
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** Half a second of 8 kHz 16-bit mono silence as a WAV file. */
    private static byte[] wav() {
        // 4000 samples at 8000 per second give half a second. At 2 bytes each, that is 8000 data
        // bytes after the 44-byte header.
        int samples = 4000;
        // allocate zero-fills the buffer, so every sample left unwritten after the header is
        // silence.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The header fields go in WAV order: RIFF size 36 + 8000, which is the file length minus
        // 8; fmt size 16; format 1 (PCM); 1 channel; 8000 Hz; byte rate 16000 = 8000 × 2; block
        // align 2; 16 bits; then a data chunk of 8000 bytes.
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        return wav.array();
    }

    @Test
    public void playAnAudioItemMuteItAndGoFullScreen() {
        int mediaId = seedMedia("voice.wav", "audio/wav", wav());
        PlayerActivity activity = play(mediaId, R.string.audio_player);
        Player player = ((PlayerView) activity.findViewById(R.id.exoPlayerView)).getPlayer();
        // The media item reaches the player asynchronously, so the URL is read only once an item
        // is current.
        AppDriver.waitUntil("the media url handed to the player", () -> player.getCurrentMediaItem() != null);
        assertEquals(app.backend.url() + "media/" + mediaId + "/voice.wav",
                player.getCurrentMediaItem().playbackProperties.uri.toString());
        // For audio, the video surface stays invisible.
        assertEquals(View.INVISIBLE, ((PlayerView) activity.findViewById(R.id.exoPlayerView)).getVideoSurfaceView().getVisibility());

        // Mute toggles: the volume goes to 0, and a second click brings it back to 1. Both values
        // are exact, with a zero delta.
        AppDriver.click(activity.findViewById(R.id.buttonMute));
        assertEquals(0f, ((SimpleExoPlayer) player).getVolume(), 0f);
        AppDriver.click(activity.findViewById(R.id.buttonMute));
        assertEquals(1f, ((SimpleExoPlayer) player).getVolume(), 0f);

        // Maximise also toggles. Full screen lifts the portrait lock to unspecified and hides the
        // action bar, and the second click restores portrait and the bar.
        AppDriver.click(activity.findViewById(R.id.buttonVideoMaximise));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertFalse(activity.getSupportActionBar().isShowing());
        AppDriver.click(activity.findViewById(R.id.buttonVideoMaximise));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void aVideoThatCannotBePlayedShowsThePlaybackError() {
        // These bytes are not a decodable video, so playback must fail.
        int mediaId = seedMedia("visit.mp4", "video/mp4", "not a video".getBytes());
        PlayerActivity activity = play(mediaId, R.string.video_player);
        // The player's own thread runs on the device clock, which moves only when told to.
        String failed = activity.getString(R.string.video_failed_default_message);
        AppDriver.waitUntil("the playback error", () -> {
            // Each poll moves the clock 50 ms so the player thread can make progress. The wait
            // ends once the dialog with the default failure message shows.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return AppDriver.dialogShowing(failed) != null;
        });
    }

    @Test
    public void aPlaybackErrorAfterARotationClosesTheRecreatedScreen() {
        int mediaId = seedMedia("visit.mp4", "video/mp4", "not a video".getBytes());
        app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Intent intent = new Intent(AppDriver.application(), PlayerActivity.class)
                .putExtra("MediaId", mediaId).putExtra("Title", AppDriver.application().getString(R.string.video_player));
        // recreate tears the activity down and rebuilds it as a rotation would, so an error dialog
        // may come from either instance.
        PlayerActivity rotated = Robolectric.buildActivity(PlayerActivity.class, intent).setup().recreate().get();
        String failed = rotated.getString(R.string.video_failed_default_message);
        // Each playback error is answered; one that reaches the recreated screen closes it.
        AppDriver.waitUntil("the recreated screen closed by its playback error", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            if (AppDriver.dialogShowing(failed) != null) {
                // Dialogs are answered as they appear so that none is left showing. The wait
                // succeeds only when the recreated instance is finishing.
                AppDriver.answerDialog(failed, android.content.DialogInterface.BUTTON_POSITIVE);
            }
            return rotated.isFinishing();
        });
    }
}
