/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: what a peer
 * connection tells about creating and setting session descriptions.
 */
package org.webrtc;

public interface SdpObserver {

    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
