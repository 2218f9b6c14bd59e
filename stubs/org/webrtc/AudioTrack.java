/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: an audio track
 * (no sound is captured or played).
 */
package org.webrtc;

/**
 * Lacks the library's setVolume.
 */
public class AudioTrack extends MediaStreamTrack {

    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }
}
