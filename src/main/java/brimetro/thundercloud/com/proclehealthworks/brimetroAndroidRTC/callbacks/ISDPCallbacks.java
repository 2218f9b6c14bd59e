/*
 * Receives SDP and ICE results: the local offer and local candidates, and a remote offer or
 * candidate tagged with a call id.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface ISDPCallbacks {
    void onLocalOfferCreated(SessionDescription sessionDescription);

    void onRemoteOfferCreated(SessionDescription sessionDescription, String callId);

    void onClientIceCandidateCreated(IceCandidate clientIceCandidate);

    void onOtherClientIceCandidateCreatedForId(IceCandidate iceCandidate, String callId);
}
