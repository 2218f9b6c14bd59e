/*
 * Audio-only variant of the peer connection client; it sends the local microphone stream and
 * leaves the call's video standard and circle type unused.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses;

import android.app.Activity;

import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.SurfaceViewRenderer;

/**
 * Peer connection of an audio call: sends the microphone only and asks for audio only.
 */
public class AudioPeerConnection extends PeerConnectionClient {

    AudioPeerConnection(Activity context, EglBase eglBase, SurfaceViewRenderer renderer) {
        super(context, eglBase, renderer);
    }

    /**
     * The videoStandard argument is ignored, so the offer always carries OfferToReceiveVideo
     * false.
     */
    public MediaConstraints offerConstraints(String videoStandard) {
        return offerConstraints(false);
    }

    /**
     * peerConnection must already exist through createPeerConnection, because the new stream is
     * added to it here.
     */
    public void initSendPeerWithAudioStreams(String videoStandard, String circleType) {
        addLocalAudioTrack();
        peerConnection.addStream(localStream);
    }

    /**
     * Disposes and clears only the audio source; a second call finds it null and does nothing.
     */
    public void stopCapture() {
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
    }
}
