/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the microphone
 * as a source (nothing is recorded).
 */
package org.webrtc;

public class AudioSource extends MediaSource {

    AudioSource() {
    }
}
