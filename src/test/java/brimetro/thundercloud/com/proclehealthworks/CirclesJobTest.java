package brimetro.thundercloud.com.proclehealthworks;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.FileOutputStream;
import brimetro.thundercloud.com.proclehealthworks.binding.GroupCircleBindingBase;
import brimetro.thundercloud.com.proclehealthworks.binding.PrivateCircleItemBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.UserInfoBinding;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.GroupCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.binding.CircleItemBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.chat.ChatJobTest;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatDocumentDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CirclesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NonConnectedPrivateCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.PlayerActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.dashboard.Screens;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.CircleTabAdapterFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.InviteMembersFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PagedCircleTabFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PatientListFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PrivateCircleTabFragment;

@RunWith(RobolectricTestRunner.class)
public class CirclesJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** A note as its owner's own client (another device) creates it, shared with the group circle; its id. */
    int note(int owner, String title, String description, String mediaType, int groupCircle) throws Exception {
        JsonObject note = new JsonObject();
        note.addProperty("title", title);
        note.addProperty("description", description);
        note.addProperty("media_type", mediaType);
        note.addProperty("knowledge_type", "individual");
        note.addProperty("group_circles", String.valueOf(groupCircle));
        return ChatJobTest.post(app.backend.url(), app.backend.newSession(owner), "api/note", note.toString())
                .getAsJsonObject("data").get("id").getAsInt();
    }

    /** A saved chat's item of a circle (DashboardApi's table "feed"), seen by its owner and the members. */
    void feedItem(String circle, int id, int owner, String mediaType, String title, String description, int mediaId, int... members) {
        JsonObject user = app.backend.users().get(owner);
        JsonObject row = new JsonObject();
        row.addProperty(circle, id);
        row.addProperty("owner_id", owner);
        for (String field : new String[]{"first_name", "last_name", "prefix", "organization"}) {
            row.add(field, user.get(field));
        }
        row.addProperty("roles", user.get("user_roles").getAsString());
        row.addProperty("media_type", mediaType);
        row.addProperty("knowledge_type", "personal");
        row.addProperty("title", title);
        row.addProperty("description", description);
        row.addProperty("shared_type", circle.equals("group_circle_id") ? 3 : 2);
        row.addProperty("shared", 1);
        row.addProperty("created_at", "2000-01-01 09:00:00");
        JsonArray media = new JsonArray();
        if (mediaId > 0) {
            JsonObject file = new JsonObject();
            file.addProperty("id", mediaId);
            file.addProperty("media_title", title);
            file.addProperty("media_file_path", app.backend.url() + "media/" + mediaId);
            media.add(file);
        }
        row.add("media", media);
        row.add("members", new Gson().toJsonTree(members));
        app.backend.table("feed", "id").insert(row);
    }

    /** Signs in and opens the circles screen from the dashboard's drawer. */
    CirclesActivity openCircles(String user, String password) {
        DashboardActivity dashboard = app.signIn(user, password);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_circles, 0);
        return AppDriver.open(CirclesActivity.class);
    }

    public static <T extends Fragment> T tab(CirclesActivity circles, Class<T> type) {
        Fragment tabs = circles.getSupportFragmentManager().getFragments().get(0);
        for (Fragment fragment : ((CircleTabAdapterFragment) tabs).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Taps the circle screen's tab (0 private circles, 1 group circles) and waits for its page. */
    public static void showTab(CirclesActivity circles, int index) {
        AppDriver.click(((TabLayout) circles.findViewById(R.id.tabParentLayout)).getTabAt(index).view);
        View pager = circles.findViewById(R.id.pager);
        AppDriver.animate(pager, "tab " + index, () -> pager.getScrollX() == index * pager.getWidth());
    }

    /** Starts the activity that the app started with this intent, as the system would. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Hands the result that a finished screen set back to the screen that started it. */
    public static void handBack(Activity caller, Intent started, Activity finished) {
        waitUntil(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        Shadows.shadowOf(caller).receiveResult(started, Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The texts of a view and the views in it. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * The member picker's list of contacts, once the last load of them has been answered. The
     * screen loads them at start; when the specialities have come, their spinner, laid out with
     * them, selects its first entry, and that empties the list and loads the contacts again.
     */
    public static RecyclerView contacts(Activity screen) {
        waitUntil("the specialities", () -> screen.findViewById(R.id.specialitySpinner) != null
                && ((Spinner) screen.findViewById(R.id.specialitySpinner)).getAdapter() != null);
        AppDriver.layOut(screen.findViewById(R.id.specialitySpinner));
        InviteMembersFragment picker = picker(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil("the contacts of the last load", () -> {
            androidx.lifecycle.LiveData<Resource<?>> last = Screens.field(Screens.field(picker, "viewModel"), "connectedPrivateCircleList");
            return last.getValue() != null && last.getValue().status == Resource.Status.SUCCESS && list.getAdapter().getItemCount() > 0;
        });
        return list;
    }

    /** The member picker among these fragments, or inside one of them. */
    private static InviteMembersFragment picker(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            InviteMembersFragment inside = fragment instanceof InviteMembersFragment ? (InviteMembersFragment) fragment
                    : picker(fragment.getChildFragmentManager().getFragments());
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /**
     * Picks the named contacts on the invite screen (their boxes, or their rows where the screen
     * shows no boxes and a tap picks) and confirms; returns the screen.
     */
    public static InviteMembersActivity invite(Intent started, String... names) {
        InviteMembersActivity invite = start(InviteMembersActivity.class, started);
        RecyclerView list = contacts(invite);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppDriver.rowOnScreen(list, i);
            if (Arrays.stream(names).anyMatch(texts(row)::contains)) {
                PrivateCircleItemBinding item = DataBindingUtil.getBinding(row);
                CheckBox box = item.selectCheckBox;
                box.setPressed(true);
                AppDriver.click(box.getVisibility() == View.GONE ? item.itemLayout : box);
            }
        }
        if (!invite.isFinishing()) {
            AppDriver.click(invite.findViewById(R.id.invite));
        }
        return invite;
    }

    static GroupCircleBindingBase details(GroupCircleDetailsActivity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    static UserInfoBinding contact(NonConnectedPrivateCircleDetailsActivity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The state of a user in a group circle of the backend: 2 requested, 3 member, 4 invited; 0 not in it. */
    int membership(int circle, int user) {
        for (com.google.gson.JsonElement member : app.backend.table("group_circles", "id").get(circle).getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("user_id").getAsInt() == user) {
                return member.getAsJsonObject().get("status").getAsInt();
            }
        }
        return 0;
    }

    /** The row of a list at a position, bound as the list binds it. */
    static View row(RecyclerView rows, int position) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Whether the list's progress bar is gone: the page it showed, and the next one it asked for
     * once laid out, have come (a search typed meanwhile is kept, not run).
     */
    static boolean settled(Fragment list) {
        return list.getView().findViewById(R.id.progressbarLoading).getVisibility() != View.VISIBLE;
    }

    /** Opens the circle of that name from a circle list (its action button). */
    public static void openCircle(Fragment list, String name) {
        RecyclerView rows = list.getView().findViewById(R.id.listViewCircles);
        AppDriver.click(((CircleItemBaseBinding) DataBindingUtil.getBinding(AppDriver.rowOnScreen(rows, names(list).indexOf(name)))).optionsButton);
    }

    /** The titles that a feed shows, in order. */
    static List<String> titles(Activity circle) {
        RecyclerView rows = circle.findViewById(R.id.rvFeed);
        List<String> titles = new ArrayList<>();
        for (int i = 0; rows.getAdapter() != null && rows.getVisibility() == View.VISIBLE && i < rows.getAdapter().getItemCount(); i++) {
            titles.add(String.valueOf(((TextView) row(rows, i).findViewById(R.id.title)).getText()));
        }
        return titles;
    }

    /** The rows of a list as they are bound: the names the list shows, in order. */
    public static List<String> names(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.listViewCircles);
        RecyclerView.Adapter adapter = rows.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && rows.getVisibility() == View.VISIBLE && i < adapter.getItemCount(); i++) {
            View view = row(rows, i);
            Object row = DataBindingUtil.getBinding(view);
            names.add(row instanceof CircleItemBaseBinding ? String.valueOf(((CircleItemBaseBinding) row).nameText.getText())
                    : String.valueOf(((TextView) view.findViewById(R.id.patientTextView)).getText()));
        }
        return names;
    }

    @Test
    public void circlesScreenListsGroupAndPrivateCirclesAndSearches() {
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        PagedCircleTabFragment groups = tab(circles, PagedCircleTabFragment.class);
        PrivateCircleTabFragment privates = tab(circles, PrivateCircleTabFragment.class);
        waitUntil("both lists", () -> names(groups).size() == 4 && names(privates).size() == 5 && settled(groups) && settled(privates));
        assertEquals(Arrays.asList("Diabetes Club", "Heart Care", "Running Club", "Sleep Study"), names(groups));
        assertEquals(Arrays.asList("Mr. Paul Stone", "Patients", "Dr. Carl Reed", "Mr. Pat Jones", "Ms. Nora Price"), names(privates));

        ((SearchView) circles.findViewById(R.id.searchView)).setQuery("re", false);
        waitUntil("the lists searched", () -> names(groups).size() == 1 && names(privates).size() == 2);
        assertEquals(Arrays.asList("Heart Care"), names(groups));
        assertEquals(Arrays.asList("Patients", "Dr. Carl Reed"), names(privates));
    }

    @Test
    public void connectedCircleShowsItsFeedSearchesAndOpensItsItems() throws Exception {
        feedItem("group_circle_id", 1, 12, "doc", "Discharge summary", "Summary of the last stay", 12, 1, 2);
        note(1, "Morning readings", "Pulse 72, pressure 120/80", "written", 1);
        int video = note(2, "Stretching routine", "Ten minutes, twice a day", "video", 1);
        JsonObject recording = new JsonObject();
        recording.addProperty("media_library_id", String.valueOf(video));
        recording.addProperty("media_title", "Stretching routine");
        recording.addProperty("media_file_path", "http://localhost:8092/recordings/2-1.webm");
        int recordingId = app.backend.table("media", "id").insert(recording).get("id").getAsInt();
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        PagedCircleTabFragment groups = tab(circles, PagedCircleTabFragment.class);
        waitUntil("the group circles", () -> names(groups).size() == 4);
        showTab(circles, 1);
        openCircle(groups, "Heart Care");
        ConnectedCircleDetailsActivity circle = AppDriver.open(ConnectedCircleDetailsActivity.class);
        waitUntil("the feed", () -> titles(circle).size() == 4);
        // With the seeded note that the doctor shared with Heart Care; the saved chat is older.
        assertEquals(Arrays.asList("Stretching routine", "Morning readings", "Walking plan", "Discharge summary"), titles(circle));

        RecyclerView feed = circle.findViewById(R.id.rvFeed);
        AppDriver.click(AppDriver.rowOnScreen(feed, 0).findViewById(R.id.media));
        assertEquals(recordingId, AppDriver.awaitStarted(PlayerActivity.class).getIntExtra("MediaId", 0));
        View note = AppDriver.rowOnScreen(feed, 1);
        AppDriver.click(note.findViewById(R.id.note_parent_ll));
        assertEquals("Morning readings", ((FeedInfo) AppDriver.awaitStarted(NotesActivity.class).getParcelableExtra("notes")).getTitle());
        AppDriver.click(note.findViewById(R.id.profileImage));
        assertEquals("1", ((Circle) AppDriver.awaitStarted(NonConnectedPrivateCircleDetailsActivity.class)
                .getSerializableExtra("circle_object")).getChildCircleId());
        AppDriver.click(AppDriver.rowOnScreen(feed, 3));
        assertTrue(AppDriver.awaitStarted(BrimetroChatDocumentDetailsActivity.class).getStringExtra("chatDetails").contains("Discharge summary"));

        ((SearchView) circle.findViewById(R.id.searchView)).setQuery("pulse", false);
        waitUntil("the feed searched", () -> titles(circle).equals(Arrays.asList("Morning readings")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupCircleIsCreatedWithMembersAndImageThenUpdatedAndDeleted() throws Exception {
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        showTab(circles, 1);
        Toolbar toolbar = circles.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_create_circle).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_create_circle, 0);
        Intent createIntent = AppDriver.awaitStarted(GroupCircleDetailsActivity.class);
        GroupCircleDetailsActivity create = start(GroupCircleDetailsActivity.class, createIntent);
        GroupCircleBindingBase form = details(create);
        form.editGroupName.setText("Knee Club");
        form.editGroupDescription.setText("After surgery");
        AppDriver.click(form.inviteMemberLayout);
        Intent inviteIntent = AppDriver.awaitStarted(InviteMembersActivity.class);
        handBack(create, inviteIntent, invite(inviteIntent, "Nora"));
        assertTrue(texts(row(form.membersList, 0)).contains("Nora"));

        // The image: from the gallery, through the crop screen.
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(form.circleImage);
        ((androidx.appcompat.app.AlertDialog) AppDriver.shownDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(create).getNextStartedActivityForResult();
        File picture = new File(create.getCacheDir(), "knee.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = AppDriver.awaitStarted(CropImageActivity.class);
        CropImageActivity crop = start(CropImageActivity.class, cropIntent);
        ViewGroup cropScreen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        AppDriver.click(cropScreen.getChildAt(1));
        handBack(create, cropIntent, crop);

        AppDriver.click(form.buttonAccept);
        waitUntil("the circle created", create::isFinishing);
        JsonObject knee = app.backend.table("group_circles", "id").find("name", "Knee Club");
        assertEquals("After surgery", knee.get("description").getAsString());
        assertEquals(2, knee.get("owner_id").getAsInt());
        assertEquals("[{\"user_id\":12,\"status\":4}]", knee.get("members").toString());
        handBack(circles, createIntent, create);
        PagedCircleTabFragment groups = tab(circles, PagedCircleTabFragment.class);
        waitUntil("the new circle listed", () -> names(groups).contains("Knee Club"));
        // The list loads the circle's picture from the address that the upload answered.
        RecyclerView rows = groups.getView().findViewById(R.id.listViewCircles);
        android.widget.ImageView listed = ((CircleItemBaseBinding) DataBindingUtil.getBinding(
                row(rows, names(groups).indexOf("Knee Club")))).profileImage;
        waitUntil("the circle's picture", () -> listed.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        byte[] uploaded = java.util.Base64.getDecoder().decode(app.backend.table("circle_images", "id")
                .find("name", knee.get("circle_profile_image").getAsString()).get("content").getAsString());
        assertEquals(android.graphics.BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth(),
                ((android.graphics.drawable.BitmapDrawable) listed.getDrawable()).getBitmap().getWidth());

        // Its owner renames it from the circle's screen, then deletes it.
        openCircle(groups, "Knee Club");
        Intent connectedIntent = AppDriver.awaitStarted(ConnectedCircleDetailsActivity.class);
        ConnectedCircleDetailsActivity connected = start(ConnectedCircleDetailsActivity.class, connectedIntent);
        AppDriver.click(connected.findViewById(R.id.toolbar));
        Intent editIntent = AppDriver.awaitStarted(GroupCircleDetailsActivity.class);
        GroupCircleDetailsActivity edit = start(GroupCircleDetailsActivity.class, editIntent);
        GroupCircleBindingBase editForm = details(edit);
        waitUntil("the circle's details", () -> "Knee Club".equals(editForm.editGroupName.getText().toString()));
        editForm.editGroupName.setText("Knee and Hip Club");
        AppDriver.click(editForm.buttonAccept);
        waitUntil("the circle saved", edit::isFinishing);
        assertEquals("Knee and Hip Club", app.backend.table("group_circles", "id").get(knee.get("id").getAsInt()).get("name").getAsString());

        edit = start(GroupCircleDetailsActivity.class, editIntent);
        GroupCircleBindingBase deleteForm = details(edit);
        waitUntil("the circle's details", () -> deleteForm.buttonDecline.getVisibility() == View.VISIBLE);
        AppDriver.click(deleteForm.buttonDecline);
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the circle deleted", edit::isFinishing);
        assertNull(app.backend.table("group_circles", "id").get(knee.get("id").getAsInt()));
        handBack(connected, editIntent, edit);
        assertTrue(connected.isFinishing());
        handBack(circles, connectedIntent, connected);
        waitUntil("the circle gone from the list", () -> names(groups).size() == 4 && !names(groups).contains("Knee and Hip Club"));
    }

    @Test
    public void groupCircleOfOthersIsJoinedAfterTheOwnerCheckAndAnInvitationIsAccepted() {
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        PagedCircleTabFragment groups = tab(circles, PagedCircleTabFragment.class);
        waitUntil("the group circles", () -> names(groups).size() == 4);
        showTab(circles, 1);
        openCircle(groups, "Diabetes Club");
        GroupCircleDetailsActivity club = AppDriver.open(GroupCircleDetailsActivity.class);
        GroupCircleBindingBase details = details(club);
        waitUntil("the Join button", () -> "Join".contentEquals(details.buttonAccept.getText()));
        assertEquals("Pat Jones", details.ownerText.getText().toString().replace("Mr. ", ""));
        AppDriver.click(details.buttonAccept);
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the request sent", () -> "Requested".contentEquals(details.buttonAccept.getText()));
        assertEquals(2, membership(2, 2));

        openCircle(groups, "Sleep Study");
        GroupCircleDetailsActivity study = AppDriver.open(GroupCircleDetailsActivity.class);
        GroupCircleBindingBase invitation = details(study);
        waitUntil("the invitation's buttons", () -> invitation.buttonDecline.getVisibility() == View.VISIBLE);
        AppDriver.click(invitation.buttonAccept);
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the invitation accepted", study::isFinishing);
        assertEquals(2000, Shadows.shadowOf(study).getResultCode());
        assertEquals(3, membership(3, 2));
    }

    @Test
    public void privateCircleOfOthersIsViewedAndConnectedAndInvitationsAndJoinRequestsAreAnswered() {
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        PrivateCircleTabFragment privates = tab(circles, PrivateCircleTabFragment.class);
        waitUntil("the private circles", () -> names(privates).size() == 5);
        openCircle(privates, "Mr. Paul Stone");
        NonConnectedPrivateCircleDetailsActivity paul = AppDriver.open(NonConnectedPrivateCircleDetailsActivity.class);
        UserInfoBinding paulInfo = contact(paul);
        waitUntil("Paul's details", () -> texts(paulInfo.getRoot()).contains("Stone"));
        assertEquals("Connect", paulInfo.buttonAccept.getText().toString());
        AppDriver.click(AppDriver.scrollTo(paulInfo.buttonAccept));
        waitUntil("the invitation sent", () -> "Invited".contentEquals(paulInfo.buttonAccept.getText()));
        assertNotNull(app.backend.table("private_circles", "id").find("to", 13));

        openCircle(privates, "Dr. Carl Reed");
        NonConnectedPrivateCircleDetailsActivity carl = AppDriver.open(NonConnectedPrivateCircleDetailsActivity.class);
        UserInfoBinding carlInfo = contact(carl);
        waitUntil("Carl's invitation", () -> "Accept".contentEquals(carlInfo.buttonAccept.getText()));
        AppDriver.click(AppDriver.scrollTo(carlInfo.buttonAccept));
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the invitation accepted", () -> carlInfo.buttonAccept.getVisibility() == View.GONE);
        assertTrue(app.backend.table("private_circles", "id").find("from", 11).get("connected").getAsBoolean());

        // The owner of Heart Care lets Nora in: her request is in the circle's member list.
        PagedCircleTabFragment groups = tab(circles, PagedCircleTabFragment.class);
        waitUntil("the group circles", () -> names(groups).size() == 4);
        showTab(circles, 1);
        openCircle(groups, "Heart Care");
        AppDriver.click(AppDriver.open(ConnectedCircleDetailsActivity.class).findViewById(R.id.toolbar));
        GroupCircleBindingBase heart = details(AppDriver.open(GroupCircleDetailsActivity.class));
        waitUntil("the members", () -> heart.membersList.getAdapter() != null && heart.membersList.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            View member = AppDriver.rowOnScreen(heart.membersList, i);
            if (texts(member).contains("Nora")) {
                AppDriver.click(AppDriver.scrollTo(((CircleItemBaseBinding) DataBindingUtil.getBinding(member)).optionsButton));
            }
        }
        UserInfoBinding nora = contact(AppDriver.open(NonConnectedPrivateCircleDetailsActivity.class));
        waitUntil("Nora's request", () -> "Accept".contentEquals(nora.buttonAccept.getText()));
        AppDriver.click(AppDriver.scrollTo(nora.buttonAccept));
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the request answered", () -> membership(1, 12) == 3);
    }

    @Test
    public void inviteScreenListsContactsBySpecialityAndNameAndReturnsThePicked() {
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        showTab(circles, 1);
        ((Toolbar) circles.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_create_circle, 0);
        GroupCircleDetailsActivity create = AppDriver.open(GroupCircleDetailsActivity.class);
        AppDriver.click(details(create).inviteMemberLayout);
        Intent inviteIntent = AppDriver.awaitStarted(InviteMembersActivity.class);
        InviteMembersActivity invite = start(InviteMembersActivity.class, inviteIntent);
        RecyclerView list = contacts(invite);
        Spinner specialities = invite.findViewById(R.id.specialitySpinner);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("Jones") && texts(row(list, 1)).contains("Price"));
        assertEquals(3, specialities.getAdapter().getCount());
        assertEquals("Neurology", specialities.getAdapter().getItem(2));

        EditText search = (EditText) ((ViewGroup) list.getParent()).getChildAt(0);
        search.setText("Stone");
        waitUntil("the private circles by name", () -> list.getAdapter().getItemCount() == 1 && texts(row(list, 0)).contains("Stone"));
        search.setText("");
        waitUntil("all connected contacts again", () -> list.getAdapter().getItemCount() == 2);
        specialities.setSelection(2);
        waitUntil("the contacts of that speciality", () -> list.getAdapter().getItemCount() == 1 && texts(row(list, 0)).contains("Price"));
        // A name searched in the speciality sets the spinner back to all, which doesn't load all contacts again.
        Object viewModel = Screens.field(picker(invite.getSupportFragmentManager().getFragments()), "viewModel");
        Object allContacts = Screens.field(viewModel, "connectedPrivateCircleList");
        Object shown = list.getAdapter();
        search.setText("e");
        AppDriver.layOut(specialities);
        ShadowLooper.idleMainLooper();
        assertEquals(0, specialities.getSelectedItemPosition());
        assertSame(allContacts, Screens.field(viewModel, "connectedPrivateCircleList"));
        waitUntil("the speciality's contacts by name", () -> list.getAdapter() != shown
                && list.getAdapter().getItemCount() == 1 && texts(row(list, 0)).contains("Price"));
        CheckBox box = ((PrivateCircleItemBinding) DataBindingUtil.getBinding(AppDriver.rowOnScreen(list, 0))).selectCheckBox;
        box.setPressed(true);
        AppDriver.click(box);
        AppDriver.click(invite.findViewById(R.id.invite));
        handBack(create, inviteIntent, invite);
        List<Circle> picked = (List<Circle>) Shadows.shadowOf(invite).getResultIntent().getSerializableExtra("invited_members");
        assertEquals("12", picked.get(0).getChildCircleId());
        assertTrue(texts(row(details(create).membersList, 0)).contains("Nora"));
    }

    @Test
    public void aPageOfPrivateCirclesThatFailsIsAskedForOnceMoreThenLeft() {
        DashboardActivity dashboard = app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        // A user without an organisation: the server fails on it when it lists private circles.
        JsonObject broken = new JsonObject();
        broken.addProperty("userId", 99);
        app.backend.users().insert(broken);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_circles, 0);
        PrivateCircleTabFragment privates = tab(AppDriver.open(CirclesActivity.class), PrivateCircleTabFragment.class);
        waitUntil("two failures, and no request after them", () -> errorsShowing() == 2 && !(Boolean) Screens.field(privates, "paused"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, errorsShowing());
    }

    /** The dialogs showing the server's failure on a user without an organisation. */
    private static long errorsShowing() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("NullPointerException")).count();
    }

    @Test
    public void providerListsPatientsAndOpensAPatientsCircle() {
        // The patient's seeded "Blood pressure log" is shared with the doctor.
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        PrivateCircleTabFragment privates = tab(circles, PrivateCircleTabFragment.class);
        waitUntil("the private circles", () -> names(privates).size() == 5);
        RecyclerView rows = privates.getView().findViewById(R.id.listViewCircles);
        AppDriver.click(AppDriver.rowOnScreen(rows, names(privates).indexOf("Patients")));
        ShadowLooper.idleMainLooper();
        waitUntil("the patients", () -> circles.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof PatientListFragment && names(circles.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).size() == 2);
        Fragment patients = circles.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(Arrays.asList("Mr. Pat Jones", "Mr. Paul Stone"), names(patients));
        openCircle(patients, "Mr. Pat Jones");
        ConnectedCircleDetailsActivity circle = AppDriver.open(ConnectedCircleDetailsActivity.class);
        waitUntil("the patient's feed", () -> titles(circle).equals(Arrays.asList("Blood pressure log")));

        // Back from the patient list: both circle lists still hold their rows, and take the search again.
        circles.onBackPressed();
        PagedCircleTabFragment groups = tab(circles, PagedCircleTabFragment.class);
        waitUntil("both lists again", () -> names(groups).size() == 4 && names(privates).size() == 5 && settled(groups) && settled(privates));
        ((SearchView) circles.findViewById(R.id.searchView)).setQuery("re", false);
        waitUntil("the lists searched", () -> names(groups).size() == 1 && names(privates).size() == 2);
    }

    @Test
    public void groupCircleNeedsANameAndMembersAndTheServersRefusalsAreShown() {
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        showTab(circles, 1);
        ((Toolbar) circles.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_create_circle, 0);
        GroupCircleDetailsActivity create = AppDriver.open(GroupCircleDetailsActivity.class);
        GroupCircleBindingBase form = details(create);
        AppDriver.click(form.buttonAccept);
        assertEquals("Enter a valid name.", ShadowToast.getTextOfLatestToast());
        form.editGroupName.setText("Knee Club");
        AppDriver.click(form.buttonAccept);
        assertEquals("Select at least one member to invite.", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertFalse(create.isFinishing());
        assertEquals(4, app.backend.table("group_circles", "id").all().size());

        // Joining needs a connection with the owner; a circle deleted meanwhile can't be opened.
        PagedCircleTabFragment groups = tab(circles, PagedCircleTabFragment.class);
        waitUntil("the group circles", () -> names(groups).size() == 4);
        openCircle(groups, "Running Club");
        AppDriver.answerDialog("Connect with the owner of this circle first.", DialogInterface.BUTTON_POSITIVE);
        for (Intent next; (next = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains("GroupCircleDetailsActivity"));
        }
        app.backend.table("group_circles", "id").remove(3);
        openCircle(groups, "Sleep Study");
        GroupCircleDetailsActivity gone = AppDriver.open(GroupCircleDetailsActivity.class);
        AppDriver.answerDialog("This circle no longer exists.", DialogInterface.BUTTON_POSITIVE);
        assertTrue(gone.isFinishing());
    }
}
