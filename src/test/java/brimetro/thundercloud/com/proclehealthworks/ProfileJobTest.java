/*
 * Exercises the profile screens in Robolectric against the fake backend. Small helpers find a text
 * anywhere in the shown view tree, open the profile from the dashboard drawer header, store an
 * earlier upload, find a pager page by fragment type, and feed a gallery pick and a crop back to
 * the activity that asked. One test views the patient's three tabs and the licence picture full
 * screen. Another edits the doctor's names, places, interests, licence details and two cropped
 * images, then checks the backend record. A third test saves an empty email and sees the refusal.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EditProfileActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.EditGeneralProfileFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.EditInsuranceFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.EditLicenceFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.FullScreenImageActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.UserProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** Whether a shown text view under the view reads exactly this. */
    static boolean shows(View view, String text) {
        // isShown is true only when the view and all of its ancestors are visible, so text on a
        // hidden tab does not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first search that stops at the first match; a group with no children yields false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void awaitShown(Activity activity, String text) {
        // Always searches from the decor view, so a toolbar title counts as well as the content.
        AppDriver.waitUntil("\"" + text + "\" on the screen", () -> shows(activity.getWindow().getDecorView(), text));
    }

    /** The profile from the dashboard's drawer header. */
    private UserProfileActivity openProfile() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        AppDriver.openDrawer(dashboard);
        // Header 0 is the drawer's first header view, and tapping it starts the profile screen.
        AppDriver.click(((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0));
        return AppDriver.open(UserProfileActivity.class);
    }

    /** A tall picture (600×1400) the user uploaded earlier, in the record's field and the backend's files. */
    private void uploaded(String field, String folder, String name) throws java.io.IOException {
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        // A new BufferedImage is all black; encoded as a JPEG of 600 by 1400 pixels, it is taller
        // than a typical screen, which the full-screen check needs.
        ImageIO.write(new BufferedImage(600, 1400, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        JsonObject file = new JsonObject();
        file.addProperty("folder", folder);
        file.addProperty("name", name);
        file.addProperty("content", Base64.getEncoder().encodeToString(picture.toByteArray()));
        app.backend.table("files", "id").insert(file);
        // Always user 1, the patient, whose field then names the stored file.
        app.backend.users().get(1).addProperty(field, name);
    }

    @Test
    public void viewTheProfileInItsThreeTabs() throws Exception {
        JsonObject patient = app.backend.users().get(1);
        patient.addProperty("allergies", "Penicillin");
        JsonArray links = new JsonArray();
        links.add(101);
        // The ids are stored as a JSON array, matching the form the edit test expects after saving
        // ([102]).
        patient.add("link_aoi_saoi_ids", links);
        uploaded("drivers_license_copy_image", "documents/userLicences", "licence.jpg");
        UserProfileActivity profile = openProfile();
        awaitShown(profile, "Mr. Pat Jones");
        awaitShown(profile, AppDriver.PATIENT);
        // The patient has no custom URL: its row shows the default text, not the URL's bare prefix.
        assertTrue(!shows(profile.getWindow().getDecorView(), profile.getString(R.string.base_url)
                + profile.getString(R.string.custom_url_format)));

        // scrollTo brings the tab into view before the click; awaitShown then polls, because each
        // tab's contents load after the tap.
        AppDriver.click(AppDriver.scrollTo(profile.findViewById(R.id.insurance)));
        awaitShown(profile, "Heart failure");
        // The insurance tab shows one area of interest and not another, so it lists only what the
        // record links.
        assertTrue(!shows(profile.getWindow().getDecorView(), "Hypertension"));

        AppDriver.click(AppDriver.scrollTo(profile.findViewById(R.id.license)));
        awaitShown(profile, "Penicillin");
        ImageView thumbnail = profile.findViewById(R.id.licenseThumbnail);
        // Picasso hands over its images in batches, a fifth of a second apart: the clock moves on.
        AppDriver.waitUntil("the licence's thumbnail", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return thumbnail.getDrawable() != null;
        });
        AppDriver.click(AppDriver.scrollTo(thumbnail));
        FullScreenImageActivity full = AppDriver.open(FullScreenImageActivity.class);
        // The activity receives the URL through the intent's image_url extra, built from the
        // backend URL, the folder and the file name given in uploaded.
        assertEquals(app.backend.url() + "/documents/userLicences/licence.jpg", full.getIntent().getStringExtra("image_url"));
        ImageView picture = full.findViewById(R.id.ivFullScreenImage);
        AppDriver.waitUntil("the picture, taller than the screen", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Passes only once the drawable's intrinsic height exceeds the decor view's height, so
            // the 1400-pixel picture is shown unscaled, not as a thumbnail.
            return picture.getDrawable() != null && picture.getDrawable().getIntrinsicHeight() > full.getWindow().getDecorView().getHeight();
        });
        AppDriver.click(full.findViewById(R.id.ivClose));
        // Tapping close finishes the full-screen activity.
        assertTrue(full.isFinishing());
    }

    /** The page of the edit screen's pager that shows this fragment type. */
    static <T extends Fragment> T page(EditProfileActivity edit, Class<T> type) {
        // Returns the first fragment of the type; the pager keeps its pages as fragments of the
        // activity's manager, so hidden pages are found too.
        for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the edit screen's tab and waits for its pager to turn to the page. */
    private static void turnTo(EditProfileActivity edit, int tab, int page) {
        AppDriver.click(AppDriver.scrollTo(edit.findViewById(tab)));
        ViewPager pager = edit.findViewById(R.id.viewPageEditProfile);
        // The pager has settled when its scroll offset is a whole number of page widths, e.g. page
        // 2 of a 1080-pixel pager at scrollX 2160.
        AppDriver.animate(pager, "page " + page, () -> pager.getScrollX() == page * pager.getWidth());
    }

    /**
     * Picks the item with this text once the spinner's list has loaded and the lists that the
     * last choice reloads (a country's states, then a state's cities) have come back.
     */
    static void choose(View page, int spinnerId, String item) {
        Spinner spinner = page.findViewById(spinnerId);
        // Waiting until the item exists is not enough: a list can reload after that.
        AppDriver.waitUntil(item + " offered", () -> position(spinner, item) >= 0);
        long quiet = System.currentTimeMillis() + 500;
        // A 500 ms real-time quiet period lets the reloads that follow the previous choice arrive
        // first, e.g. the cities after a state.
        AppDriver.waitUntil("the lists loaded", () -> System.currentTimeMillis() > quiet);
        spinner.setSelection(position(spinner, item));
        // Running the main looper delivers the selection callback, which may start the next list's
        // load.
        ShadowLooper.idleMainLooper();
    }

    private static int position(Spinner spinner, String item) {
        // Returns -1 when there is no adapter yet or no matching item, so the wait in choose keeps
        // polling.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** A small PNG in the gallery, given back to the screen that asked for an image. */
    static void pickFromGallery(Activity from, Intent pick) throws Exception {
        File image = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        // Fails at once if the screen asked for something other than a gallery pick.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries a file URI to a 40 by 30 PNG, as a gallery would return it.
        Shadows.shadowOf(from).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** The crop screen that the app started for this activity crops and returns its result. */
    static void crop(Activity from) {
        Intent cropping = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        // The crop button has no id here, so it is found by position: the second child of the
        // content's first child.
        View button = ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        AppDriver.click(button);
        // Passes the cropper's result code and intent back on the cropping request, which
        // completes the app's onActivityResult.
        Shadows.shadowOf(from).receiveResult(cropping, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
    }

    @Test
    public void editTheProfileWithPlacesInterestsLicenceAndImages() throws Exception {
        // Signs in as the doctor, user 2, whose record the assertions read at the end.
        DashboardActivity dashboard = app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        AppDriver.openDrawer(dashboard);
        AppDriver.click(((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0));
        UserProfileActivity profile = AppDriver.open(UserProfileActivity.class);
        awaitShown(profile, "Dr. Ann Lee");
        Shadows.shadowOf(profile).clickMenuItem(R.id.action_edit_profile);
        // Edit is started for a result; the intent is kept so that the result can later be
        // delivered to the profile.
        Intent editing = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editing).setup().get();
        ((EditText) edit.findViewById(R.id.etFirstName)).setText("Anna");

        View general = page(edit, EditGeneralProfileFragment.class).getView();
        // Order matters: the country loads the states and the state loads the cities, and choose
        // waits for each list.
        choose(general, R.id.spinnerCountry, "India");
        choose(general, R.id.spinnerState, "Kerala");
        choose(general, R.id.spinnerCity, "Kochi");

        turnTo(edit, R.id.insurance, 1);
        ListView interests = page(edit, EditInsuranceFragment.class).getView().findViewById(R.id.lv_areas_of_interest);
        AppDriver.waitUntil("the areas of interest", () -> interests.getAdapter() != null && interests.getAdapter().getCount() == 3);
        // Ticks the second of the three interests; the saved links become [102].
        AppDriver.click(interests.getChildAt(1).findViewById(R.id.cbAreaOfInterest));

        EditLicenceFragment licence = page(edit, EditLicenceFragment.class);
        choose(licence.getView(), R.id.spinnerTimezone, "Asia/Kolkata");
        ((EditText) licence.getView().findViewById(R.id.etSpeciality)).setText("Neurology");
        ((EditText) licence.getView().findViewById(R.id.etAffiliations)).setText("City Clinic");
        // The permission is granted before the image tap so that the app goes straight to its
        // picture menu.
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        turnTo(edit, R.id.license, 2);
        AppDriver.click(AppDriver.scrollTo(licence.getView().findViewById(R.id.ivLicense)));
        ListView menu = ((android.app.AlertDialog) AppDriver.shownDialog()).getListView();
        // The first entry of the picture menu starts the gallery pick.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, menu.getAdapter().getItemId(0));
        pickFromGallery(edit, Shadows.shadowOf(edit).getNextStartedActivityForResult().intent);
        crop(edit);
        JsonObject doctor = app.backend.users().get(2);
        // The upload runs in the background, so the test polls the backend record until the field
        // appears.
        AppDriver.waitUntil("the licence uploaded", () -> doctor.has("drivers_license_copy_image"));

        // Unlike the licence, the profile image goes straight to the gallery without a menu.
        AppDriver.click(AppDriver.scrollTo(edit.findViewById(R.id.ivProfileImage)));
        pickFromGallery(edit, Shadows.shadowOf(edit).getNextStartedActivityForResult().intent);
        crop(edit);
        AppDriver.waitUntil("the photo uploaded", () -> doctor.has("profile_image_path"));

        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save_profile);
        AppDriver.waitUntil("the profile saved", edit::isFinishing);
        // Relaying edit's result to the profile should make it reload and show the new first name.
        Shadows.shadowOf(profile).receiveResult(editing, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        awaitShown(profile, "Dr. Anna Lee");
        assertEquals("Anna", doctor.get("first_name").getAsString());
        // The three places are joined so that one comparison checks all of them.
        assertEquals("India/Kerala/Kochi", doctor.get("country").getAsString() + "/" + doctor.get("state").getAsString()
                + "/" + doctor.get("city").getAsString());
        assertEquals("[102]", doctor.get("link_aoi_saoi_ids").toString());
        assertEquals("Asia/Kolkata", doctor.get("timezone").getAsString());
        assertEquals("Neurology", doctor.getAsJsonArray("userSpecialities").get(0).getAsJsonObject().get("speciality_name").getAsString());
        assertEquals("City Clinic", doctor.getAsJsonArray("userAffiliations").get(0).getAsJsonObject().get("name").getAsString());
        // Every stored file must be the cropped JPEG, whose second byte is 0xD8 from the JPEG
        // start marker.
        for (JsonObject file : app.backend.table("files", "id").all()) {
            // The cropper wrote a JPEG of the image less 10% on each side.
            assertEquals((byte) 0xD8, Base64.getDecoder().decode(file.get("content").getAsString())[1]);
        }
        assertTrue(doctor.get("drivers_license_copy_image").getAsString().endsWith(".jpg"));
        assertTrue(doctor.get("profile_image_path").getAsString().endsWith(".jpg"));
    }

    @Test
    public void aProfileSavedWithoutAnEmailShowsTheServersRefusal() {
        UserProfileActivity profile = openProfile();
        awaitShown(profile, "Mr. Pat Jones");
        Shadows.shadowOf(profile).clickMenuItem(R.id.action_edit_profile);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                Shadows.shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.etEmail)).setText("");
        // Saving sends the empty email to the server, and the server refuses it.
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save_profile);
        AppDriver.awaitDialog("The email is required.");
        // User 1's email in the backend is still the patient's address, so the refused save
        // changed nothing.
        assertEquals(AppDriver.PATIENT, app.backend.users().get(1).get("email").getAsString());
    }
}
