/*
 * Static steps shared by the call tests. frontCamera prepares the device shadows, and online
 * connects a second socket.io client as another user and waits until both the presence server and
 * the app's SocketManager list it. callFromCircle signs in, walks the drawer, the circle list and
 * the circle's menu, and resets the call manager just before the call screen opens. ringPatient,
 * patientAnswers and connectedCall build on it in that order, and callFragment and participants
 * wait on the fragment and its RTC manager.
 */
package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.application;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;

import android.hardware.Camera;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import com.google.android.material.navigation.NavigationView;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.CirclesJobTest;
import brimetro.thundercloud.com.proclehealthworks.chat.ChatJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CirclesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PagedCircleTabFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PrivateCircleTabFragment;
import signalling.RemotePeer;
import io.socket.client.IO;
import io.socket.client.Socket;

/** Helpers of the call tests: the device's camera, a member online, the call screen started as the circle screens start it. */
public final class CallDriver {

    private CallDriver() {
    }

    /** The device has a front camera and plays the app's ringtones. */
    static void frontCamera() {
        // Each raw sound is registered with the media player shadow under its android.resource
        // URI, with a 1000 ms duration and no preparation delay, so the ringtone and bell can be
        // played.
        for (int sound : new int[]{R.raw.ringtone, R.raw.notification_bell}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + application().getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as facing front, so the call screen finds a front camera.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
    }

    /** Another user's app, connected to the presence server; the signed-in app has heard of it. */
    static Socket online(AppDriver app, String userId) throws Exception {
        Socket socket = IO.socket("http://localhost:8091/");
        // The join is sent on every connect event, so a reconnect joins the same user again.
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("join", userId));
        socket.connect();
        // Registered with the rule so the socket is closed when the test ends, even if the test
        // fails.
        app.closeAfter(socket::close);
        // The id is matched with its quotes, so waiting for "1" is not satisfied by a user "12" in
        // the app's list.
        waitUntil("user " + userId + " online", () -> app.presence.connectedUsers().contains(userId)
                && SocketManager.getInstance().getConnectedUsers().toString().contains("\"" + userId + "\""));
        return socket;
    }

    /** The call manager is process-wide: a call an earlier test left open is let go, and the device readied. */
    private static void newCall() {
        // getInstance can return null when no call has been made in this process yet.
        if (BrimetroRTCManager.getInstance() != null) {
            BrimetroRTCManager.getInstance().unregisterListener();
            BrimetroRTCManager.getInstance().resetRTCManager();
        }
        frontCamera();
    }

    /**
     * Signs in and calls a circle as a person does: Circles from the drawer, the circle from its
     * list (group or private tab), then its Video call or Audio call menu entry; returns the call
     * screen that opens on its pre-call step.
     */
    public static BrimetroCallActivity callFromCircle(AppDriver app, String user, String password, boolean group, String name, int entry) {
        DashboardActivity dashboard = app.signIn(user, password);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_circles, 0);
        // Selecting the drawer entry only starts the activity; AppDriver.open is then used to get
        // the circles screen.
        CirclesActivity circles = AppDriver.open(CirclesActivity.class);
        Fragment list = group ? CirclesJobTest.tab(circles, PagedCircleTabFragment.class)
                : CirclesJobTest.tab(circles, PrivateCircleTabFragment.class);
        // The circle must appear in the list before the tab is switched or the row clicked, or
        // openCircle would find no row.
        waitUntil(name + " listed", () -> CirclesJobTest.names(list).contains(name));
        // Group circles live on the second tab (index 1), which is shown before the row is opened;
        // private circles stay on the tab that is already shown.
        if (group) {
            CirclesJobTest.showTab(circles, 1);
        }
        CirclesJobTest.openCircle(list, name);
        ConnectedCircleDetailsActivity circle = AppDriver.open(ConnectedCircleDetailsActivity.class);
        // Reset right before the menu action, so the call screen starts with a fresh manager and
        // the camera registered.
        newCall();
        ((Toolbar) circle.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(entry, 0);
        return AppDriver.open(BrimetroCallActivity.class);
    }

    /** The doctor calls the patient's private circle from its menu, and the patient, online, is rung; returns the call screen. */
    static BrimetroCallActivity ringPatient(AppDriver app) throws Exception {
        BrimetroCallActivity activity = callFromCircle(app, AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD,
                false, "Mr. Pat Jones", R.id.action_video_call);
        online(app, "1");
        // Goes through the debounced click, so a second has passed since the menu action.
        click(activity.findViewById(R.id.collaborate));
        callFragment(activity);
        // The collaboration created by this call is expected to be row 1 of the backend's table;
        // the wait ends once exactly one user is invited to it.
        JsonObject room = app.backend.table("collaborations", "id").get(1);
        waitUntil("the patient rung", () -> room.getAsJsonArray("invited").size() == 1);
        return activity;
    }

    /** The patient's app answers the ringing; the answer reaches the doctor's app by the push that the backend queued. */
    static void patientAnswers(AppDriver app, boolean accepted) throws Exception {
        // The answer is sent as user 1's own session; the boolean is written into the JSON body as
        // true or false.
        ChatJobTest.post(app.backend.url(), app.backend.newSession(1), "api/instant-collaboration/inviteresponse",
                "{\"collaboration_id\":1,\"user_id\":\"1\",\"action\":" + accepted + "}");
        ChatJobTest.deliverPush(app, 2);
    }

    /**
     * Waits until the fragment in the call container is a BrimetroCallFragment, since the activity
     * replaces it after its pre-call step.
     */
    static BrimetroCallFragment callFragment(BrimetroCallActivity activity) {
        waitUntil("the call screen", () -> activity.getSupportFragmentManager().findFragmentById(R.id.callContainer) instanceof BrimetroCallFragment);
        return (BrimetroCallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.callContainer);
    }

    /** The doctor's connected video call with the patient, whose device the returned peer drives. */
    static RemotePeer connectedCall(AppDriver app, BrimetroCallActivity[] screen) throws Exception {
        screen[0] = ringPatient(app);
        patientAnswers(app, true);
        // Each null check comes before the next lookup, because the room and the doctor's member
        // entry appear only after the doctor's app joins.
        waitUntil("the doctor in the room", () -> app.signalling.room("collaboration-1") != null
                && app.signalling.room("collaboration-1").members.get(2) != null
                && app.signalling.room("collaboration-1").members.get(2).joined);
        RemotePeer patient = new RemotePeer("collaboration", "collaboration-1", 1, app.backend.newSession(1), 2).join();
        participants(callFragment(screen[0]), 2);
        // The patient's peer receiving setCallStartTime is taken as the sign that the call has
        // started.
        waitUntil("the call started", () -> !patient.received("setCallStartTime").isEmpty());
        return patient;
    }

    /** Clicks a view a second after the last click, as the app's debounced buttons need. */
    public static void click(android.view.View view) {
        // Advances the main looper's clock by one second before clicking, so a click right after
        // another one is not debounced.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppDriver.click(view);
    }

    /** Waits until the call's manager holds that many participants, this user's own first. */
    static BrimetroRTCManager participants(BrimetroCallFragment fragment, int count) {
        // The manager is null until the fragment creates it, hence the null check before counting.
        waitUntil(count + " participants", () -> fragment.getRtcManager() != null && fragment.getRtcManager().getParticipants().size() == count);
        return fragment.getRtcManager();
    }
}
