package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import brimetro.thundercloud.com.proclehealthworks.binding.FeedNoteBinding;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotesActivity;

@RunWith(RobolectricTestRunner.class)
public class NotesJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The notes screen from the dashboard's bottom bar. */
    private NotesActivity openNotes() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        dashboard.findViewById(R.id.action_notes).performClick();
        return AppDriver.open(NotesActivity.class);
    }

    static FeedNoteBinding form(NotesActivity notes) {
        return DataBindingUtil.findBinding(notes.findViewById(R.id.saveButton));
    }

    static String dialogMessage() {
        return AppDriver.shownDialog() instanceof AlertDialog
                ? String.valueOf(Shadows.shadowOf((AlertDialog) AppDriver.shownDialog()).getMessage()) : null;
    }

    /** Waits for a dialog with this message (the progress dialog goes first). */
    static void awaitMessage(String expected) {
        try {
            AppDriver.waitUntil(expected, () -> expected.equals(dialogMessage()));
        } catch (AssertionError e) {
            assertEquals(expected, dialogMessage());
        }
    }

    @Test
    public void createNoteWithAnImageFromTheGallery() throws Exception {
        NotesActivity notes = openNotes();
        FeedNoteBinding form = form(notes);
        form.titleEditText.setText("Blood pressure");
        form.descriptionEditText.setText("Morning readings");
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        notes.findViewById(R.id.noteGalleryImageView).performClick();
        Intent pick = Shadows.shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = File.createTempFile("reading", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(image.toPath(), bytes);
        Shadows.shadowOf(notes).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("1/1", ((android.widget.TextView) notes.findViewById(R.id.noteNoOfAttachments)).getText().toString());

        notes.findViewById(R.id.saveButton).performClick();
        awaitMessage(notes.getString(R.string.note_creation_success_msg));
        JsonObject note = app.backend.table("notes", "id").find("title", "Blood pressure");
        assertEquals("Morning readings", note.get("description").getAsString());
        assertEquals(1, note.get("owner_id").getAsInt());
        JsonObject media = app.backend.table("media", "id").find("media_library_id", note.get("id").getAsString());
        assertArrayEquals(bytes, Base64.getDecoder().decode(media.get("content").getAsString()));
        System.out.println("UNKNOWN: " + app.backend.unknown);
    }
}
