/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the receiving
 * side of one remote track, as handed to PeerConnection.Observer.onAddTrack.
 */
package org.webrtc;

public class RtpReceiver {

    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
