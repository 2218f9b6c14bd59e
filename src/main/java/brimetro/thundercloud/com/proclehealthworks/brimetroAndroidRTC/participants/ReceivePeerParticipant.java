/*
 * Participant for a remote peer whose media is received. Locally gathered ICE candidates and
 * created offers go through ISDPCallbacks tagged with this peer's user id, so the listener can
 * route them per peer. Every other hook, and the track and candidate-removal callbacks, do
 * nothing, and remote video is shown by the base onAddStream.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants;

import android.app.Activity;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.RtpReceiver;
import org.webrtc.SessionDescription;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.ISDPCallbacks;

public class ReceivePeerParticipant extends Participant {
    private ISDPCallbacks isdpCallbacks;

    public ReceivePeerParticipant(Activity context, CallUserDetails callUserDetails, ISDPCallbacks isdpCallbacks) {
        super(context, callUserDetails);
        this.isdpCallbacks = isdpCallbacks;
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
        // Uses the ...ForId variant so the candidate is tied to this peer's user id.
        this.isdpCallbacks.onOtherClientIceCandidateCreatedForId(iceCandidate, getUserDetails().getUserId());
    }

    @Override
    void onOfferCreated(SessionDescription sessionDescription) {
        this.isdpCallbacks.onRemoteOfferCreated(sessionDescription, userDetails.getUserId());
    }



    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }

}
