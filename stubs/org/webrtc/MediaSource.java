/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the source a
 * local track is made from.
 */
package org.webrtc;

public class MediaSource {

    public enum State {
        INITIALIZING, LIVE, ENDED, MUTED
    }

    private volatile State state = State.LIVE;

    public State state() {
        return state;
    }

    /**
     * Here state() then reads ENDED; the library's throws.
     */
    public void dispose() {
        state = State.ENDED;
    }
}
