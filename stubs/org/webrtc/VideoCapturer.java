/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: a camera or
 * screen capturer.
 */
package org.webrtc;

import android.content.Context;

/**
 * WebRTC's interface also has changeCaptureFormat, which this one lacks.
 */
public interface VideoCapturer {

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    boolean isScreencast();
}
