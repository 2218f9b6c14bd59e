package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.binding.FeedNoteBinding;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NoteImagesFullScreenActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotesActivity;

@RunWith(RobolectricTestRunner.class)
public class NotesJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The notes screen from the dashboard's bottom bar. */
    private NotesActivity openNotes() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        AppDriver.click(dashboard.findViewById(R.id.action_notes));
        return AppDriver.open(NotesActivity.class);
    }

    static FeedNoteBinding form(NotesActivity notes) {
        return DataBindingUtil.findBinding(notes.findViewById(R.id.saveButton));
    }

    static String dialogMessage() {
        return AppDriver.shownDialog() instanceof AlertDialog
                ? String.valueOf(Shadows.shadowOf((AlertDialog) AppDriver.shownDialog()).getMessage()) : null;
    }

    /**
     * Waits for a showing dialog with this message (the progress dialog goes first; an image
     * loader's late message may show over it).
     */
    static void awaitMessage(String expected) {
        try {
            AppDriver.waitUntil(expected, () -> {
                for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && dialog instanceof AlertDialog
                            && expected.equals(String.valueOf(Shadows.shadowOf((AlertDialog) dialog).getMessage()))) {
                        return true;
                    }
                }
                return false;
            });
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
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.noteGalleryImageView)));
        Intent pick = Shadows.shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = File.createTempFile("reading", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(image.toPath(), bytes);
        Shadows.shadowOf(notes).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("1/1", ((android.widget.TextView) notes.findViewById(R.id.noteNoOfAttachments)).getText().toString());

        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        awaitMessage(notes.getString(R.string.note_creation_success_msg));
        JsonObject note = app.backend.table("notes", "id").find("title", "Blood pressure");
        assertEquals("Morning readings", note.get("description").getAsString());
        assertEquals(1, note.get("owner_id").getAsInt());
        JsonObject media = app.backend.table("media", "id").find("media_library_id", note.get("id").getAsString());
        assertArrayEquals(bytes, Base64.getDecoder().decode(media.get("content").getAsString()));
        System.out.println("UNKNOWN: " + app.backend.unknown);
    }

    /** A note of the patient's with its images, shared with private circle 5, as the feed hands it on. */
    private Intent seededNote(android.content.Context from, int images) {
        JsonObject note = new JsonObject();
        note.addProperty("title", "Diet");
        note.addProperty("description", "Less salt");
        note.addProperty("owner_id", 1);
        int noteId = app.backend.table("notes", "id").insert(note).get("id").getAsInt();
        ArrayList<MediaInfo> media = new ArrayList<>();
        for (int i = 1; i <= images; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("media_library_id", String.valueOf(noteId));
            image.addProperty("owner_id", 1);
            image.addProperty("media_format", "image/jpeg");
            image.addProperty("content", Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8}));
            image.addProperty("media_file_path", app.backend.url() + "media/" + i + "/plate.jpg");
            MediaInfo info = new MediaInfo();
            info.setId(app.backend.table("media", "id").insert(image).get("id").getAsInt());
            info.setImagePath(image.get("media_file_path").getAsString());
            media.add(info);
        }
        JsonObject share = new JsonObject();
        share.addProperty("knowledge_id", noteId);
        share.addProperty("circle_type", "private");
        share.addProperty("circle_id", 5);
        app.backend.table("shares", "id").insert(share);
        FeedInfo feed = new FeedInfo();
        feed.setFeedId((double) noteId);
        feed.setTitle("Diet");
        feed.setDescription("Less salt");
        feed.setMediaType("written");
        feed.setMedia(media);
        return new Intent(from, NotesActivity.class).putExtra("notes", feed);
    }

    @Test
    public void editANoteDeleteItsImageShareItThenDeleteIt() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Intent fromFeed = seededNote(dashboard, 1);
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        FeedNoteBinding form = form(notes);
        assertEquals("Diet", form.titleEditText.getText().toString());
        assertEquals("1/1", form.attachmentCountView.getText().toString());
        AppDriver.click(AppDriver.scrollTo(form.deleteImageView));
        AppDriver.waitUntil("the image deleted", () -> form.attachmentCountView.getText().length() == 0);
        assertTrue(app.backend.table("media", "id").all().isEmpty());
        form.titleEditText.setText("Diet plan");
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        awaitMessage(notes.getString(R.string.note_updation_success_msg));
        assertEquals("Diet plan", app.backend.table("notes", "id").all().get(0).get("title").getAsString());

        notes = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        Shadows.shadowOf(notes).clickMenuItem(R.id.action_share_note);
        NotesActivity sharing = notes;
        AppDriver.waitUntil("the circles to share with", () -> Shadows.shadowOf(sharing).peekNextStartedActivityForResult() != null);
        Intent invite = Shadows.shadowOf(notes).getNextStartedActivityForResult().intent;
        List<Circle> sharedBefore = (List<Circle>) invite.getSerializableExtra("list");
        assertEquals("5", sharedBefore.get(0).getCircleID());
        CirclesJobTest.handBack(notes, invite, CirclesJobTest.invite(invite, "Lee"));
        AppDriver.waitUntil("the note shared", sharing::isFinishing);
        List<JsonObject> shares = app.backend.table("shares", "id").all();
        assertEquals(1, shares.size());
        assertEquals(2, shares.get(0).get("circle_id").getAsInt());

        notes = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        Shadows.shadowOf(notes).clickMenuItem(R.id.action_delete_note);
        assertEquals(notes.getString(R.string.notes_delete_confirm), dialogMessage());
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        NotesActivity deleting = notes;
        AppDriver.waitUntil("the note deleted", deleting::isFinishing);
        assertTrue(app.backend.table("notes", "id").all().isEmpty());
        assertTrue(app.backend.table("shares", "id").all().isEmpty());
    }

    @Test
    public void aNotesImagesFullScreenPagedNOfN() {
        Intent fromFeed = seededNote(app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD), 2);
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        ViewPager pager = form(notes).imagePager;
        AppDriver.click(AppDriver.scrollTo(pager.getChildAt(0).findViewById(R.id.imageView)));
        NoteImagesFullScreenActivity full = AppDriver.open(NoteImagesFullScreenActivity.class);
        Toolbar toolbar = full.findViewById(R.id.toolbar);
        assertEquals("1 of 2", String.valueOf(toolbar.getTitle()));
        ((ViewPager) full.findViewById(R.id.noteImageViewPager)).setCurrentItem(1);
        assertEquals("2 of 2", String.valueOf(toolbar.getTitle()));
    }

    @Test
    public void aNoteNeedsATitleAndAnEditOfADeletedNoteShowsTheServersAnswer() {
        NotesActivity notes = openNotes();
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        assertEquals(notes.getString(R.string.notes_title_required), dialogMessage());
        assertTrue(app.backend.table("notes", "id").all().isEmpty());

        NotesActivity editing = Robolectric.buildActivity(NotesActivity.class, seededNote(notes, 0)).setup().get();
        app.backend.table("notes", "id").remove(1);
        form(editing).titleEditText.setText("Diet plan");
        AppDriver.click(AppDriver.scrollTo(editing.findViewById(R.id.saveButton)));
        awaitMessage("No such note");
    }
}
