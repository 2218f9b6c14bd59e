/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: lists the
 * cameras and makes capturers for them.
 */
package org.webrtc;

/**
 * Lacks the library's getSupportedFormats method.
 */
public interface CameraEnumerator {

    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
