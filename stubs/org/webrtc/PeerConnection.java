/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: a peer
 * connection that negotiates in SDP text but moves no media. Offers and answers describe the
 * local streams and the receive constraints; a remote description announces the remote streams
 * it sends; once both descriptions are set, ICE goes CHECKING then CONNECTED. close() ends it
 * (CLOSED) and dispose() also releases the local streams and silences the observer. Everything
 * runs on the factory's signalling thread, and the observers are called there.
 */
package org.webrtc;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {

    public enum IceGatheringState {NEW, GATHERING, COMPLETE}

    public enum IceConnectionState {NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED}

    public enum PeerConnectionState {NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED}

    public enum SignalingState {STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED}

    /**
     * Lacks the library's onRemoveTrack, and this connection never calls onTrack, onRemoveStream,
     * onDataChannel, onIceCandidatesRemoved, onSelectedCandidatePairChanged or
     * onIceConnectionReceivingChange, which the library calls when those events happen.
     */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    /**
     * The library's builder also takes a list of URLs, a user name and a password; this one keeps
     * a single URL and no credentials.
     */
    public static class IceServer {
        public final List<String> urls;

        private IceServer(List<String> urls) {
            this.urls = urls;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;

            private Builder(String uri) {
                this.uri = uri;
            }

            public IceServer createIceServer() {
                return new IceServer(Collections.singletonList(uri));
            }
        }
    }

    /**
     * Holds only the server list; the library's configuration has many more settings, such as
     * sdpSemantics.
     */
    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final Pattern MSID = Pattern.compile("msid:(\\S+)\\s+(\\S+)");
    private static final Random RANDOM = new Random();

    private final PeerConnectionFactory factory;
    private Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();
    private final String sessionId = String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE);
    private final String iceUfrag = randomText(4);
    private final String icePwd = randomText(24);
    private int sdpVersion = 1;
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    public IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public IceGatheringState iceGatheringState() {
        return iceGatheringState;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    /**
     * Always returns true here, and the stream is added later on the signalling thread; the
     * library returns false at once when the connection is closed or already has the stream.
     */
    public boolean addStream(MediaStream stream) {
        factory.post(() -> {
            if (signalingState == SignalingState.CLOSED || localStreams.contains(stream)) {
                return;
            }
            localStreams.add(stream);
            if (observer != null) {
                observer.onRenegotiationNeeded();
            }
        });
        return true;
    }

    public void removeStream(MediaStream stream) {
        factory.post(() -> {
            if (localStreams.remove(stream) && observer != null && signalingState != SignalingState.CLOSED) {
                observer.onRenegotiationNeeded();
            }
        });
    }

    /**
     * A candidate is taken once a remote description is set and the connection is open; with no
     * real transport, it changes nothing further.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        return factory.call(() -> remoteDescription != null && signalingState != SignalingState.CLOSED);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        factory.post(() -> {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                return;
            }
            List<Section> sections = new ArrayList<>();
            addOfferSection(sections, MediaStreamTrack.AUDIO_TRACK_KIND, localTrack(true), wants(constraints, "OfferToReceiveAudio"));
            addOfferSection(sections, MediaStreamTrack.VIDEO_TRACK_KIND, localTrack(false), wants(constraints, "OfferToReceiveVideo"));
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, write(sections, "actpass")));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        factory.post(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called in wrong state: " + signalingState);
                return;
            }
            List<Section> sections = new ArrayList<>();
            for (Section offered : parse(remoteDescription.description)) {
                MediaStreamTrack track = localTrack(MediaStreamTrack.AUDIO_TRACK_KIND.equals(offered.kind));
                Section answer = new Section(offered.kind, offered.mid);
                answer.direction = direction(track != null && offered.receives(), offered.sends());
                answer.setTrack(answer.direction.startsWith("send") ? track : null, streamOf(track));
                sections.add(answer);
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, write(sections, "active")));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        factory.post(() -> {
            SignalingState next = nextState(description, true);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set local " + typeOf(description) + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            localDescription = description;
            changeSignaling(next);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            connectWhenNegotiated();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        factory.post(() -> {
            SignalingState next = nextState(description, false);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set remote " + typeOf(description) + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            // Only the leading v= is checked; the library parses the whole description and fails
            // on any malformed line.
            if (description.description == null || !description.description.startsWith("v=")) {
                sdpObserver.onSetFailure("Failed to set remote " + typeOf(description) + " sdp: Failed to parse SessionDescription.");
                return;
            }
            remoteDescription = description;
            changeSignaling(next);
            announceRemoteStreams(parse(description.description));
            sdpObserver.onSetSuccess();
            connectWhenNegotiated();
        });
    }

    /**
     * Only queued here, so signalingState() can still read the old state right after this returns;
     * the library's close() returns once the connection is closed.
     */
    public void close() {
        factory.post(this::closeNow);
    }

    public void dispose() {
        factory.post(() -> {
            closeNow();
            for (MediaStream stream : localStreams) {
                stream.dispose();
            }
            localStreams.clear();
            observer = null;
        });
    }

    private void closeNow() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        changeSignaling(SignalingState.CLOSED);
        changeIce(IceConnectionState.CLOSED);
        changeConnection(PeerConnectionState.CLOSED);
    }

    /**
     * The signalling state that setting this description leads to, or null where it can't be set.
     */
    private SignalingState nextState(SessionDescription description, boolean local) {
        if (description == null || signalingState == SignalingState.CLOSED) {
            return null;
        }
        if (description.type == SessionDescription.Type.OFFER) {
            SignalingState offering = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
            return signalingState == SignalingState.STABLE || signalingState == offering ? offering : null;
        }
        if (description.type == SessionDescription.Type.ANSWER) {
            SignalingState offered = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
            return signalingState == offered ? SignalingState.STABLE : null;
        }
        // Any other type fails here, while the library also accepts a provisional answer.
        return null;
    }

    private static String typeOf(SessionDescription description) {
        return description == null ? "null" : description.type.canonicalForm();
    }

    private void changeSignaling(SignalingState state) {
        signalingState = state;
        if (observer != null) {
            observer.onSignalingChange(state);
        }
    }

    private void changeIce(IceConnectionState state) {
        iceConnectionState = state;
        if (observer != null) {
            observer.onIceConnectionChange(state);
            observer.onStandardizedIceConnectionChange(state);
        }
    }

    private void changeConnection(PeerConnectionState state) {
        connectionState = state;
        if (observer != null) {
            observer.onConnectionChange(state);
        }
    }

    /**
     * One host candidate for the bundled transport, named by an mDNS host name (as browsers do)
     * rather than by an address.
     */
    private void gatherCandidates() {
        List<Section> sections = parse(localDescription.description);
        if (iceGatheringState != IceGatheringState.NEW || sections.isEmpty() || observer == null) {
            return;
        }
        // Gathering runs once per connection and ends inside the setLocalDescription task with one
        // candidate; the library gathers on its network threads, may find many candidates, and
        // gathers again on an ICE restart.
        iceGatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(iceGatheringState);
        String host = UUID.randomUUID() + ".local";
        int port = 49152 + RANDOM.nextInt(16384);
        String sdp = "candidate:" + (RANDOM.nextInt(Integer.MAX_VALUE)) + " 1 udp 2122260223 " + host + " " + port
                + " typ host generation 0 ufrag " + iceUfrag;
        observer.onIceCandidate(new IceCandidate(sections.get(0).mid, 0, sdp));
        iceGatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(iceGatheringState);
    }

    private void connectWhenNegotiated() {
        // Connected follows at once, with no candidates exchanged; the library connects only after
        // connectivity checks over exchanged candidates succeed, and can end in FAILED.
        if (localDescription != null && remoteDescription != null && signalingState == SignalingState.STABLE
                && iceConnectionState == IceConnectionState.NEW) {
            changeIce(IceConnectionState.CHECKING);
            changeConnection(PeerConnectionState.CONNECTING);
            changeIce(IceConnectionState.CONNECTED);
            changeConnection(PeerConnectionState.CONNECTED);
        }
    }

    /**
     * Every remote section that sends gives a remote track, grouped into streams by its msid.
     */
    private void announceRemoteStreams(List<Section> sections) {
        // Remote tracks are only ever added: a later description that stops sending leaves them in
        // place and reports nothing, where the library reports their removal.
        Map<MediaStream, List<MediaStreamTrack>> added = new LinkedHashMap<>();
        for (Section section : sections) {
            boolean audio = MediaStreamTrack.AUDIO_TRACK_KIND.equals(section.kind);
            if (!section.sends() || !(audio || MediaStreamTrack.VIDEO_TRACK_KIND.equals(section.kind))) {
                continue;
            }
            String streamId = section.streamId != null ? section.streamId : "default";
            String trackId = section.trackId != null ? section.trackId : streamId + (audio ? "a" : "v") + section.mid;
            MediaStream stream = remoteStreams.get(streamId);
            if (stream == null) {
                stream = new MediaStream(streamId);
                remoteStreams.put(streamId, stream);
            }
            if (hasTrack(stream, trackId)) {
                continue;
            }
            MediaStreamTrack track;
            if (audio) {
                AudioTrack audioTrack = new AudioTrack(trackId);
                stream.addTrack(audioTrack);
                track = audioTrack;
            } else {
                VideoTrack videoTrack = new VideoTrack(trackId);
                stream.addTrack(videoTrack);
                track = videoTrack;
            }
            if (!added.containsKey(stream)) {
                added.put(stream, new ArrayList<>());
            }
            added.get(stream).add(track);
        }
        if (observer == null) {
            return;
        }
        for (Map.Entry<MediaStream, List<MediaStreamTrack>> entry : added.entrySet()) {
            for (MediaStreamTrack track : entry.getValue()) {
                observer.onAddTrack(new RtpReceiver(track), new MediaStream[]{entry.getKey()});
            }
            observer.onAddStream(entry.getKey());
        }
    }

    private static boolean hasTrack(MediaStream stream, String trackId) {
        for (MediaStreamTrack track : stream.audioTracks) {
            if (track.id().equals(trackId)) {
                return true;
            }
        }
        for (MediaStreamTrack track : stream.videoTracks) {
            if (track.id().equals(trackId)) {
                return true;
            }
        }
        return false;
    }

    private MediaStreamTrack localTrack(boolean audio) {
        for (MediaStream stream : localStreams) {
            if (audio && !stream.audioTracks.isEmpty()) {
                return stream.audioTracks.get(0);
            }
            if (!audio && !stream.videoTracks.isEmpty()) {
                return stream.videoTracks.get(0);
            }
        }
        return null;
    }

    private MediaStream streamOf(MediaStreamTrack track) {
        for (MediaStream stream : localStreams) {
            if (stream.audioTracks.contains(track) || stream.videoTracks.contains(track)) {
                return stream;
            }
        }
        return null;
    }

    private void addOfferSection(List<Section> sections, String kind, MediaStreamTrack track, boolean receive) {
        if (track == null && !receive) {
            return;
        }
        Section section = new Section(kind, String.valueOf(sections.size()));
        section.direction = direction(track != null, receive);
        section.setTrack(track, streamOf(track));
        sections.add(section);
    }

    private static boolean wants(MediaConstraints constraints, String key) {
        if (constraints == null) {
            return false;
        }
        List<MediaConstraints.KeyValuePair> pairs = new ArrayList<>(constraints.mandatory);
        pairs.addAll(constraints.optional);
        for (MediaConstraints.KeyValuePair pair : pairs) {
            if (key.equalsIgnoreCase(pair.getKey())) {
                return "true".equalsIgnoreCase(pair.getValue());
            }
        }
        return false;
    }

    private static String direction(boolean send, boolean receive) {
        if (send) {
            return receive ? "sendrecv" : "sendonly";
        }
        return receive ? "recvonly" : "inactive";
    }

    /**
     * The library's description also carries a DTLS fingerprint and several codecs per section;
     * this text has no fingerprint and one codec per section.
     */
    private String write(List<Section> sections, String setup) {
        String address = InetAddress.getLoopbackAddress().getHostAddress();
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n")
                .append("o=- ").append(sessionId).append(' ').append(sdpVersion++).append(" IN IP4 ").append(address).append("\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n")
                .append("a=group:BUNDLE");
        for (Section section : sections) {
            sdp.append(' ').append(section.mid);
        }
        sdp.append("\r\n");
        for (Section section : sections) {
            boolean audio = MediaStreamTrack.AUDIO_TRACK_KIND.equals(section.kind);
            String payload = audio ? "111" : "96";
            sdp.append("m=").append(section.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n")
                    .append("c=IN IP4 ").append(address).append("\r\n")
                    .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                    .append("a=ice-pwd:").append(icePwd).append("\r\n")
                    .append("a=setup:").append(setup).append("\r\n")
                    .append("a=mid:").append(section.mid).append("\r\n")
                    .append("a=").append(section.direction).append("\r\n")
                    .append("a=rtcp-mux\r\n")
                    .append("a=rtpmap:").append(payload).append(audio ? " opus/48000/2" : " VP8/90000").append("\r\n");
            if (section.trackId != null) {
                sdp.append("a=msid:").append(section.streamId).append(' ').append(section.trackId).append("\r\n");
            }
        }
        return sdp.toString();
    }

    private static List<Section> parse(String sdp) {
        List<Section> sections = new ArrayList<>();
        Section section = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                int end = line.indexOf(' ');
                section = new Section(line.substring(2, end < 0 ? line.length() : end).toLowerCase(Locale.US),
                        String.valueOf(sections.size()));
                sections.add(section);
            } else if (section != null && line.startsWith("a=mid:")) {
                section.mid = line.substring(6).trim();
            } else if (section != null && line.matches("a=(sendrecv|sendonly|recvonly|inactive)\\s*")) {
                section.direction = line.substring(2).trim();
            } else if (section != null && section.trackId == null) {
                Matcher msid = MSID.matcher(line);
                if (msid.find()) {
                    section.streamId = msid.group(1);
                    section.trackId = msid.group(2);
                }
            }
        }
        return sections;
    }

    private static String randomText(int length) {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return text.toString();
    }

    /**
     * One media section (m= line) of a session description.
     */
    private static class Section {
        final String kind;
        String mid;
        String direction = "sendrecv";
        String streamId;
        String trackId;

        Section(String kind, String mid) {
            this.kind = kind;
            this.mid = mid;
        }

        boolean sends() {
            return direction.equals("sendrecv") || direction.equals("sendonly");
        }

        boolean receives() {
            return direction.equals("sendrecv") || direction.equals("recvonly");
        }

        void setTrack(MediaStreamTrack track, MediaStream stream) {
            if (track != null && stream != null) {
                trackId = track.id();
                streamId = stream.getId();
            }
        }
    }
}
