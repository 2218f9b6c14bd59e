/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the texture a
 * camera capturer would draw into; here it only names its thread.
 */
package org.webrtc;

public class SurfaceTextureHelper {

    private final String threadName;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public void dispose() {
    }

    @Override
    public String toString() {
        return threadName;
    }
}
