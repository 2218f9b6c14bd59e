/*
 * Base of a call's peer connection. Each instance initializes the org.webrtc library and builds
 * its own factory in the constructor; createPeerConnection then opens the connection, and the
 * subclasses fill the shared local stream and tracks. The fields are protected so that
 * AudioPeerConnection and AudioVideoPeerConnection can create sources and tracks from
 * peerConnectionFactory and attach them to localStream. The toggle methods mute or unmute a track
 * by its enabled flag without renegotiating.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses;

import android.app.Activity;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import java.util.ArrayList;

/**
 * One peer connection with its own org.webrtc factory, and the local tracks it sends.
 */
public class PeerConnectionClient {

    /**
     * Public and reassignable; null before createPeerConnection and after nullifyConnection.
     */
    public PeerConnection peerConnection;
    public org.webrtc.PeerConnectionFactory peerConnectionFactory;
    protected Activity context;
    protected EglBase eglBase;
    protected SurfaceViewRenderer renderer;
    protected MediaStream localStream;
    protected AudioSource audioSource;
    protected AudioTrack localAudioTrack;
    protected VideoTrack localVideoTrack;
    /**
     * Set only by a video subclass when no camera opens; stays false for audio calls.
     */
    protected boolean cameraError;

    PeerConnectionClient(Activity context, EglBase eglBase, SurfaceViewRenderer renderer) {
        this.context = context;
        this.eglBase = eglBase;
        this.renderer = renderer;
        // Library setup runs on every construction, and it has to come before the factory builder
        // is used.
        org.webrtc.PeerConnectionFactory.initialize(org.webrtc.PeerConnectionFactory.InitializationOptions.builder(context.getApplicationContext()).createInitializationOptions());
        peerConnectionFactory = org.webrtc.PeerConnectionFactory.builder().createPeerConnectionFactory();
    }

    public void createPeerConnection(PeerConnection.Observer observer) {
        // Passes an empty ICE server list; the observer receives the connection's events, such as
        // new local candidates.
        peerConnection = peerConnectionFactory.createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), observer);
    }

    public PeerConnection getPeerConnection() {
        return peerConnection;
    }

    /**
     * Only drops the reference; nothing here closes or disposes the connection.
     */
    public void nullifyConnection() {
        peerConnection = null;
    }

    /**
     * Adds the microphone track to the local stream.
     */
    protected void addLocalAudioTrack() {
        // Replaces any earlier stream; the subclasses call this first, so their video track can be
        // added to the same stream.
        localStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        localAudioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        localAudioTrack.setEnabled(true);
        localStream.addTrack(localAudioTrack);
    }

    /**
     * Audio is always requested; for example, receiveVideo false gives OfferToReceiveAudio "true"
     * and OfferToReceiveVideo "false".
     */
    protected MediaConstraints offerConstraints(boolean receiveVideo) {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(receiveVideo)));
        return constraints;
    }

    /**
     * Does nothing until a video track exists, as in audio calls or after a camera error.
     */
    public void toggleLocalVideoStreamEnabled(boolean enabled) {
        if (localVideoTrack != null) {
            localVideoTrack.setEnabled(enabled);
        }
    }

    /**
     * Does nothing before addLocalAudioTrack has run.
     */
    public void toggleLocalAudioStreamEnabled(boolean enabled) {
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(enabled);
        }
    }

    public boolean getCameraError() {
        return cameraError;
    }
}
