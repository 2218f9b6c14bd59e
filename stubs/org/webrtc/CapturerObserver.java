/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: what a
 * capturer tells its video source when capture starts and stops (no frames are captured).
 */
package org.webrtc;

/**
 * Lacks the library's onFrameCaptured callback.
 */
public interface CapturerObserver {

    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
