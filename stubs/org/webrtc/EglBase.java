/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the shared
 * drawing context that renderers and codecs are set up with. Nothing is drawn with it here.
 */
package org.webrtc;

public interface EglBase {

    interface Context {
    }

    /**
     * No EGL context is made, unlike the library's create().
     */
    static EglBase create() {
        final Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
