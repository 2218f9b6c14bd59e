/*
 * Wraps one call peer: a WebRTC peer connection plus an inflated tile that renders that peer's
 * video and shows a name, photo or mute overlay. The constructor builds the renderer and the
 * connection client, then registers this object as both PeerConnection observer and SDP observer,
 * so connection state, ICE candidates, created SDP and remote streams all arrive at the callbacks
 * here. Subclasses fill the abstract hooks that carry offers and candidates to signalling.
 * createSDPOffer starts negotiation and setRemoteSDPOffer applies the peer's description. ICE
 * failure, or a repeated renegotiation request, triggers a reconnect through BrimetroRTCManager.
 * The update*Ui methods choose the layout for each call type and decide between full name and
 * patient id.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DebugLog;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManagerBaseHelper;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.AudioPeerConnection;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.AudioVideoPeerConnection;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.PeerConnectionClient;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses.PeerConnectionFactory;

/**
 * Implements both observers so one object receives connection events and the results of its own
 * createOffer, setLocalDescription and setRemoteDescription calls.
 */
public abstract class Participant implements PeerConnection.Observer, SdpObserver {
    /**
     * Root of the inflated tile. Its tag is set to the user id, and every update*Ui method finds
     * its child views through it.
     */
    protected ViewGroup userCallView;
    protected SurfaceViewRenderer remoteStreamRenderer;
    protected PeerConnectionClient peerConnectionClient;
    protected CallUserDetails userDetails;
    /**
     * Each participant creates its own EGL context, and both the renderer and the connection
     * client are initialised with it.
     */
    private EglBase eglBase;
    /**
     * Used to post the video sink attachment to the UI thread.
     */
    private Activity context;
    /**
     * Static, so one count is shared by every Participant, and each constructor resets it to zero.
     * onRenegotiationNeeded uses it to skip the first request.
     */
    private static int counter;

