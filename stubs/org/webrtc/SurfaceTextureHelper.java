/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the texture a
 * camera capturer would draw into; no frames are drawn here.
 */
package org.webrtc;

public class SurfaceTextureHelper {

    private SurfaceTextureHelper() {
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        // No thread or texture is made here, and the result is never null; WebRTC's create starts
        // a thread of this name with its own EGL context and returns null if that fails.
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
