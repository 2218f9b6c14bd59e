/*
 * Stand-in for the other participant's device in a call or chat room: since Robolectric runs one
 * app, a test drives this second client directly over the signalling socket
 * (R.string.KMS_SOCKET_URL). It speaks the app's own messages (those of
 * BrimetroRTCManagerBaseHelper for calls, BrimetroChatManager for chat) and keeps every frame the
 * server sends it.
 */
package signalling;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class RemotePeer extends WebSocketListener {

    public final int userId;
    private final String type;
    private final String room;
    private final WebSocket socket;
    /** Every frame received, in order. */
    public final List<JsonObject> received = new ArrayList<>();

    /** Connects and registers in the room as the user of that session key. */
    public RemotePeer(String type, String room, int userId, String sessionKey, int roomOwner) {
        this.userId = userId;
        this.type = type;
        this.room = room;
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        socket = client.newWebSocket(new Request.Builder().url("ws://localhost:" + Signalling.PORT + "/call").build(), this);
        JsonObject register = frame("register");
        register.addProperty("name", userId);
        register.addProperty("authToken", sessionKey);
        register.addProperty("roomOwner", roomOwner);
        send(register);
    }

    public JsonObject frame(String id) {
        JsonObject frame = new JsonObject();
        frame.addProperty("id", id);
        frame.addProperty("type", type);
        frame.addProperty("sender", userId);
        frame.addProperty("room", room);
        return frame;
    }

    public void send(JsonObject frame) {
        socket.send(frame.toString());
    }

    /** Joins the room (a call with a plain SDP offer) and asks for the users already in it. */
    public RemotePeer join() {
        JsonObject join = frame("joinRoom");
        if (type.equals("collaboration")) {
            join.addProperty("sdpOffer", "v=0\r\no=- 2 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=sendrecv\r\n");
            join.addProperty("streamType", "video");
        }
        send(join);
        JsonObject existing = frame(type.equals("chat") ? "getExistingParticipants" : "existingParticipants");
        existing.addProperty("user", String.valueOf(userId));
        send(existing);
        return this;
    }

    /** The frames received with that id. */
    public synchronized List<JsonObject> received(String id) {
        List<JsonObject> frames = new ArrayList<>();
        for (JsonObject frame : received) {
            if (frame.get("id").getAsString().equals(id)) {
                frames.add(frame);
            }
        }
        return frames;
    }

    public void leave() {
        socket.close(1000, null);
    }

    @Override
    public synchronized void onMessage(WebSocket webSocket, String text) {
        received.add(JsonParser.parseString(text).getAsJsonObject());
    }
}
