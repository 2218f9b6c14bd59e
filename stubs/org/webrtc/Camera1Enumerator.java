/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the device. It
 * offers one front and one back camera; their capturers open and close the camera (telling the
 * events handler and the capturer observer) but deliver no frames.
 */
package org.webrtc;

import android.content.Context;

public class Camera1Enumerator implements CameraEnumerator {

    private static final String FRONT = "Camera 1, Facing front";
    private static final String BACK = "Camera 0, Facing back";

    public Camera1Enumerator() {
    }

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        // Always these two names; the library lists the device's actual cameras.
        return new String[]{FRONT, BACK};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT.equals(deviceName);
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return BACK.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // An unknown name gives null here; the library's capturer throws IllegalArgumentException.
        if (!FRONT.equals(deviceName) && !BACK.equals(deviceName)) {
            return null;
        }
        return new Capturer(deviceName, eventsHandler);
    }

    private static class Capturer implements CameraVideoCapturer {
        private final String deviceName;
        private final CameraEventsHandler eventsHandler;
        private CapturerObserver capturerObserver;
        private boolean capturing;

        Capturer(String deviceName, CameraEventsHandler eventsHandler) {
            this.deviceName = deviceName;
            this.eventsHandler = eventsHandler;
        }

        @Override
        public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
            this.capturerObserver = capturerObserver;
        }

        @Override
        public synchronized void startCapture(int width, int height, int framerate) {
            if (capturing) {
                return;
            }
            capturing = true;
            if (eventsHandler != null) {
                eventsHandler.onCameraOpening(deviceName);
            }
            // Reported at once on the calling thread; the library opens the camera on its own
            // thread and reports there.
            capturerObserver.onCapturerStarted(true);
        }

        @Override
        public synchronized void stopCapture() {
            if (!capturing) {
                return;
            }
            capturing = false;
            capturerObserver.onCapturerStopped();
            if (eventsHandler != null) {
                eventsHandler.onCameraClosed();
            }
        }

        @Override
        public void dispose() {
            stopCapture();
        }

        @Override
        public boolean isScreencast() {
            return false;
        }
    }
}
