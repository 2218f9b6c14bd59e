/*
 * Stand-in for the self-recording media server (R.string.KMS_SELF_RECORD_SOCKET_URL,
 * ws://localhost:8092/record): an okhttp MockWebServer on this machine's loopback that upgrades
 * /record to a WebSocket and speaks the JSON frames (each with an "id") that
 * AudioVideoRecordSignallingServer and BrimetroSelfAudioVideoRecordManager send and read:
 * registerRecordingOwn (answered by existingParticipants), initRecordOwnAudioVideo (its SDP offer
 * answered by receiveVideoAnswer and one iceCandidate), onIceCandidate, recordAudioVideo,
 * audioVideoRecordingDone (answered by audioVideoRecordingDone with the recorded file's path) and
 * discardAudioVideoRecording. No media flows: the answer is a plain SDP text, and the recorded
 * file, served at its path, is empty.
 */
package signalling;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class RecordingServer {

    /** The port that KMS_SELF_RECORD_SOCKET_URL names. */
    public static final int PORT = 8092;

    /** One registered recorder and what became of its recording. */
    public static final class Recording {
        public final String owner;
        public final int recordId;
        public String mediaType;
        public String sdpOffer;
        /** registered, negotiated, recording, done or discarded. */
        public String state = "registered";
        public String path;
        public final List<JsonObject> candidates = new ArrayList<>();

        Recording(String owner, int recordId) {
            this.owner = owner;
            this.recordId = recordId;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Recording> recordings = new ArrayList<>();

    public RecordingServer start() throws IOException {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/record")) {
                    return new MockResponse().withWebSocketUpgrade(new Connection());
                }
                for (Recording recording : recordings()) {
                    if ("done".equals(recording.state) && recording.path.endsWith(request.getPath())) {
                        return new MockResponse().setHeader("Content-Type", recording.mediaType + "/webm");
                    }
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

    /** Every recorder registered so far, in order. */
    public synchronized List<Recording> recordings() {
        return new ArrayList<>(recordings);
    }

    private static JsonObject message(String id) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        return message;
    }

    private final class Connection extends WebSocketListener {
        Recording recording;

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (RecordingServer.this) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                String id = frame.get("id").getAsString();
                if (id.equals("registerRecordingOwn")) {
                    recording = new Recording(frame.get("name").getAsString(), frame.get("recordId").getAsInt());
                    recordings.add(recording);
                    JsonObject existing = message("existingParticipants");
                    existing.add("data", new com.google.gson.JsonArray());
                    socket.send(existing.toString());
                    return;
                }
                if (id.equals("discardAudioVideoRecording")) {
                    for (Recording old : recordings) {
                        if (old.owner.equals(frame.get("ownerName").getAsString()) && !"done".equals(old.state)) {
                            old.state = "discarded";
                        }
                    }
                    return;
                }
                if (recording == null) {
                    return;
                }
                switch (id) {
                    case "initRecordOwnAudioVideo":
                        recording.sdpOffer = frame.get("sdpOffer").getAsString();
                        recording.state = "negotiated";
                        JsonObject answer = message("receiveVideoAnswer");
                        answer.addProperty("name", recording.owner);
                        // The answer is the offer's own text with the DTLS role set to active and
                        // each sendrecv or sendonly direction turned to recvonly. Its codecs,
                        // ports and fingerprint are therefore the client's. A WebRTC media server
                        // would build its answer from its own endpoint.
                        answer.addProperty("sdpAnswer", recording.sdpOffer.replace("a=setup:actpass", "a=setup:active")
                                .replaceAll("a=(sendrecv|sendonly)", "a=recvonly"));
                        socket.send(answer.toString());
                        JsonObject candidate = new JsonObject();
                        // A single fixed loopback host candidate is sent for each offer, and the
                        // client's onIceCandidate frames are only stored. A media server gathers
                        // candidates of its own and checks connectivity against the client's.
                        candidate.addProperty("candidate", "candidate:1 1 UDP 2122252543 127.0.0.1 40000 typ host");
                        candidate.addProperty("sdpMid", "0");
                        candidate.addProperty("sdpMLineIndex", 0);
                        JsonObject ice = message("iceCandidate");
                        ice.add("candidate", candidate);
                        socket.send(ice.toString());
                        break;
                    case "onIceCandidate":
                        recording.candidates.add(frame);
                        break;
                    case "recordAudioVideo":
                        recording.mediaType = frame.get("mediaType").getAsString();
                        recording.state = "recording";
                        break;
                    case "audioVideoRecordingDone":
                        if ("recording".equals(recording.state)) {
                            recording.state = "done";
                            recording.path = "http://localhost:" + PORT + "/recordings/" + recording.owner + "-"
                                    + recording.recordId + ".webm";
                        }
                        JsonObject done = message("audioVideoRecordingDone");
                        done.addProperty("path", recording.path);
                        socket.send(done.toString());
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }
    }
}