    public Participant(Activity context, CallUserDetails callUserDetails) {
        this.context = context;
        this.userDetails = callUserDetails;
        eglBase = EglBase.create();
        // Inflated with a null parent, so whoever shows the tile must add userCallView to a
        // container itself.
        FrameLayout surfaceLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.video_render_view, null, false);
        userCallView = surfaceLayout;
        remoteStreamRenderer = surfaceLayout.findViewById(R.id.gl_surface_view);
        remoteStreamRenderer.setZOrderMediaOverlay(true);
        remoteStreamRenderer.setEnableHardwareScaler(false /* enabled */);
        // init must run before frames reach the renderer. Doing it here, before the connection
        // exists, means video attached later by onAddStream has a ready surface.
        remoteStreamRenderer.init(eglBase.getEglBaseContext(), null);
        remoteStreamRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        // The factory picks the client class from the call type. createSDPOffer and
        // SendPeerParticipant cast to AudioPeerConnection or AudioVideoPeerConnection on the same
        // basis, and a mismatched class would throw ClassCastException.
        peerConnectionClient = PeerConnectionFactory.getInstance().createPeerConnection(context, eglBase, userDetails.getCallType(), remoteStreamRenderer);
        userCallView.setTag(callUserDetails.getUserId());
        // Registers this object as the observer, so all PeerConnection callbacks below run on it.
        peerConnectionClient.createPeerConnection(this);
        counter = 0;

    }

    /**
     * Hooks called from onIceConnectionChange for CHECKING, CONNECTED, COMPLETED, FAILED and
     * CLOSED.
     */
    abstract void onConnected();

    abstract void onChecking();

    abstract void onCompleted();

    abstract void onFailed();

    abstract void onClosed();

    /**
     * Receives both locally gathered candidates (from onIceCandidate) and remote ones passed to
     * addIceCandidate.
     */
    abstract void onIceCandidateCreated(IceCandidate iceCandidate);

    /**
     * Called after the created description has been handed to setLocalDescription, so subclasses
     * can signal it.
     */
    abstract void onOfferCreated(SessionDescription sessionDescription);

    /**
     * Applies a candidate from the remote side, then also passes it to onIceCandidateCreated, so
     * subclasses forward it along the same path as local candidates.
     */
    public void addIceCandidate(IceCandidate iceCandidate) {
        this.peerConnectionClient.getPeerConnection().addIceCandidate(iceCandidate);
        this.onIceCandidateCreated(iceCandidate);
    }


    /**
     * close() runs on a new thread, so endCall returns without waiting for it. SendPeerParticipant
     * replaces this with a synchronous teardown.
     */
    public void endCall() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                peerConnectionClient.getPeerConnection().close();
            }
        }).start();

    }

    @Override
    public void onCreateFailure(String s) {

    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {
        PeerConnection.Observer.super.onTrack(transceiver);
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        PeerConnection.Observer.super.onConnectionChange(newState);

    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {

    }

    @Override
    public void onRenegotiationNeeded() {
        // Example: after a constructor runs, counter is 0, so the first request only raises it to
        // 1. Every later request, from any participant until the next construction, calls
        // reconnectCall.
        if (counter != 0) {
            reconnectCall();
        }
        counter++;

    }

    @Override
    public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
    }

    @Override
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
        PeerConnection.Observer.super.onStandardizedIceConnectionChange(newState);
    }

    @Override
    public void onSetFailure(String s) {

    }

    @Override
    public void onSetSuccess() {

    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The local description uses this object as observer, and its onSetSuccess and
        // onSetFailure do nothing. Since createSDPOffer only creates offers, this path carries
        // offers to the subclass.
        peerConnectionClient.getPeerConnection().setLocalDescription(this, sessionDescription);
        onOfferCreated(sessionDescription);
    }


    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        // NEW and DISCONNECTED cause no action. FAILED is the only state that also reconnects,
        // after the subclass hook runs.
        switch (iceConnectionState) {
            case NEW:
                break;
            case CHECKING:
                onChecking();
                break;
            case CONNECTED:
                onConnected();
                break;
            case COMPLETED:
                onCompleted();
                break;
            case FAILED:
                onFailed();
                reconnectCall();
                break;
            case DISCONNECTED:
                break;
            case CLOSED:
                onClosed();
                break;
        }
        // Logged for every state, including those with no action.
        DebugLog.log(iceConnectionState.toString());
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        switch (iceGatheringState) {
            case NEW:
                break;
            case GATHERING:
                break;
            case COMPLETE:
                break;
        }

    }

    /**
     * Locally gathered candidates are passed to onIceCandidateCreated so the subclass can signal
     * them to the remote peer.
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        onIceCandidateCreated(iceCandidate);
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

    }

    @Override
    public void onAddStream(final MediaStream mediaStream) {
        // A stream is displayed only with at most one audio track and exactly one video track.
        // Example: 1 audio and 1 video is attached, while 1 audio and 0 video, or 2 video tracks,
        // leave the renderer untouched.
        if (mediaStream.audioTracks.size() <= 1 && mediaStream.videoTracks.size() <= 1) {
            if (mediaStream.videoTracks.size() == 1 && this.remoteStreamRenderer != null) {
                // The callback arrives on a WebRTC thread, so the sink is attached on the UI
                // thread through VideoSinkAttacher.
                context.runOnUiThread(new VideoSinkAttacher(this, mediaStream));
            }
        }
    }

    public void createSDPOffer() {
        // Offer constraints come from the client class matching the call type, with BROADCAST
        // sharing the VIDEO path. The result arrives in onCreateSuccess.
        switch (userDetails.getCallType()) {
            case AUDIO:
                this.peerConnectionClient.getPeerConnection().createOffer(this,
                        ((AudioPeerConnection) this.peerConnectionClient).offerConstraints(userDetails.getVideoStandard()));
                break;
            case BROADCAST:
            case VIDEO:
                this.peerConnectionClient.getPeerConnection().createOffer(this,
                        ((AudioVideoPeerConnection) this.peerConnectionClient).offerConstraints(userDetails.getVideoStandard()));
                break;
        }
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {

    }

    @Override
    public boolean equals(Object in) {
        // Two participants are equal when their user ids are equal, whatever their subclass or
        // call type. A null user id on this side throws NullPointerException.
        if (in instanceof Participant) {
            Participant obj = (Participant) in;
            return getUserDetails().getUserId().equals(obj.getUserDetails().getUserId());
        }
        return false;
    }

    public void setRemoteSDPOffer(SessionDescription description) {
        // A null description leads to a reconnect. A description with null SDP text only calls
        // onFailed. Otherwise it is applied with this object as observer, whose success and
        // failure callbacks are empty.
        if (description != null) {
            if (description.description != null) {
                this.peerConnectionClient.getPeerConnection().setRemoteDescription(this, description);
            } else {
                onFailed();
            }
        } else {
            reconnectCall();
        }
    }

    private void reconnectCall() {
        // If the manager has no instance, the reconnect request is silently dropped.
        BrimetroRTCManagerBaseHelper baseHelper = BrimetroRTCManager.getInstance();
        if (baseHelper != null) {
            baseHelper.reconnect();
        }
    }

    public PeerConnectionClient getPeerConnectionClient() {
        return peerConnectionClient;
    }

    public CallUserDetails getUserDetails() {
        return userDetails;
    }

    public SurfaceViewRenderer getRemoteStreamRenderer() {
        return remoteStreamRenderer;
    }

    public void setRemoteStreamRenderer(SurfaceViewRenderer remoteStreamRenderer) {
        this.remoteStreamRenderer = remoteStreamRenderer;
    }

    public ViewGroup getUserCallView() {
        return userCallView;
    }

    public void setUserCallView(ViewGroup userCallView) {
        this.userCallView = userCallView;
    }

    /**
     * Shows the mute overlay. isTop selects the top name label with the bigger placeholder, or the
     * bottom label with the smaller one. The maxmin control and the video surface are always
     * hidden.
     */
    public void showMuteUi(boolean isTop) {
        userCallView.findViewById(R.id.muteUi).setVisibility(View.VISIBLE);
        ImageView ivProfile = userCallView.findViewById(R.id.iv_profile_self);
        if (isTop) {
            // Full name and photo are shown unless all four fail. Example: a patient viewer
            // looking at another patient-role user who is not shared fails every test and gets the
            // else branch.
            if (!SessionPreferences.getInstance().isPatient() || userDetails.getUserId().equals(SessionPreferences.getInstance().getUserId()) || !AppUtils.isPatientRole(userDetails.getUserRoles()) || userDetails.isShared()) {
                new ImageLoader().loadUploadedImage(ivProfile, userDetails.getProfilePath(), R.drawable.ic_profile_bigger, 0, false);
                ((TextView) userCallView.findViewById(R.id.mutetopName)).setText(userDetails.getFullName());
            } else {
                // An empty path with the placeholder drawable, so only the placeholder appears,
                // next to the patient id.
                new ImageLoader().loadUploadedImage(ivProfile, "", R.drawable.ic_profile_bigger, 0, false);
                ((TextView) userCallView.findViewById(R.id.mutetopName)).setText(userDetails.getPid());
            }
            userCallView.findViewById(R.id.mutetopName).setVisibility(View.VISIBLE);
            userCallView.findViewById(R.id.maxmin).setVisibility(View.GONE);
            userCallView.findViewById(R.id.muteBottomName).setVisibility(View.GONE);
        } else {
            if (!SessionPreferences.getInstance().isPatient() || userDetails.getUserId().equals(SessionPreferences.getInstance().getUserId()) || !AppUtils.isPatientRole(userDetails.getUserRoles()) || userDetails.isShared()) {
                new ImageLoader().loadUploadedImage(ivProfile, userDetails.getProfilePath(), R.drawable.ic_profile_smaller, 0, false);
                ((TextView) userCallView.findViewById(R.id.muteBottomName)).setText(userDetails.getFullName());
            } else {
                new ImageLoader().loadUploadedImage(ivProfile, "", R.drawable.ic_profile_smaller, 0, false);
                ((TextView) userCallView.findViewById(R.id.muteBottomName)).setText(userDetails.getPid());
            }
            userCallView.findViewById(R.id.maxmin).setVisibility(View.GONE);
            userCallView.findViewById(R.id.muteBottomName).setVisibility(View.VISIBLE);
            userCallView.findViewById(R.id.mutetopName).setVisibility(View.GONE);
        }
        // Hidden so the overlay replaces the video; hideMuteUi restores it.
        userCallView.findViewById(R.id.gl_surface_view).setVisibility(View.GONE);
    }

    /**
     * Leaves the name labels and profile image as showMuteUi set them, so a later showMuteUi call
     * resets them.
     */
    public void hideMuteUi() {
        userCallView.findViewById(R.id.muteUi).setVisibility(View.GONE);
        userCallView.findViewById(R.id.maxmin).setVisibility(View.VISIBLE);
        userCallView.findViewById(R.id.gl_surface_view).setVisibility(View.VISIBLE);
    }

    /**
     * Same overlay, name rule and placeholder sizes as showMuteUi, but the video surface
     * visibility is left as it is.
     */
    void updateAudioUi(boolean isTop) {
        userCallView.findViewById(R.id.muteUi).setVisibility(View.VISIBLE);
        ImageView ivProfile = userCallView.findViewById(R.id.iv_profile_self);
        if (isTop) {
            userCallView.findViewById(R.id.maxmin).setVisibility(View.GONE);
            userCallView.findViewById(R.id.mutetopName).setVisibility(View.VISIBLE);
            userCallView.findViewById(R.id.muteBottomName).setVisibility(View.GONE);
            if (!SessionPreferences.getInstance().isPatient() || userDetails.getUserId().equals(SessionPreferences.getInstance().getUserId()) || !AppUtils.isPatientRole(userDetails.getUserRoles()) || userDetails.isShared()) {
                ((TextView) userCallView.findViewById(R.id.mutetopName)).setText(userDetails.getFullName());
                new ImageLoader().loadUploadedImage(ivProfile, userDetails.getProfilePath(), R.drawable.ic_profile_bigger, 0, false);
            } else {
                ((TextView) userCallView.findViewById(R.id.mutetopName)).setText(userDetails.getPid());
                new ImageLoader().loadUploadedImage(ivProfile, "", R.drawable.ic_profile_bigger, 0, false);
            }
        } else {
            userCallView.findViewById(R.id.maxmin).setVisibility(View.GONE);
            userCallView.findViewById(R.id.muteBottomName).setVisibility(View.VISIBLE);
            userCallView.findViewById(R.id.mutetopName).setVisibility(View.GONE);
            if (!SessionPreferences.getInstance().isPatient() || userDetails.getUserId().equals(SessionPreferences.getInstance().getUserId()) || !AppUtils.isPatientRole(userDetails.getUserRoles()) || userDetails.isShared()) {
                ((TextView) userCallView.findViewById(R.id.muteBottomName)).setText(userDetails.getFullName());
                new ImageLoader().loadUploadedImage(ivProfile, userDetails.getProfilePath(), R.drawable.ic_profile_smaller, 0, false);
            } else {
                ((TextView) userCallView.findViewById(R.id.muteBottomName)).setText(userDetails.getPid());
                new ImageLoader().loadUploadedImage(ivProfile, "", R.drawable.ic_profile_smaller, 0, false);
            }
        }
    }

    public void updateVideoUi(boolean setName) {
        if (setName) {
            // The same rule as showMuteUi in negated form: the patient id is shown only when the
            // viewer is a patient and this is another, unshared patient-role user.
            if (SessionPreferences.getInstance().isPatient() && !userDetails.getUserId().equals(SessionPreferences.getInstance().getUserId()) && AppUtils.isPatientRole(userDetails.getUserRoles()) && !userDetails.isShared()) {
                ((TextView) userCallView.findViewById(R.id.topName)).setText(userDetails.getPid());
            } else {
                ((TextView) userCallView.findViewById(R.id.topName)).setText(userDetails.getFullName());
            }
            // Shared participants never get the left and right views here. Their visibility is
            // otherwise left unchanged.
            if (!userDetails.isShared()) {
                userCallView.findViewById(R.id.left).setVisibility(View.VISIBLE);
                userCallView.findViewById(R.id.right).setVisibility(View.VISIBLE);
            }
        } else {
            // The bottom layout hides the top bar and shows the name in bottomName instead.
            userCallView.findViewById(R.id.top).setVisibility(View.GONE);
            if (SessionPreferences.getInstance().isPatient() && !userDetails.getUserId().equals(SessionPreferences.getInstance().getUserId()) && AppUtils.isPatientRole(userDetails.getUserRoles()) && !userDetails.isShared()) {
                ((TextView) userCallView.findViewById(R.id.bottomName)).setText(userDetails.getPid());
            } else {
                ((TextView) userCallView.findViewById(R.id.bottomName)).setText(userDetails.getFullName());
            }
            ((TextView) userCallView.findViewById(R.id.bottomName)).setVisibility(View.VISIBLE);
        }
    }

    protected void updateBroadCastUi(boolean setName) {
        if (setName) {
            // Only owners and shared participants get a named video layout. Everyone else gets the
            // mute overlay, via showMuteUi with the same top or bottom choice.
            if (userDetails.isOwner() || userDetails.isShared()) {
                userCallView.findViewById(R.id.bottomName).setVisibility(View.GONE);
                userCallView.findViewById(R.id.top).setVisibility(View.VISIBLE);
                if (SessionPreferences.getInstance().isPatient() && !userDetails.getUserId().equals(SessionPreferences.getInstance().getUserId()) && AppUtils.isPatientRole(userDetails.getUserRoles()) && !userDetails.isShared()) {
                    ((TextView) userCallView.findViewById(R.id.topName)).setText(userDetails.getPid());
                } else {
                    ((TextView) userCallView.findViewById(R.id.topName)).setText(userDetails.getFullName());
                }
                if (!userDetails.isShared()) {
                    userCallView.findViewById(R.id.left).setVisibility(View.VISIBLE);
                    userCallView.findViewById(R.id.right).setVisibility(View.VISIBLE);
                }

            } else {
                showMuteUi(true);
            }
        } else {
            if (userDetails.isOwner() || userDetails.isShared()) {
                userCallView.findViewById(R.id.bottomName).setVisibility(View.VISIBLE);
                userCallView.findViewById(R.id.top).setVisibility(View.GONE);
                if (SessionPreferences.getInstance().isPatient() && !userDetails.getUserId().equals(SessionPreferences.getInstance().getUserId()) && AppUtils.isPatientRole(userDetails.getUserRoles()) && !userDetails.isShared()) {
                    ((TextView) userCallView.findViewById(R.id.bottomName)).setText(userDetails.getPid());
                } else {
                    ((TextView) userCallView.findViewById(R.id.bottomName)).setText(userDetails.getFullName());
                }
                // Unlike updateVideoUi, the bottom layout also hides left and right.
                userCallView.findViewById(R.id.left).setVisibility(View.GONE);
                userCallView.findViewById(R.id.right).setVisibility(View.GONE);

            } else {
                showMuteUi(false);
            }
        }
    }

    /**
     * setName is passed on as the isTop or setName flag of the method for the call type.
     */
    public void updateView(boolean setName) {
        switch (userDetails.getCallType()) {
            case AUDIO:
                updateAudioUi(setName);
                break;
            case BROADCAST:
                updateBroadCastUi(setName);
                break;
            case VIDEO:
                updateVideoUi(setName);
                break;
        }
    }
}
