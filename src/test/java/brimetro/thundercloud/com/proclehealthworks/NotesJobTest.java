/*
 * Robolectric tests that drive the notes screen end to end against the fake backend that AppDriver
 * provides. Each test signs in, reaches the notes screen either from the dashboard's bottom bar or
 * from a feed row, works the form and then checks the rows the backend holds in its notes, media
 * and shares tables. The helpers seed a note with images and a share, open a feed item and capture
 * its intent, and read back which circles a note is shared with. Robolectric only records the
 * activities a screen starts, so the tests build each note screen themselves from the recorded
 * intent.
 */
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
import androidx.recyclerview.widget.RecyclerView;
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
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.binding.FeedNoteBinding;
import brimetro.thundercloud.com.proclehealthworks.dashboard.Screens;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NoteImagesFullScreenActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotesActivity;

@RunWith(RobolectricTestRunner.class)
public class NotesJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** The notes screen from the dashboard's bottom bar. */
    private NotesActivity openNotes() {
        // The notes tab only opens after sign-in has landed on the dashboard.
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        AppDriver.click(dashboard.findViewById(R.id.action_notes));
        return AppDriver.open(NotesActivity.class);
    }

    public static FeedNoteBinding form(NotesActivity notes) {
        // `findBinding` on the save button returns the binding of the layout that holds it, which
        // gives typed access to the form's fields.
        return DataBindingUtil.findBinding(notes.findViewById(R.id.saveButton));
    }

    static String dialogMessage() {
        // Returns null when the shown dialog is absent or is not an AlertDialog, so a missing
        // message fails the equality checks rather than throwing.
        return AppDriver.shownDialog() instanceof AlertDialog
                ? String.valueOf(Shadows.shadowOf((AlertDialog) AppDriver.shownDialog()).getMessage()) : null;
    }

    /** Taps the gallery button and hands back this image, as the gallery app would; returns the intent it was asked with. */
    private static Intent pickFromGallery(NotesActivity notes, File image) {
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.noteGalleryImageView)));
        // The pick intent is taken from the activities the screen started for a result, and it is
        // fed straight back so the result reaches the request the screen made.
        Intent pick = Shadows.shadowOf(notes).getNextStartedActivityForResult().intent;
        // RESULT_OK with the file's URI as data stands in for the user choosing that image.
        Shadows.shadowOf(notes).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return pick;
    }

    @Test
    public void createNoteWithAnImageFromTheGallery() throws Exception {
        NotesActivity notes = openNotes();
        FeedNoteBinding form = form(notes);
        form.titleEditText.setText("Blood pressure");
        form.descriptionEditText.setText("Morning readings");
        // Read permission is granted before the gallery button is tapped, as a user would have
        // granted it.
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File image = File.createTempFile("reading", ".jpg");
        // A small fixed byte array; the test later compares the uploaded content against it byte
        // for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(image.toPath(), bytes);
        assertEquals(Intent.ACTION_PICK, pickFromGallery(notes, image).getAction());
        // The counter reads "1/1" once one image is attached.
        assertEquals("1/1", ((android.widget.TextView) notes.findViewById(R.id.noteNoOfAttachments)).getText().toString());

        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        AppDriver.awaitDialog(notes.getString(R.string.note_creation_success_msg));
        // The note row is found by its title; its `id` then links it to the media row through
        // `media_library_id`.
        JsonObject note = app.backend.table("notes", "id").find("title", "Blood pressure");
        assertEquals("Morning readings", note.get("description").getAsString());
        // The signed-in patient's user id is 1, so the note must be owned by 1.
        assertEquals(1, note.get("owner_id").getAsInt());
        JsonObject media = app.backend.table("media", "id").find("media_library_id", note.get("id").getAsString());
        // The backend keeps media content as Base64, so it is decoded before comparison.
        assertArrayEquals(bytes, Base64.getDecoder().decode(media.get("content").getAsString()));
        System.out.println("UNKNOWN: " + app.backend.unknown);
    }

    @Test
    public void anImageThatFailsToUploadBeforeTheLastIsReported() throws Exception {
        NotesActivity notes = openNotes();
        FeedNoteBinding form = form(notes);
        form.titleEditText.setText("Blood pressure");
        form.descriptionEditText.setText("Morning readings");
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File[] images = {File.createTempFile("reading", ".jpg"), File.createTempFile("reading", ".jpg")};
        for (File image : images) {
            // Each file is written before it is picked, so both images are attached and the
            // counter advances twice.
            Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
            pickFromGallery(notes, image);
        }
        // The first image is gone when the note is saved: its upload fails, the last one's doesn't.
        assertTrue(images[0].delete());
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        // Waits for the generic failure message, not the success message.
        AppDriver.awaitDialog(notes.getString(R.string.failure_default_message));
        // The success dialog must not appear even though the last upload succeeds.
        assertNull(AppDriver.dialogShowing(notes.getString(R.string.note_creation_success_msg)));
    }

    @Test
    public void createNoteWithAPictureFromTheCamera() throws Exception {
        // The camera app: it answers the capture intent. On a phone, the public DCIM folder lies
        // in the external storage, where the app's file provider shares it.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.CaptureActivity";
        // Registering a resolver entry lets the capture intent find an activity, so the screen can
        // launch the camera.
        Shadows.shadowOf(AppDriver.application().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Camera and write permissions are granted before the screen opens.
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NotesActivity notes = openNotes();
        form(notes).titleEditText.setText("Rash");
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.noteCameraImageView)));
        // The capture intent is the one the camera button started for a result.
        Intent capture = Shadows.shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 5, 6, 7, (byte) 0xFF, (byte) 0xD9};
        // The camera writes to the URI the screen put in EXTRA_OUTPUT; the test writes the bytes
        // there through the content resolver in the same way.
        try (java.io.OutputStream out = notes.getContentResolver().openOutputStream(
                capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            out.write(bytes);
        }
        // The result carries no data because the picture is already at the output URI.
        Shadows.shadowOf(notes).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("1/1", ((android.widget.TextView) notes.findViewById(R.id.noteNoOfAttachments)).getText().toString());

        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        AppDriver.awaitDialog(notes.getString(R.string.note_creation_success_msg));
        JsonObject note = app.backend.table("notes", "id").find("title", "Rash");
        JsonObject media = app.backend.table("media", "id").find("media_library_id", note.get("id").getAsString());
        assertArrayEquals(bytes, Base64.getDecoder().decode(media.get("content").getAsString()));
    }

    /** A note "Diet" of the patient's with its images, shared with private circle 5, as its uploads and share leave it. */
    private void seededNote(int images) {
        // Builds the note row as the app's own create and upload calls would have left it, owned
        // by user 1.
        JsonObject note = new JsonObject();
        note.addProperty("title", "Diet");
        note.addProperty("description", "Less salt");
        note.addProperty("media_type", "written");
        note.addProperty("knowledge_type", "individual");
        note.addProperty("owner_id", 1);
        int noteId = app.backend.table("notes", "id").insert(note).get("id").getAsInt();
        // With `images` set to 0 the loop is skipped and the note has no media, only its share.
        for (int i = 1; i <= images; i++) {
            JsonObject image = new JsonObject();
            // `media_library_id` is stored as a string, matching the lookups by
            // `note.get("id").getAsString()`.
            image.addProperty("media_library_id", String.valueOf(noteId));
            image.addProperty("owner_id", 1);
            image.addProperty("media_format", "image/jpeg");
            image.addProperty("content", Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8}));
            int id = app.backend.table("media", "id").insert(image).get("id").getAsInt();
            image.addProperty("media_file_path", app.backend.url() + "media/" + id + "/plate.jpg");
        }
        // Shares the seeded note with private circle 5, so a later share can be checked to keep
        // it.
        JsonObject share = new JsonObject();
        share.addProperty("knowledge_id", noteId);
        share.addProperty("circle_type", "private");
        share.addProperty("circle_id", 5);
        app.backend.table("shares", "id").insert(share);
    }

    /** The intent with which the dashboard's feed opens its item of that title when that view of its row is clicked. */
    public static Intent fromFeed(DashboardActivity dashboard, String title, int view, Class<? extends Activity> screen) {
        // The feed fills in asynchronously, so the row is clicked only once its title is listed.
        AppDriver.waitUntil(title + " in the feed", () -> CirclesJobTest.titles(dashboard).contains(title));
        RecyclerView feed = dashboard.findViewById(R.id.rvFeed);
        // The title's index in the feed gives the row, and `view` picks which view inside that row
        // is clicked.
        AppDriver.click(AppDriver.rowOnScreen(feed, CirclesJobTest.titles(dashboard).indexOf(title)).findViewById(view));
        // Returns the intent that started the screen, which callers use to build that screen
        // themselves.
        return AppDriver.awaitStarted(screen);
    }

    private static int noteId(Intent fromFeed) {
        // The note's id is read from the FeedInfo in the `notes` extra, which is how the note
        // screen learns which note it edits.
        return fromFeed.<FeedInfo>getParcelableExtra("notes").getFeedId().intValue();
    }

    @Test
    public void editANoteDeleteItsImageShareItThenDeleteIt() {
        seededNote(1);
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Intent fromFeed = fromFeed(dashboard, "Diet", R.id.note_parent_ll, NotesActivity.class);
        // Robolectric records the intent without starting the activity, so the screen is built
        // from it here.
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        FeedNoteBinding form = form(notes);
        assertEquals("Diet", form.titleEditText.getText().toString());
        // The seeded image shows as "1/1" in the attachment counter.
        assertEquals("1/1", form.attachmentCountView.getText().toString());
        AppDriver.click(AppDriver.scrollTo(form.deleteImageView));
        // Deleting the image goes to the backend asynchronously; the empty counter shows it has
        // finished.
        AppDriver.waitUntil("the image deleted", () -> form.attachmentCountView.getText().length() == 0);
        assertTrue(app.backend.table("media", "id").all().isEmpty());
        form.titleEditText.setText("Diet plan");
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        AppDriver.awaitDialog(notes.getString(R.string.note_updation_success_msg));
        int noteId = noteId(fromFeed);
        assertEquals("Diet plan", app.backend.table("notes", "id").get(noteId).get("title").getAsString());

        // A fresh screen is built from the same feed intent for each step: sharing, then deleting.
        notes = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        Shadows.shadowOf(notes).clickMenuItem(R.id.action_share_note);
        // A separate local names the sharing screen because `notes` is reassigned below.
        NotesActivity sharing = notes;
        Intent invite = AppDriver.awaitStarted(InviteMembersActivity.class);
        // The invite screen receives the circles the note is already shared with; the seeded share
        // gives circle "5".
        List<Circle> sharedBefore = (List<Circle>) invite.getSerializableExtra("list");
        assertEquals("5", sharedBefore.get(0).getCircleID());
        CirclesJobTest.handBack(notes, invite, CirclesJobTest.invite(invite, "Lee"));
        AppDriver.waitUntil("the note shared", sharing::isFinishing);
        // The seeded circle 5 comes first, then the circle the backend assigned to Lee's invite.
        assertEquals(Arrays.asList(5, 2), sharedWith(noteId));

        notes = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        Shadows.shadowOf(notes).clickMenuItem(R.id.action_delete_note);
        assertEquals(notes.getString(R.string.notes_delete_confirm), dialogMessage());
        // Confirms the delete dialog; the note and its shares are then removed.
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        NotesActivity deleting = notes;
        AppDriver.waitUntil("the note deleted", deleting::isFinishing);
        assertNull(app.backend.table("notes", "id").get(noteId));
        // Deleting the note leaves no share rows pointing at it.
        assertTrue(sharedWith(noteId).isEmpty());
    }

    /** The circles that the backend holds the note shared with, in the order shared. */
    private List<Integer> sharedWith(int noteId) {
        // Scans the whole shares table; the table's row order is the order in which the shares
        // were added.
        List<Integer> circles = new ArrayList<>();
        for (JsonObject share : app.backend.table("shares", "id").all()) {
            if (share.get("knowledge_id").getAsInt() == noteId) {
                circles.add(share.get("circle_id").getAsInt());
            }
        }
        return circles;
    }

    /** Opens the note from the dashboard's feed and shares it with the contact of that name. */
    private void shareFromFeed(DashboardActivity dashboard, String title, String contact) {
        // Each call opens a fresh screen from the feed, so a second call starts from the state the
        // first one saved.
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class,
                fromFeed(dashboard, title, R.id.note_parent_ll, NotesActivity.class)).setup().get();
        Shadows.shadowOf(notes).clickMenuItem(R.id.action_share_note);
        Intent invite = AppDriver.awaitStarted(InviteMembersActivity.class);
        CirclesJobTest.handBack(notes, invite, CirclesJobTest.invite(invite, contact));
        // The share is complete when the screen finishes.
        AppDriver.waitUntil("the note shared", notes::isFinishing);
    }

    @Test
    public void aSecondShareOfANoteKeepsTheFirst() {
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        // "Clinic hours" is already in the backend for the doctor, since this test seeds nothing.
        int noteId = app.backend.table("notes", "id").find("title", "Clinic hours").get("id").getAsInt();
        shareFromFeed(dashboard, "Clinic hours", "Jones");
        // The first share adds circle 1.
        assertEquals(Collections.singletonList(1), sharedWith(noteId));
        shareFromFeed(dashboard, "Clinic hours", "Price");
        // The second share appends circle 12 and keeps circle 1, rather than replacing it.
        assertEquals(Arrays.asList(1, 12), sharedWith(noteId));
    }

    @Test
    public void aNotesImagesFullScreenPagedNOfN() {
        // Two images, so the full-screen title reads "N of 2".
        seededNote(2);
        Intent fromFeed = fromFeed(Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD), "Diet",
                R.id.note_parent_ll, NotesActivity.class);
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        ViewPager pager = form(notes).imagePager;
        // Tapping the first page's image opens the full-screen pager at that image.
        AppDriver.click(AppDriver.scrollTo(pager.getChildAt(0).findViewById(R.id.imageView)));
        NoteImagesFullScreenActivity full = AppDriver.open(NoteImagesFullScreenActivity.class);
        Toolbar toolbar = full.findViewById(R.id.toolbar);
        assertEquals("1 of 2", String.valueOf(toolbar.getTitle()));
        ((ViewPager) full.findViewById(R.id.noteImageViewPager)).setCurrentItem(1);
        // Paging to index 1 updates the toolbar title to "2 of 2".
        assertEquals("2 of 2", String.valueOf(toolbar.getTitle()));
    }

    @Test
    public void aNoteNeedsATitleAndAnEditOfADeletedNoteShowsTheServersAnswer() {
        // Seeding with no images keeps the note lightweight; only its title and id matter here.
        seededNote(0);
        DashboardActivity dashboard = Screens.dashboard(app, AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        Intent fromFeed = fromFeed(dashboard, "Diet", R.id.note_parent_ll, NotesActivity.class);
        // The feed intent is captured first; the test then returns to the bottom bar to open an
        // empty new-note screen.
        AppDriver.click(dashboard.findViewById(R.id.action_notes));
        NotesActivity notes = AppDriver.open(NotesActivity.class);
        // Counts the notes before saving, so the test can show that saving with a blank title adds
        // no row.
        int seeded = app.backend.table("notes", "id").all().size();
        AppDriver.click(AppDriver.scrollTo(notes.findViewById(R.id.saveButton)));
        assertEquals(notes.getString(R.string.notes_title_required), dialogMessage());
        assertEquals(seeded, app.backend.table("notes", "id").all().size());

        NotesActivity editing = Robolectric.buildActivity(NotesActivity.class, fromFeed).setup().get();
        // The note is removed after its edit screen has loaded, so the save targets a note the
        // server no longer holds.
        app.backend.table("notes", "id").remove(noteId(fromFeed));
        form(editing).titleEditText.setText("Diet plan");
        AppDriver.click(AppDriver.scrollTo(editing.findViewById(R.id.saveButton)));
        // The dialog shows the server's own error text instead of the success message.
        AppDriver.awaitDialog("No such note");
    }
}
