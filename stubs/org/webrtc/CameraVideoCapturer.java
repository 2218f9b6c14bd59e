/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: a camera
 * capturer and the events it reports about its camera.
 */
package org.webrtc;

/**
 * Lacks the library's switchCamera and other camera-control methods.
 */
public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }
}
