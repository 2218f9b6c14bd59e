/*
 * Tests a chat between the signed-in doctor (user 2) and a patient of the doctor's circle (user
 * 1). A socket.io client joins as user 1 so the doctor's app sees the patient online. startChat
 * opens the circle screen, starts Quick chat and asks to chat, then waits for the doctor to join
 * the signalling room. patientJoins then joins a RemotePeer as the patient and waits for the join
 * line on screen. The tests exchange messages, end and save sessions, load older messages and
 * invite more members, checking screen texts and the backend's tables. The socket and the chat
 * manager singleton live beyond a test, so offline tears both down after each one.
 */
package brimetro.thundercloud.com.proclehealthworks.chat;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.CirclesJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroChatManager;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import io.socket.client.IO;
import io.socket.client.Socket;
import signalling.RemotePeer;
import signalling.Signalling;

@RunWith(RobolectricTestRunner.class)
public class ChatSessionJobTest {
    @Rule
    public final AppDriver app = new AppDriver();
    private Socket patientOnline;

    /** As the process would end: the patient goes offline and the app's chat (a singleton) with it. */
    @After
    public void offline() {
        // The socket is null when a test never started a chat.
        if (patientOnline != null) {
            patientOnline.disconnect();
        }
        // The chat manager is a process-wide singleton. Ending its chat keeps one test's chat from
        // reaching the next.
        if (BrimetroChatManager.getInstance() != null) {
            BrimetroChatManager.getInstance().explicitEndChatForNoInternetConnection();
        }
    }

