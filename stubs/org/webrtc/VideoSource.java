/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the camera (or
 * screen) as a source that a VideoCapturer reports to.
 */
package org.webrtc;

public class VideoSource extends MediaSource {

    private final boolean isScreencast;
    /**
     * This observer ignores both events, whereas WebRTC's source passes the capturer's start, stop
     * and frames to its native source.
     */
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
        }

        @Override
        public void onCapturerStopped() {
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public boolean isScreencast() {
        return isScreencast;
    }
}
