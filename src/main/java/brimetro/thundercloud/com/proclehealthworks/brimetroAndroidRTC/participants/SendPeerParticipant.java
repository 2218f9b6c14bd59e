/*
 * Participant for the local user's outgoing connection. After the base builds the connection
 * client, the constructor starts local capture for the call type, and created offers and
 * candidates go to ISDPCallbacks without a user id. It exposes local audio and video toggles and
 * the camera error flag. It ignores incoming streams and replaces the base endCall with a
 * synchronous teardown that also releases capture and the factory.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants;

import android.app.Activity;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.RtpReceiver;
import org.webrtc.SessionDescription;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.ISDPCallbacks;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.AudioPeerConnection;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.AudioVideoPeerConnection;

public class SendPeerParticipant extends Participant {

    private ISDPCallbacks isdpCallbacks;

    public SendPeerParticipant(Activity context, CallUserDetails callUserDetails, ISDPCallbacks isdpCallbacks) {
        super(context, callUserDetails);
        // A call type value of "video" or "broadcast" gets audio and video streams, and any other
        // value is treated as audio only. The cast relies on the factory having built the matching
        // client class.
        if (callUserDetails.getCallType().value.equals("video") || callUserDetails.getCallType().value.equals("broadcast")) {
            ((AudioVideoPeerConnection) this.peerConnectionClient).initSendPeerWithStreams(callUserDetails.getVideoStandard(), callUserDetails.getCircleType());
        } else {
            ((AudioPeerConnection) this.peerConnectionClient).initSendPeerWithAudioStreams(callUserDetails.getVideoStandard(), callUserDetails.getCircleType());
        }
        this.isdpCallbacks = isdpCallbacks;
    }

    /**
     * Tears down only when the client, connection and factory are all non-null. The connection is
     * disposed and nulled, capture is stopped, and the factory is disposed last.
     */
    @Override
    public void endCall() {
        if (peerConnectionClient != null && peerConnectionClient.getPeerConnection() != null && peerConnectionClient.peerConnectionFactory != null) {
            peerConnectionClient.getPeerConnection().close();
            peerConnectionClient.getPeerConnection().dispose();
            peerConnectionClient.nullifyConnection();
            // Uses the same call-type test as the constructor, so stopCapture reaches the class
            // that started capture.
            if (userDetails.getCallType().value.equals("video") || userDetails.getCallType().value.equals("broadcast")) {
                ((AudioVideoPeerConnection) this.peerConnectionClient).stopCapture();
            } else {
                ((AudioPeerConnection) this.peerConnectionClient).stopCapture();
            }
            peerConnectionClient.peerConnectionFactory.dispose();
        }
    }

    @Override
    void onConnected() {

    }

    @Override
    void onChecking() {

    }

    @Override
    void onCompleted() {

    }

    @Override
    void onFailed() {

    }

    @Override
    void onClosed() {

    }

    @Override
    void onIceCandidateCreated(IceCandidate iceCandidate) {
        // Unlike the receiving side, candidates are reported without a user id.
        this.isdpCallbacks.onClientIceCandidateCreated(iceCandidate);
    }

    @Override
    void onOfferCreated(SessionDescription sessionDescription) {
        this.isdpCallbacks.onLocalOfferCreated(sessionDescription);
    }

    public void toggleLocalVideoStreamEnabled(boolean enabled) {
        this.peerConnectionClient.toggleLocalVideoStreamEnabled(enabled);
    }

    public void toggleLocalAudioStreamEnabled(boolean enabled) {
        this.peerConnectionClient.toggleLocalAudioStreamEnabled(enabled);
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

    }

    /**
     * Overrides the base, so no incoming stream is ever attached to this participant's renderer.
     */
    @Override
    public void onAddStream(MediaStream mediaStream) {

    }

    public boolean getCameraError() {
        return peerConnectionClient.getCameraError();
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }
}
