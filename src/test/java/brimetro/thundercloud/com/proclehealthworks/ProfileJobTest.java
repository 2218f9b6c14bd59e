package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.FullScreenImageActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.UserProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** Whether a shown text view under the view reads exactly this. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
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
        AppDriver.waitUntil("\"" + text + "\" on the screen", () -> shows(activity.getWindow().getDecorView(), text));
    }

    /** The profile from the dashboard's drawer header. */
    private UserProfileActivity openProfile() {
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        return AppDriver.open(UserProfileActivity.class);
    }

    /** A file the user uploaded earlier, in the record's field and the backend's files. */
    private void uploaded(String field, String folder, String name) {
        JsonObject file = new JsonObject();
        file.addProperty("folder", folder);
        file.addProperty("name", name);
        file.addProperty("content", Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8}));
        app.backend.table("files", "id").insert(file);
        app.backend.users().get(1).addProperty(field, name);
    }

    @Test
    public void viewTheProfileInItsThreeTabs() {
        JsonObject patient = app.backend.users().get(1);
        patient.addProperty("allergies", "Penicillin");
        JsonArray links = new JsonArray();
        links.add(101);
        patient.add("link_aoi_saoi_ids", links);
        uploaded("drivers_license_copy_image", "documents/userLicences", "licence.jpg");
        UserProfileActivity profile = openProfile();
        awaitShown(profile, "Mr. Pat Jones");
        awaitShown(profile, AppDriver.PATIENT);

        profile.findViewById(R.id.insurance).performClick();
        awaitShown(profile, "Heart failure");
        assertTrue(!shows(profile.getWindow().getDecorView(), "Hypertension"));

        profile.findViewById(R.id.license).performClick();
        awaitShown(profile, "Penicillin");
        profile.findViewById(R.id.licenseThumbnail).performClick();
        FullScreenImageActivity full = AppDriver.open(FullScreenImageActivity.class);
        assertEquals(app.backend.url() + "/documents/userLicences/licence.jpg", full.getIntent().getStringExtra("image_url"));
    }
}
