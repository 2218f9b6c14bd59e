/*
 * Lazily created single instance that only picks the client subclass; it holds no state, and each
 * call to createPeerConnection makes a new client, which builds its own org.webrtc factory.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses;

import android.app.Activity;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaType;

/**
 * Builds the peer connection client for a call type: audio calls get an AudioPeerConnection,
 * video and broadcast calls an AudioVideoPeerConnection.
 */
public class PeerConnectionFactory {

    private static PeerConnectionFactory peerConnectionFactory;

    private PeerConnectionFactory() {
    }

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static PeerConnectionFactory getInstance() {
        if (peerConnectionFactory == null) {
            peerConnectionFactory = new PeerConnectionFactory();
        }
        return peerConnectionFactory;
    }

    public PeerConnectionClient createPeerConnection(Activity context, EglBase eglBase, MediaType mediaType, SurfaceViewRenderer renderer) {
        // Only MediaType.AUDIO gets the audio-only client; every other value, null included, falls
        // through to the audio-video client.
        if (mediaType == MediaType.AUDIO) {
            return new AudioPeerConnection(context, eglBase, renderer);
        }
        return new AudioVideoPeerConnection(context, eglBase, renderer);
    }
}
