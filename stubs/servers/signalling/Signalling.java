/*
 * Stand-in for the call signalling server (R.string.KMS_SOCKET_URL, ws://localhost:8090/call): an
 * okhttp MockWebServer on this machine's loopback that upgrades /call to a WebSocket and speaks the
 * JSON frames (each with an "id") that the app sends and reads: SignalingServer with
 * BrimetroRTCManagerBaseHelper and the socketApis dto classes for calls (type "collaboration"), and
 * CirclesChatSignallingServer with BrimetroChatManager for chat rooms (type "chat"), which use the
 * same URL and the same registration and room messages. It keeps rooms of registered users (the
 * authToken must be a session of the backend stand-in), tells the others when someone joins or
 * leaves, relays chat messages, video status, extend requests and answers, ownership changes and
 * the end of a call. The media server is a plain stand-in: an SDP offer is answered with a plain
 * SDP text and one ICE candidate, and no media flows.
 */
package signalling;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Signalling {

    /** The port that KMS_SOCKET_URL names. */
    public static final int PORT = 8090;

    /** One user's connection in a room. */
    public static final class Member {
        public final int userId;
        public final JsonObject user;
        final WebSocket socket;
        public boolean joined;
        public boolean video = true;
        public String streamType;
        /** The ICE candidates the user's connections sent. */
        public final List<JsonObject> candidates = new ArrayList<>();

        Member(int userId, JsonObject user, WebSocket socket) {
            this.userId = userId;
            this.user = user;
            this.socket = socket;
        }
    }

    /** A call or chat room under its name. */
    public static final class Room {
        public final String type;
        public final String name;
        public int owner;
        public boolean ended;
        public long callStartTime;
        public final Map<Integer, Member> members = new LinkedHashMap<>();
        /** Chat messages as relayed: sender (user id) and message. */
        public final List<JsonObject> messages = new ArrayList<>();
        /** Every message of the room's users as it arrived, in order. */
        public final List<JsonObject> log = new ArrayList<>();

        Room(String type, String name, int owner) {
            this.type = type;
            this.name = name;
            this.owner = owner;
        }
    }

    private final Backend backend;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Room> rooms = new LinkedHashMap<>();

    public Signalling(Backend backend) {
        this.backend = backend;
    }

    public Signalling start() throws IOException {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/call")) {
                    return new MockResponse().withWebSocketUpgrade(new Connection());
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), PORT);
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public String url() {
        return "ws://localhost:" + PORT + "/call";
    }

    /** The room of that type ("collaboration" or "chat") and name, or null. */
    public synchronized Room room(String type, String name) {
        return rooms.get(type + "/" + name);
    }

    /** The call room of that name, or null. */
    public Room room(String name) {
        return room("collaboration", name);
    }

    /** The profile a room's users see of each other (the keys of UserResponse). */
    public static JsonObject userObject(JsonObject user, boolean video) {
        JsonObject object = new JsonObject();
        object.addProperty("id", user.get("userId").getAsInt());
        object.addProperty("full_name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
        object.addProperty("profile_path", user.has("profile_path") ? user.get("profile_path").getAsString() : "");
        object.addProperty("video_status", video ? 1 : 0);
        object.addProperty("user_roles", user.get("user_roles").getAsString());
        object.addProperty("user_pid", "PID" + user.get("userId").getAsInt());
        object.addProperty("user_org_id", user.get("org_id").getAsInt());
        return object;
    }

    private static JsonObject message(String id) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        return message;
    }

    private static JsonObject participant(String id, Member member) {
        JsonObject message = message(id);
        message.addProperty("user", String.valueOf(member.userId));
        message.addProperty("name", String.valueOf(member.userId));
        message.add("userObject", userObject(member.user, member.video));
        return message;
    }

    private static void send(Member member, JsonObject message) {
        member.socket.send(message.toString());
    }

    private static void others(Room room, Member from, JsonObject message) {
        for (Member member : room.members.values()) {
            if (member != from && member.joined) {
                send(member, message);
            }
        }
    }

    /** The media server's answer to an offer for the stream of user `name`, and its ICE candidate. */
    private static void answer(Member to, String name, String offer) {
        JsonObject answer = message("receiveVideoAnswer");
        answer.addProperty("name", name);
        // The answer is the offer text with the DTLS role set to active and only a=sendrecv turned
        // to recvonly, so an a=sendonly line is left as it is. The codecs, ports and fingerprint
        // stay those of the sender, where a media server would answer from its own endpoint.
        answer.addProperty("sdpAnswer", offer.replace("a=setup:actpass", "a=setup:active")
                .replace("a=sendrecv", "a=recvonly"));
        send(to, answer);
        JsonObject candidate = new JsonObject();
        // One fixed loopback host candidate goes out per offer or receiveVideoFrom, and the
        // candidates that clients send are only kept on the member. A media server gathers its own
        // candidates and uses the client's ones for connectivity checks.
        candidate.addProperty("candidate", "candidate:1 1 UDP 2122252543 127.0.0.1 40000 typ host");
        candidate.addProperty("sdpMid", "0");
        candidate.addProperty("sdpMLineIndex", 0);
        candidate.addProperty("__module__", "kurento");
        candidate.addProperty("__type__", "IceCandidate");
        JsonObject ice = message("iceCandidateCollaboration");
        ice.add("candidate", candidate);
        ice.addProperty("candidateOwnerId", Integer.parseInt(name));
        send(to, ice);
    }

    private final class Connection extends WebSocketListener {
        Room room;
        Member member;

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (Signalling.this) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                String id = frame.get("id").getAsString();
                if (id.equals("register")) {
                    register(socket, frame);
                    return;
                }
                if (member == null) {
                    return;
                }
                room.log.add(frame);
                switch (id) {
                    case "joinRoom":
                        join(frame);
                        break;
                    case "existingParticipants":
                    case "getExistingParticipants":
                        JsonArray data = new JsonArray();
                        for (Member other : room.members.values()) {
                            if (other != member && other.joined) {
                                data.add(participant("existingParticipants", other));
                            }
                        }
                        JsonObject existing = message("existingParticipants");
                        existing.add("data", data);
                        send(member, existing);
                        break;
                    case "receiveVideoFrom":
                        Member from = room.members.get(Integer.parseInt(frame.get("name").getAsString()));
                        if (from != null && from.joined) {
                            answer(member, String.valueOf(from.userId), frame.get("sdpOffer").getAsString());
                        }
                        break;
                    case "onIceCandidate":
                        member.candidates.add(frame);
                        break;
                    case "videoStatus":
                        member.video = frame.get("status").getAsBoolean();
                        JsonObject status = message("videoStatus");
                        status.addProperty("name", String.valueOf(member.userId));
                        status.addProperty("status", member.video);
                        others(room, member, status);
                        break;
                    case "sendConfVideoMessage":
                    case "chatMessage":
                        chat(frame.get(id.equals("chatMessage") ? "chatMessage" : "message").getAsString());
                        break;
                    case "extendCallRequest":
                        JsonObject request = message("extendCallRequest");
                        request.addProperty("name", String.valueOf(member.userId));
                        others(room, member, request);
                        break;
                    case "extendVideoPatientResponse":
                        Member receiver = room.members.get(Integer.parseInt(frame.get("receiver").getAsString()));
                        if (receiver != null) {
                            JsonObject response = message("extendVideoPatientResponse");
                            response.addProperty("name", String.valueOf(member.userId));
                            response.add("status", frame.get("status"));
                            send(receiver, response);
                            // An accepted charged extension is counted on the call's collaboration.
                            JsonObject collaboration = backend.table("collaborations", "id").find("room_name", room.name);
                            if (frame.get("status").getAsInt() == 1 && collaboration != null) {
                                int counted = collaboration.has("extend_counter") ? collaboration.get("extend_counter").getAsInt() : 0;
                                collaboration.addProperty("extend_counter", counted + 1);
                            }
                        }
                        break;
                    case "changeOwner":
                        if (member.userId == room.owner && frame.get("oldOwner").getAsInt() == room.owner
                                && room.members.containsKey(frame.get("newOwner").getAsInt())) {
                            room.owner = frame.get("newOwner").getAsInt();
                            JsonObject changed = message("ownerChanged");
                            changed.add("oldOwner", frame.get("oldOwner"));
                            changed.add("newOwner", frame.get("newOwner"));
                            others(room, member, changed);
                        }
                        break;
                    case "endCollaborationCall":
                        end(frame);
                        break;
                    default:
                        break;
                }
            }
        }

        private void register(WebSocket socket, JsonObject frame) {
            String type = frame.get("type").getAsString();
            Integer userId = backend.sessions.get(frame.has("authToken") ? frame.get("authToken").getAsString() : "");
            JsonObject reply = message("registrationResponse");
            if (userId == null || userId != frame.get("name").getAsInt() || !frame.has("room")) {
                reply.addProperty("success", false);
                socket.send(reply.toString());
                return;
            }
            String key = type + "/" + frame.get("room").getAsString();
            Room existing = rooms.get(key);
            if (existing == null || existing.ended) {
                existing = new Room(type, frame.get("room").getAsString(), frame.get("roomOwner").getAsInt());
                rooms.put(key, existing);
            }
            room = existing;
            Member previous = room.members.get(userId);
            member = new Member(userId, backend.users().get(userId), socket);
            room.members.put(userId, member);
            if (previous != null && userId == room.owner && type.equals("collaboration")) {
                others(room, member, message("ownerReconnect"));
            }
            reply.addProperty("success", true);
            reply.add("userObject", userObject(member.user, member.video));
            send(member, reply);
        }

        private void join(JsonObject frame) {
            member.joined = true;
            send(member, message("joinRoomResponse"));
            if (frame.has("sdpOffer")) {
                member.streamType = frame.has("streamType") ? frame.get("streamType").getAsString() : null;
                answer(member, String.valueOf(member.userId), frame.get("sdpOffer").getAsString());
            }
            others(room, member, participant("newParticipantArrived", member));
            long joined = room.members.values().stream().filter(m -> m.joined).count();
            if (room.type.equals("collaboration") && joined > 1) {
                if (room.callStartTime == 0) {
                    room.callStartTime = System.currentTimeMillis() / 1000L;
                }
                JsonObject start = message("setCallStartTime");
                start.addProperty("callStartTime", room.callStartTime);
                send(member, start);
                others(room, member, start);
            }
        }

        private void chat(String text) {
            JsonObject stored = new JsonObject();
            stored.addProperty("sender", member.userId);
            stored.addProperty("message", text);
            room.messages.add(stored);
            if (room.type.equals("chat")) {
                // The backend keeps a chat room's messages (ChatApi: older messages, transcripts).
                JsonObject row = stored.deepCopy();
                row.addProperty("collaboration_room_id", room.name);
                row.addProperty("date_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                backend.table("chat_messages", "id").insert(row);
            }
            JsonObject message;
            if (room.type.equals("chat")) {
                message = message("chat_message");
                message.add("userObject", userObject(member.user, member.video));
            } else {
                message = message("receiveConfVideoMessage");
                message.add("sender", userObject(member.user, member.video));
                message.addProperty("sender_name", String.valueOf(member.userId));
            }
            message.addProperty("message", text);
            for (Member to : room.members.values()) {
                if (to.joined) {
                    send(to, message);
                }
            }
        }

        /** The owner ends the call for all; with "save" the owner gets the data of the call notes. */
        private void end(JsonObject frame) {
            if (member.userId != room.owner) {
                return;
            }
            room.ended = true;
            others(room, member, message("endCollaborationCallResponse"));
            JsonObject reply = message("endCollaborationCallResponse");
            if (frame.has("save") && frame.get("save").getAsBoolean()) {
                JsonObject data = new JsonObject();
                data.add("collaboration_id", frame.get("collaboration_id"));
                data.addProperty("owner_id", member.userId);
                data.addProperty("media_type", member.streamType);
                data.add("media_files", new JsonArray());
                reply.add("data", data);
            }
            send(member, reply);
        }

        private void left() {
            synchronized (Signalling.this) {
                if (member == null || room.members.get(member.userId) != member) {
                    return;
                }
                room.members.remove(member.userId);
                if (room.ended) {
                    return;
                }
                others(room, member, participant("participantLeft", member));
                if (member.userId == room.owner && room.type.equals("collaboration")) {
                    others(room, member, message("ownerLeft"));
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
            left();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            left();
        }
    }
}
