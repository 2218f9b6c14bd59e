/*
 * Sets up a sending peer connection that reports to one ISDPCallbacks and ties its connection
 * states to a BrimetroSelfAudioVideoRecordManager. The constructor opens audio-video or audio-only
 * send streams according to the call type. Checking starts the manager's initialize timer,
 * connected or failed stops it and reports success or failure, and closed calls
 * onConnectionCloseEndActivity. endCall closes the connection, stops capture and disposes the
 * factory.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants;

import android.app.Activity;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.RtpReceiver;
import org.webrtc.SessionDescription;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroSelfAudioVideoRecordManager;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.ISDPCallbacks;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.AudioPeerConnection;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.AudioVideoPeerConnection;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.PeerConnectionClient;

/**
 * Participant whose local offer and ICE candidates go back to its own ISDPCallbacks; connection
 * states drive a BrimetroSelfAudioVideoRecordManager.
 */
public class LoopBackParticipant extends Participant {

    private ISDPCallbacks isdpCallbacks;

    public LoopBackParticipant(Activity context, CallUserDetails userDetails,
                               ISDPCallbacks isdpCallbacks) {
        super(context, userDetails);

        // Only a call type whose value is exactly "video" sets up audio and video send streams;
        // every other type takes the audio-only path. The super constructor must have created a
        // matching AudioVideoPeerConnection or AudioPeerConnection, or the cast throws.
        if (userDetails.getCallType().value.equals("video"))
            ((AudioVideoPeerConnection) peerConnectionClient).initSendPeerWithStreams(userDetails.getVideoStandard(), userDetails.getCircleType());
        else
            ((AudioPeerConnection) peerConnectionClient).initSendPeerWithAudioStreams(userDetails.getVideoStandard(), userDetails.getCircleType());
        this.isdpCallbacks = isdpCallbacks;
    }

    @Override
    void onOfferCreated(SessionDescription sessionDescription) {
        isdpCallbacks.onLocalOfferCreated(sessionDescription);
    }

    @Override
    void onIceCandidateCreated(IceCandidate iceCandidate) {
        isdpCallbacks.onClientIceCandidateCreated(iceCandidate);
    }

    /**
     * The state callbacks cast isdpCallbacks to BrimetroSelfAudioVideoRecordManager, so only that
     * implementation may be passed in.
     */
    @Override
    void onChecking() {
        ((BrimetroSelfAudioVideoRecordManager) isdpCallbacks).startRecorderInitializeTimer();
    }

    /**
     * The timer started in onChecking is stopped before the manager's onCompleted runs, so
     * completion is reported when the connected state is reached.
     */
    @Override
    void onConnected() {
        ((BrimetroSelfAudioVideoRecordManager) isdpCallbacks).stopRecorderInitializeTimer();
        ((BrimetroSelfAudioVideoRecordManager) isdpCallbacks).onCompleted();
    }

    /**
     * Empty: the manager's onCompleted is called from onConnected, not here.
     */
    @Override
    void onCompleted() {
    }

    /**
     * Stops the timer as onConnected does, so either outcome ends it.
     */
    @Override
    void onFailed() {
        ((BrimetroSelfAudioVideoRecordManager) isdpCallbacks).stopRecorderInitializeTimer();
        ((BrimetroSelfAudioVideoRecordManager) isdpCallbacks).showDialogAndCloseConnection();
    }

    @Override
    void onClosed() {
        ((BrimetroSelfAudioVideoRecordManager) isdpCallbacks).onConnectionCloseEndActivity();
    }

    /**
     * Incoming streams, tracks and candidate removals are ignored; nothing here renders remote
     * media.
     */
    @Override
    public void onAddStream(MediaStream mediaStream) {

    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }

    public boolean getCameraError() {
        return peerConnectionClient.getCameraError();
    }

    @Override
    public void endCall() {
        // All three must be non-null, or the whole teardown, including stopping capture, is
        // skipped.
        if (peerConnectionClient != null &&
                peerConnectionClient.getPeerConnection() != null &&
                peerConnectionClient.peerConnectionFactory != null) {
            // The connection is closed and disposed, and capture stopped, before the factory that
            // created them is disposed.
            peerConnectionClient.getPeerConnection().close();
            peerConnectionClient.getPeerConnection().dispose();
            peerConnectionClient.nullifyConnection();

            // Uses the same "video" test and cast as the constructor, so capture is stopped on the
            // same client type that started it.
            if (userDetails.getCallType().value.equals("video"))
                ((AudioVideoPeerConnection) peerConnectionClient).stopCapture();
            else
                ((AudioPeerConnection) peerConnectionClient).stopCapture();
            peerConnectionClient.peerConnectionFactory.dispose();
        }
    }
}
