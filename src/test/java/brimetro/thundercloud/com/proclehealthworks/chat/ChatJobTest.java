/*
 * Checks instant-message chats that start or end outside the doctor's screen. The other users act
 * through direct backend requests made with post and through RemotePeer sockets. deliverPush turns
 * the backend's queued push into the intent a Firebase message would bring. The invitation tests
 * answer the pushed dialog and read the invitee's status. The saved-chat test builds a whole chat
 * through the backend, then follows it through the patient's feed and the details screen to the
 * transcript.
 */
package brimetro.thundercloud.com.proclehealthworks.chat;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatDocumentDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroViewChatActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.fcm.BrimetroFirebaseMessagingService;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import signalling.RemotePeer;

/**
 * Each test gets a fresh AppDriver, and with it fresh backend tables and signalling rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** A request of another user's own client, straight to the backend. */
    JsonObject post(int userId, String path, String body) throws Exception {
        // Each call opens a new session for the user, so nothing here depends on the app's own
        // sign-in.
        return post(app.backend.url(), app.backend.newSession(userId), path, body);
    }

    /**
     * Sends body as a JSON POST, with the session in the authToken header. base and path are
     * joined as they are, so base must end where the path's "api/..." can follow. The reply must
     * be a JSON object, or parsing throws.
     */
    public static JsonObject post(String base, String session, String path, String body) throws Exception {
        Request request = new Request.Builder().url(base + path).header("authToken", session)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Hands the user's newest push message that the backend queued to the app's push service, as Firebase would. */
    public static void deliverPush(AppDriver app, int userId) {
        // The loop keeps the last matching row. If the user has no push, push stays null and the
        // loop over its data throws.
        JsonObject push = null;
        for (JsonObject row : app.backend.table("pushes", "id").all()) {
            if (row.get("user_id").getAsInt() == userId) {
                push = row;
            }
        }
        // Each entry of the push's data becomes a string extra, as in a Firebase data message, and
        // the action is the messaging event the service handles.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (Map.Entry<String, com.google.gson.JsonElement> entry : push.getAsJsonObject("data").entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue().getAsString());
        }
        // Creates the service and starts it with this intent, which runs its message handling
        // directly.
        Robolectric.buildService(BrimetroFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * The same as the static form, but it also waits for the quick chat dialog that a chat
     * invitation raises.
     */
    void deliverPush(int userId) {
        deliverPush(app, userId);
        AppDriver.awaitDialog(AppDriver.application().getString(R.string.quick_chat));
    }

    /** The doctor, signed in, gets the patient's chat invitation by push; the chat's id. */
    private int invitedByPush() throws Exception {
        app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        // The patient, user 1, invites circle 2, the doctor; the reply's data.id is the new chat's
        // id.
        int chatId = post(1, "api/im/invite", "{\"check\":false,\"private_circle\":\"2\",\"user_id\":\"1\"}")
                .getAsJsonObject("data").get("id").getAsInt();
        deliverPush(2);
        return chatId;
    }

    /**
     * Reads the first invitee of the chat's row; these chats each have a single invitee.
     */
    JsonObject invitee(int chatId, int userId) {
        return app.backend.table("chats", "id").get(chatId).getAsJsonArray("invitees").get(0).getAsJsonObject();
    }

    @Test
    public void anInvitationAcceptedFromItsPushOpensTheChat() throws Exception {
        int chatId = invitedByPush();
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Intent chat = AppDriver.awaitStarted(BrimetroChatActivity.class);
        // The chat's signalling room is named "im-" followed by the chat id.
        assertEquals("im-" + chatId, JsonParser.parseString(chat.getStringExtra("incoming_chat")).getAsJsonObject()
                .get("collaboration_room_id").getAsString());
        assertEquals("accepted", invitee(chatId, 2).get("status").getAsString());
    }

    @Test
    public void aDeclinedInvitationOpensNothing() throws Exception {
        int chatId = invitedByPush();
        AppDriver.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // The status leaves "invited" only when the doctor's answer reaches the backend.
        waitUntil("the answer", () -> !invitee(chatId, 2).get("status").getAsString().equals("invited"));
        assertEquals("declined", invitee(chatId, 2).get("status").getAsString());
    }

    @Test
    public void aSavedChatOpensFromTheFeedWithItsDetailsAndHistory() throws Exception {
        // The doctor invites the patient, and the patient accepts chat 1, so both can join room
        // im-1.
        post(2, "api/im/invite", "{\"check\":false,\"private_circle\":\"1\",\"user_id\":\"2\"}");
        post(1, "api/im/inviteresponse", "{\"action\":\"true\",\"im_session_id\":1,\"user_id\":1}");
        RemotePeer doctor = new RemotePeer("chat", "im-1", 2, app.backend.newSession(2), 2).join();
        // The two sockets are served apart: the patient joins once the doctor is in the room.
        waitUntil("the doctor in the room", () -> !doctor.received("existingParticipants").isEmpty());
        RemotePeer patient = new RemotePeer("chat", "im-1", 1, app.backend.newSession(1), 2).join();
        waitUntil("both in the room", () -> !doctor.received("newParticipantArrived").isEmpty());
        // A chatMessage frame that one peer sends reaches the other as chat_message.
        JsonObject message = doctor.frame("chatMessage");
        message.addProperty("chatMessage", "Keep icing the knee");
        doctor.send(message);
        waitUntil("the message relayed", () -> !patient.received("chat_message").isEmpty());
        // The doctor saves the chat through the backend, which gives it a title, description and
        // tag.
        post(2, "api/im/savecollaboration", "{\"im_session_id\":1,\"user_id\":2,\"private_circle\":1,"
                + "\"title\":\"Knee check\",\"description\":\"Swelling gone\",\"tags\":\"knee\"}");

        // The dashboard loads its feed once the app has the permissions it asks for.
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Signing in as the patient returns the dashboard whose feed is checked below.
        DashboardActivity dashboard = app.signIn(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD);
        RecyclerView feed = dashboard.findViewById(R.id.rvFeed);
        // The saved chat is the newest item, above the patient's two seeded notes.
        waitUntil("the saved chat in the feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3
                && feed.getChildCount() > 0);
        // Row 0 is the newest item, the saved chat.
        AppDriver.click(feed.getChildAt(0));
        BrimetroChatDocumentDetailsActivity details = AppDriver.open(BrimetroChatDocumentDetailsActivity.class);
        assertEquals("Knee check", ((TextView) details.findViewById(R.id.chatTitle)).getText().toString());
        assertEquals("Swelling gone", ((TextView) details.findViewById(R.id.chatDescription)).getText().toString());
        AppDriver.click(details.findViewById(R.id.viewChat));
        // The transcript is fetched straight from the URL that the history screen was given.
        String url = AppDriver.awaitStarted(BrimetroViewChatActivity.class).getStringExtra("chatHistoryUrl");
        String transcript = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The transcript is the failure message, so a failing run shows what was returned.
        assertTrue(transcript, transcript.contains("Keep icing the knee"));
    }
}