    /** Every text shown under the view, one a line. */
    static String shown(View view) {
        // Returns one string: each TextView's text followed by a newline, in pre-order. Tests
        // match substrings of it, such as a join line or a message.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * The doctor opens the connected circle of the patient, who is online, picks Quick chat and asks
     * to chat; the patient's own device then joins the room.
     */
    BrimetroChatActivity startChat() throws Exception {
        // A test's first chat gets room im-1. A test that already has an earlier chat passes im-2.
        return startChat("im-1");
    }

    BrimetroChatActivity startChat(String roomName) throws Exception {
        // On connect the socket emits join with id "1". The wait after sign-in looks for "1",
        // quoted, in the doctor's list of connected users.
        patientOnline = IO.socket("http://localhost:8091");
        patientOnline.on(Socket.EVENT_CONNECT, args -> patientOnline.emit("join", "1"));
        patientOnline.connect();
        app.signIn(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        waitUntil("the patient online", () -> SocketManager.getInstance().getConnectedUsers().toString().contains("\"1\""));
        // The patient's circle entry is built by hand and handed to the circle screen under the
        // circle_object extra.
        PrivateCircle patient = new PrivateCircle();
        patient.setPrivateCircleId(1);
        patient.setPrivateCirclePrefix("Mr");
        patient.setPrivateCircleFirstName("Pat");
        patient.setPrivateCircleLastName("Jones");
        patient.setPrivateCircleStatusFlag("3");
        Intent intent = new Intent(AppDriver.application(), ConnectedCircleDetailsActivity.class).putExtra("circle_object", patient);
        ConnectedCircleDetailsActivity circle = Robolectric.buildActivity(ConnectedCircleDetailsActivity.class, intent).setup().get();
        Shadows.shadowOf(circle).clickMenuItem(R.id.action_quick_chat);
        BrimetroChatActivity chat = AppDriver.open(BrimetroChatActivity.class);
        // A debounced button: a second after the last click, as a person's clicks are (AppDriver
        // starts each test with no last click).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppDriver.click(chat.findViewById(R.id.canWeChat));
        // The chat is returned only once member 2 is in the named chat room and marked joined.
        waitUntil("the doctor in the chat room", () -> {
            Signalling.Room room = app.signalling.room("chat", roomName);
            return room != null && room.members.containsKey(2) && room.members.get(2).joined;
        });
        return chat;
    }

    /** The patient's device joins the room; the doctor's screen shows it. */
    RemotePeer patientJoins(BrimetroChatActivity chat, String roomName) {
        // Joins the same room as user 1 with a new backend session. The doctor's list must then
        // show the join line.
        RemotePeer patient = new RemotePeer("chat", roomName, 1, app.backend.newSession(1), 2).join();
        waitUntil("the patient's join", () -> shown(chat.findViewById(R.id.swipe_container)).contains("Pat Jones joined"));
        return patient;
    }

    /** Fills the save form that ending the chat leads to, and saves. */
    static void saveSession(BrimetroChatActivity chat, String description) {
        // The save form appears only after the chat ends, so the wait checks for its title field
        // before anything is filled. Tags are given comma-separated.
        waitUntil("the save form", () -> chat.findViewById(R.id.title) != null);
        ((EditText) chat.findViewById(R.id.title)).setText("Knee check");
        ((EditText) chat.findViewById(R.id.description)).setText(description);
        ((EditText) chat.findViewById(R.id.tag)).setText("knee,follow-up");
        AppDriver.click(chat.findViewById(R.id.save));
    }

    @Test
    public void aChatWithACircleMemberCarriesMessagesBothWays() throws Exception {
        BrimetroChatActivity chat = startChat();
        RemotePeer patient = patientJoins(chat, "im-1");
        View list = chat.findViewById(R.id.swipe_container);
        ((EditText) chat.findViewById(R.id.edMessageBox)).setText("How is the knee?");
        AppDriver.click(chat.findViewById(R.id.sendMessage));
        // The text reaches the peer in a chat_message frame, under its message field.
        waitUntil("the message at the patient", () -> !patient.received("chat_message").isEmpty());
        assertEquals("How is the knee?", patient.received("chat_message").get(0).get("message").getAsString());
        // The reply is built from the peer's chatMessage frame with its text set, and it must
        // appear in the doctor's list.
        JsonObject reply = patient.frame("chatMessage");
        reply.addProperty("chatMessage", "Much better");
        patient.send(reply);
        waitUntil("the reply on screen", () -> shown(list).contains("Much better"));
        patient.leave();
        waitUntil("the patient's leave", () -> shown(list).contains("Pat Jones left"));
        // Afterwards, chat 1 lists user 1 as its first invitee, and the reply is stored with
        // sender 1.
        assertEquals(1, app.backend.table("chats", "id").get(1).getAsJsonArray("invitees").get(0)
                .getAsJsonObject().get("user_id").getAsInt());
        assertEquals("Much better", app.backend.table("chat_messages", "id").find("sender", 1).get("message").getAsString());
    }

    @Test
    public void anEndedChatIsSavedWithTitleDescriptionAndTags() throws Exception {
        BrimetroChatActivity chat = startChat();
        RemotePeer patient = patientJoins(chat, "im-1");
        ((EditText) chat.findViewById(R.id.edMessageBox)).setText("All done for today");
        AppDriver.click(chat.findViewById(R.id.sendMessage));
        waitUntil("the message at the patient", () -> !patient.received("chat_message").isEmpty());
        // Saving from the menu asks twice before the doctor leaves. Both dialogs get OK, and the
        // peer then receives participantLeft.
        Shadows.shadowOf(chat).clickMenuItem(R.id.save_session);
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the doctor's leave at the patient", () -> !patient.received("participantLeft").isEmpty());
        // An empty description is refused with a toast.
        saveSession(chat, "");
        assertEquals("Please fill mandatory details", ShadowToast.getTextOfLatestToast());
        // Enter makes chips of the tags; they stay with the form when the server refuses a save.
        chat.findViewById(R.id.tag).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ((EditText) chat.findViewById(R.id.title)).setText(" ");
        ((EditText) chat.findViewById(R.id.description)).setText("Swelling gone");
        // A title that is a single space gets past the form, and the server's refusal comes back
        // as a dialog. After it is answered, the title is set again and saved.
        AppDriver.click(chat.findViewById(R.id.save));
        AppDriver.answerDialog("The title is required.", DialogInterface.BUTTON_POSITIVE);
        ((EditText) chat.findViewById(R.id.title)).setText("Knee check");
        AppDriver.click(chat.findViewById(R.id.save));
        // A successful save returns to the dashboard. Chat 1 then holds the title, the tags and
        // active_flag false, and the description lands in the feed item for collaboration 1.
        AppDriver.awaitStarted(DashboardActivity.class);
        JsonObject saved = app.backend.table("chats", "id").get(1);
        assertEquals("Knee check", saved.get("title").getAsString());
        assertEquals("knee,follow-up", saved.get("tags").getAsString());
        assertEquals(false, saved.get("active_flag").getAsBoolean());
        assertEquals("Swelling gone", app.backend.table("feed", "id").find("collaboration_id", 1).get("description").getAsString());
    }

    @Test
    public void olderMessagesLoadAndMoreMembersAreInvited() throws Exception {
        // An earlier chat of the two, saved by the doctor.
        String doctorSession = app.backend.newSession(2);
        // The earlier chat is built over the backend's HTTP API: the doctor invites circle 1, the
        // patient accepts session 1, a peer in im-1 sends one message, and the doctor saves the
        // session.
        ChatJobTest.post(app.backend.url(), doctorSession, "api/im/invite", "{\"check\":false,\"private_circle\":\"1\",\"user_id\":\"2\"}");
        ChatJobTest.post(app.backend.url(), app.backend.newSession(1), "api/im/inviteresponse", "{\"action\":\"true\",\"im_session_id\":1,\"user_id\":1}");
        RemotePeer earlier = new RemotePeer("chat", "im-1", 1, app.backend.newSession(1), 2).join();
        JsonObject question = earlier.frame("chatMessage");
        question.addProperty("chatMessage", "Can I run again?");
        earlier.send(question);
        // Waits for the backend to store the message before the peer leaves.
        waitUntil("the earlier message kept", () -> app.backend.table("chat_messages", "id").all().size() == 1);
        earlier.leave();
        ChatJobTest.post(app.backend.url(), doctorSession, "api/im/savecollaboration", "{\"im_session_id\":1,\"user_id\":2,"
                + "\"private_circle\":1,\"title\":\"Running\",\"description\":\"Advice\",\"tags\":\"run\"}");

        // This is the second session, so its room is im-2.
        BrimetroChatActivity chat = startChat("im-2");
        patientJoins(chat, "im-2");
        // The previous-chat button loads the earlier session's message into the list.
        AppDriver.click(chat.findViewById(R.id.previousChat));
        waitUntil("the older message", () -> shown(chat.findViewById(R.id.swipe_container)).contains("Can I run again?"));

        // The invite entry starts InviteMembersActivity, and CirclesJobTest picks a member by name
        // and hands the result back to the chat.
        Shadows.shadowOf(chat).clickMenuItem(R.id.invite_other);
        Intent invite = AppDriver.awaitStarted(InviteMembersActivity.class);
        CirclesJobTest.handBack(chat, invite, CirclesJobTest.invite(invite, "Nora"));
        // Chat 2 must then list two invitees, and the backend must hold a Collaboration Chat push
        // for user 12.
        waitUntil("the invitation", () -> app.backend.table("chats", "id").get(2).getAsJsonArray("invitees").size() == 2);
        assertEquals("Collaboration Chat", app.backend.table("pushes", "id").find("user_id", 12).getAsJsonObject("data")
                .get("event_type").getAsString());
    }
}
