/*
 * Keeps the state of one collaboration call and connects the call's signalling socket to its
 * screen. Outgoing actions become JSON text or request objects, which are pushed on notifier 1001
 * under an event id. The protected handlers take the server's replies, update the shared
 * participants list and post any screen work to the activity's UI thread. A call must go in order:
 * startConnection opens the socket, the open socket sends register, and a successful registration
 * puts this user's SendPeerParticipant at index 0. Its offer then sends joinRoom, and being joined
 * asks for the users already in the room. Answers and ICE candidates that come back are routed to
 * participants by user id.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.os.Build;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.ArrayList;

import common.events.notifier.EventNotifier;
import common.util.text.strings.StringUtils;
import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.IPeerClientUICallBacks;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.ISDPCallbacks;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.CallUserDetails;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.SendPeerParticipant;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.SignalingServer;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.CandidateRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.ClientIceCandidateModelRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.ExistingParticipantRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.JoinRoomRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.OtherPeerIceCandidateModelRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.RegisterRoomRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.CandidateResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.ExistingParticipantUserResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.IceCandidateResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.MessageResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.ParticipantLeftResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.RecordInitResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.RegistrationResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.RemoteSDPResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.VideoStatusResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ExistingParticipantResponse;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaType;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;
import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Call state shared by the RTC manager: the participants and their peer connections, the messages
 * sent to the call signalling server (event ids 80xx on notifier 1001, which SignalingServer sends
 * as JSON text frames with an "id") and the handlers for the server's messages. Work on the screen
 * is posted to the activity's UI thread as the tasks in this package.
 */
public abstract class BrimetroRTCManagerBaseHelper implements ISDPCallbacks {

    /** Signalling message type of a call; the chat socket uses "chat". */
    private static final String TYPE = "collaboration";

    /**
     * One manager is shared by every instance through this static field, and resetRTCManager sets
     * it back to null.
     */
    protected static BrimetroRTCManager brimetroRTCManager;

    /** Recent signalling text, offered as the description of a helpline report after an error. */
    private static String helplineDescription = "";

    /**
     * Every handler reads this field when it runs, so after updateContext any posted task goes to
     * the newest activity.
     */
    BrimetroCallActivity context;
    /**
     * The chat, video-status and end-of-call handlers cast this to BrimetroCallFragment, so on
     * those paths it must be that fragment or a ClassCastException is thrown.
     */
    IPeerClientUICallBacks iPeerClientUICallBacks;
    /**
     * Supplies the room name, owner id, collaboration id, video standard and circle type used in
     * messages, and handleOwnerChangedEvent rewrites its owner id.
     */
    CollaborateCallInviteInfo collaborateCallInviteInfo;
    MediaType callType;
    /**
     * Once registration succeeds, index 0 holds this user's sending connection and the other
     * entries are remote users. Lookups scan this list by user id.
     */
    ArrayList<Participant> participants = new ArrayList<>();
    boolean isExtendCallRequestReceived;
    /**
     * Set from isNewConversation. It picks the dialog shown when registration fails and decides
     * whether the end-of-call message is read for save data.
     */
    boolean isOwner;
    /**
     * Sent as text in joinRoom, so 512.0 goes out as "512.0". It stays 0.0 if setBandwidth is
     * never called.
     */
    double bandwidth;
    /**
     * Starts false, so callEventDurationHasNotEnded returns true until
     * setHasCallEventDurationEnded(true) is called.
     */
    private boolean hasCallEventDurationEnded;
    private EventNotifier eventNotifier;

    /**
     * Only stores the call's settings. Nothing is connected until startConnection is called.
     */
    protected BrimetroRTCManagerBaseHelper(BrimetroCallActivity context, IPeerClientUICallBacks callBacks, MediaType mediaType, boolean isNewConversation, CollaborateCallInviteInfo inviteInfo) {
        this.context = context;
        this.iPeerClientUICallBacks = callBacks;
        this.callType = mediaType;
        this.isOwner = isNewConversation;
        this.collaborateCallInviteInfo = inviteInfo;
        // The notifier is looked up once here, and every send in this class goes through it.
        this.eventNotifier = AppSingleton.getInstance().getNotifier(1001);
    }

    public static void addHelplineDescription(String description) {
        // Replaces the stored text instead of appending to it.
        helplineDescription = description;
    }

    public static String getHelplineDesription() {
        return helplineDescription;
    }

    // participant and connection management

    public boolean participantDoesNotExist(String userId) {
        return getParticipantForId(userId) == null;
    }

    public Participant getParticipantForId(String userId) {
        // A linear scan in which the first participant whose user id equals userId wins. A null
        // userId matches nothing.
        for (Participant participant : participants) {
            if (participant.getUserDetails().getUserId().equals(userId)) {
                return participant;
            }
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change the call's shared
     * state.
     */
    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public BrimetroRTCManagerBaseHelper setBandwidth(double bandwidth) {
        this.bandwidth = bandwidth;
        // Returns this, so it can be chained after construction before startConnection.
        return this;
    }

    public void startConnection() {
        // With no network a no-connection error is posted and no socket is opened. Otherwise the
        // socket open is what leads to handleSocketOpenEvent.
        if (!AppUtils.isNetworkConnected(context)) {
            context.runOnUiThread(new NoConnectionErrorTask(this));
            return;
        }
        SignalingServer.getInstance().establishSocketConnection();
    }

    public void closeSocket() {
        // The close request goes out as event 8008 with the text "close" instead of a direct call
        // on SignalingServer.
        eventNotifier.notify(8008, "close");
    }

    public void unRegisterSignalingServer() {
        SignalingServer.getInstance().unRegisterListeners();
    }

    /**
     * Drops the shared instance, so the next call builds a new manager.
     */
    public void resetRTCManager() {
        // Removes the socket listeners before dropping the shared manager, so the old instance
        // gets no more server messages.
        SignalingServer.getInstance().unRegisterListeners();
        brimetroRTCManager = null;
    }

    /**
     * Drops every participant; once none is left the call screen connects again from registration.
     */
    public void reconnect() {
        context.runOnUiThread(new CallEndWithResetRunnable(this));
    }

    public void updateContext(BrimetroCallActivity context) {
        this.context = context;
    }

    public void showMessage(String message) {
        // Posting to the UI thread lets this be called from a socket thread.
        context.runOnUiThread(new ShowMessageTask(this, message));
    }

    // call actions sent over the socket

    private JSONObject message(String id) throws JSONException {
        // Every call message shares this envelope. For example,
        // message("videoStatus").put("status", true) gives
        // {"id":"videoStatus","type":"collaboration","sender":<user id>,"room":<room
        // name>,"status":true}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("type", TYPE);
        jsonObject.put("sender", SessionPreferences.getInstance().getUserId());
        jsonObject.put("room", collaborateCallInviteInfo.getRoomName());
        return jsonObject;
    }

    public void sendVideoStreamStatus(boolean status) {
        // If building the JSON throws, nothing is sent and only a stack trace is printed; the
        // other senders below work the same way.
        try {
            eventNotifier.notify(8009, message("videoStatus").put("status", status).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(String chatMessage) {
        try {
            eventNotifier.notify(8012, message("sendConfVideoMessage").put("message", chatMessage).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendPatientExtendCallRequest() {
        try {
            // The "name" field carries this user's id, not a display name.
            eventNotifier.notify(8013, message("extendCallRequest").put("name", SessionPreferences.getInstance().getUserId()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendPatientExtendVideoRequestResponse(Participant participant, boolean accepted) {
        try {
            // The answer is sent to one user as "receiver", with status 1 when accepted and 0 when
            // declined.
            eventNotifier.notify(8015, message("extendVideoPatientResponse").put("receiver", participant.getUserDetails().getUserId()).put("status", accepted ? 1 : 0).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the call for everyone; with save set the server answers the owner with the data of the
     * call notes to save (endCollaborationCallResponse).
     */
    public void onOwnerEndedCall(boolean save, String reason) {
        try {
            eventNotifier.notify(8016, message("endCollaborationCall").put("collaboration_id", collaborateCallInviteInfo.getCollaborationId()).put("save", save).put("reason", reason).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onTransferOwnership(int oldOwner, int newOwner, int status) {
        try {
            eventNotifier.notify(8017, message("changeOwner").put("oldOwner", oldOwner).put("newOwner", newOwner).put("status", status).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // call-duration state

    public void setHasCallEventDurationEnded(boolean hasCallEventDurationEnded) {
        this.hasCallEventDurationEnded = hasCallEventDurationEnded;
    }

    public boolean callEventDurationHasNotEnded() {
        return !hasCallEventDurationEnded;
    }

    // SDP offers and ICE candidates of the participants

    /**
     * The local offer joins the room with this user's stream.
     */
    @Override
    public void onLocalOfferCreated(SessionDescription sessionDescription) {
        // Both the owner id and this user's id go out as numbers, so a user id that is not numeric
        // throws NumberFormatException and no join is sent. callType.value is sent in two fields,
        // the bandwidth as a string, and the Android release version with it.
        eventNotifier.notify(8003, new JoinRoomRequest("joinRoom", TYPE, collaborateCallInviteInfo.getOwnerId(),
                Integer.parseInt(SessionPreferences.getInstance().getUserId()), sessionDescription.description, 0,
                collaborateCallInviteInfo.getCollaborationId(), callType.value, isOwner, String.valueOf(bandwidth),
                Build.VERSION.RELEASE, callType.value));
    }

    /**
     * The offer of a receiving connection asks the server for that user's stream.
     */
    @Override
    public void onRemoteOfferCreated(SessionDescription sessionDescription, String callId) {
        try {
            // Here callId is the remote user's id. The server's SDP answer comes back to
            // addRemoteSDPOfferToParticipant and is matched against this same id.
            eventNotifier.notify(8004, message("receiveVideoFrom").put("name", callId).put("sdpOffer", sessionDescription.description).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClientIceCandidateCreated(IceCandidate clientIceCandidate) {
        // These are candidates of this user's own sending connection, so no remote id is attached
        // and the sender id stays a string.
        eventNotifier.notify(8005, new ClientIceCandidateModelRequest("onIceCandidate",
                new CandidateRequest(clientIceCandidate.sdp, clientIceCandidate.sdpMid, clientIceCandidate.sdpMLineIndex),
                SessionPreferences.getInstance().getUserId(), TYPE));
    }

    @Override
    public void onOtherClientIceCandidateCreatedForId(IceCandidate iceCandidate, String callId) {
        // These are candidates of a receiving connection. Both this user's id and callId are
        // parsed to int, and a non-numeric callId throws NumberFormatException.
        eventNotifier.notify(8006, new OtherPeerIceCandidateModelRequest("onIceCandidate",
                Integer.parseInt(SessionPreferences.getInstance().getUserId()), TYPE,
                new CandidateRequest(iceCandidate.sdp, iceCandidate.sdpMid, iceCandidate.sdpMLineIndex),
                Integer.parseInt(callId)));
    }

    // handlers of the server's messages

    protected void handleSocketOpenEvent() {
        // The registration error timer starts before register is sent. handleRoomRegistration or
        // handleOnSocketConnectionFailure cancels it.
        context.runOnUiThread(context::startErrorRegistrationTimer);
        eventNotifier.notify(8007, new RegisterRoomRequest("register", Integer.parseInt(SessionPreferences.getInstance().getUserId()),
                collaborateCallInviteInfo.getRoomName(), TYPE, SessionPreferences.getInstance().getSessionKey(),
                collaborateCallInviteInfo.getOwnerId(), collaborateCallInviteInfo.isInstantCall(), Build.VERSION.RELEASE));
    }

    protected void handleOnSocketConnectionFailure() {
        context.runOnUiThread(context::cancelErrorRegistrationTimer);
        // If the socket fails before any participant exists, registration is offered again. If it
        // fails during a call, the call is ended.
        if (participants.isEmpty()) {
            context.runOnUiThread(new RegistrationFailedRetryRunnable(this));
        } else {
            context.runOnUiThread(new CallEndUiRunnable(this));
        }
    }

    /**
     * A successful registration builds this user's sending connection; its offer joins the room.
     */
    protected void handleRoomRegistration(String msg) {
        context.runOnUiThread(context::cancelErrorRegistrationTimer);
        RegistrationResponse response = StringUtils.fromJson(msg, RegistrationResponse.class);
        if (!response.success) {
            // The owner gets the room-creation error and an invited user gets the
            // registration-failed dialog; in both cases no participant is created.
            context.runOnUiThread(isOwner ? new ErrorCreatingRoomRunnable(this) : new RegistrationFailedDialogRunnable(this));
            return;
        }
        // The sending participant is built on the UI thread. The connecting timer started here is
        // cancelled by handleRoomJoinedEvent or handleConnectionError.
        context.runOnUiThread(() -> {
            context.startErrorConnectingTimer();
            SessionPreferences preferences = SessionPreferences.getInstance();
            // When the response has no user, the full name comes from the session preferences, and
            // roles and pid stay null.
            String fullName = response.getUser() != null ? response.getUser().getFullName() : preferences.getFullName();
            String roles = response.getUser() != null ? response.getUser().getUserRoles() : null;
            String pid = response.getUser() != null ? response.getUser().getUserPid() : null;
            CallUserDetails details = new CallUserDetails(fullName, preferences.getProfileImageUrl(), preferences.getUserId(), roles,
                    isOwner, callType, pid, false, collaborateCallInviteInfo.getVideoStandard(), collaborateCallInviteInfo.getCircleType(), null);
            SendPeerParticipant participant = new SendPeerParticipant(context, details, this);
            // Inserting at index 0 keeps the sender first, which handleRoomJoinedEvent relies on
            // when it casts participants.get(0).
            participants.add(0, participant);
            // The offer is reported back through this helper as an ISDPCallbacks, and
            // onLocalOfferCreated sends joinRoom.
            participant.createSDPOffer();
        });
    }

    /**
     * Joined: this user's stream shows, the users already in the room are asked for, and the owner
     * of a new call rings the callee.
     */
    protected void handleRoomJoinedEvent(String msg) {
        context.runOnUiThread(context::cancelErrorConnectingTimer);
        iPeerClientUICallBacks.onClientStreamStarted();
        // This assumes registration has already put the SendPeerParticipant at index 0; a camera
        // error there turns local video off.
        if (((SendPeerParticipant) participants.get(0)).getCameraError()) {
            context.runOnUiThread(new DisableLocalVideoTask(this));
        }
        // Any standard other than "HD", including null, shows the poor-bandwidth task.
        if (!"HD".equals(collaborateCallInviteInfo.getVideoStandard())) {
            context.runOnUiThread(new PoorBandwidthTask(this));
        }
        // The server's list of users already in the room is handled by
        // handleExistingParticipantEvent.
        eventNotifier.notify(8002, new ExistingParticipantRequest("existingParticipants", SessionPreferences.getInstance().getUserId(), TYPE));
        context.runOnUiThread(new TryReachPeerTask(this));
    }

    protected void handleOnNewParticipantJoinedRoom(String msg) {
        ExistingParticipantUserResponse user = StringUtils.fromJson(msg, ExistingParticipantUserResponse.class);
        // A newcomer is added through the same runnable as users who were already in the room.
        context.runOnUiThread(new AddExistingParticipantRunnable(this, user));
        // Someone answered: the ringing and the no-answer timer stop.
        context.runOnUiThread(context::cancelNoResponseTimer);
        // The ringing is stopped on the calling thread and not posted to the UI thread.
        NotificationSoundPlayer.getInstance().stopPlayback();
        iPeerClientUICallBacks.onCallStarted();
    }

    protected void handleExistingParticipantEvent(String msg) {
        ExistingParticipantResponse response = StringUtils.fromJson(msg, ExistingParticipantResponse.class);
        // A null or empty list adds no one and does not call onCallStarted.
        if (response.getExistingParticipantUserResponseList() != null && !response.getExistingParticipantUserResponseList().isEmpty()) {
            for (ExistingParticipantUserResponse user : response.getExistingParticipantUserResponseList()) {
                context.runOnUiThread(new AddExistingParticipantRunnable(this, user));
            }
            iPeerClientUICallBacks.onCallStarted();
        }
    }

    protected void handleParticipantLeftEvent(String msg) {
        ParticipantLeftResponse response = StringUtils.fromJson(msg, ParticipantLeftResponse.class);
        // The response's name is the leaving user's id, and unknown ids are ignored. This method
        // does not remove the participant; it passes it and the response id to the UI callback.
        Participant participant = getParticipantForId(response.getName());
        if (participant != null) {
            iPeerClientUICallBacks.onPeerClientLeft(participant, response.getId());
        }
    }

    protected void addRemoteSDPOfferToParticipant(String msg) {
        RemoteSDPResponse response = StringUtils.fromJson(msg, RemoteSDPResponse.class);
        Participant participant = getParticipantForId(response.getName());
        if (participant != null) {
            // The server's reply to a receiveVideoFrom offer is applied as an SDP of type ANSWER,
            // even though the setter is called setRemoteSDPOffer.
            participant.setRemoteSDPOffer(new SessionDescription(SessionDescription.Type.ANSWER, response.getSdpAnswer()));
        }
    }

    protected void addIceCandidateToParticipant(String msg) {
        IceCandidateResponse response = StringUtils.fromJson(msg, IceCandidateResponse.class);
        // The numeric owner id is turned into a string so it can match the user ids in
        // participants. Candidates for unknown users are dropped.
        Participant participant = getParticipantForId(String.valueOf(response.getCandidateOwnerId()));
        if (participant != null) {
            CandidateResponse candidate = response.getCandidateResponse();
            // The org.webrtc constructor takes sdpMid, then the m-line index, then the candidate
            // text, which is a different order from the response's getters.
            participant.addIceCandidate(new IceCandidate(candidate.getSdpMid(), candidate.getSdpMidLineIndex(), candidate.getCandidate()));
        }
    }

    /**
     * Runs on the caller's thread, not the UI thread, and needs the callbacks to be a
     * BrimetroCallFragment.
     */
    protected void handleVideoStatusResponse(String msg) {
        ((BrimetroCallFragment) iPeerClientUICallBacks).onVideoStatusChanged(StringUtils.fromJson(msg, VideoStatusResponse.class));
    }

    /**
     * The owner left: stay and wait for the owner to reconnect, or end the call.
     */
    protected void handleOwnerLeftEvent() {
        context.runOnUiThread(() -> DialogUtils.showTwoButtonDialog(context, context.getString(R.string.owner_left),
                context.getString(R.string.owner_left_message), context.getString(R.string.leave_call),
                context.getString(R.string.end_call), new DialogPositiveClickListener(this), new DialogNegativeClickListener(this)));
    }

    /**
     * The owner who asked to save gets the data of the call notes (as "data", the fields of a
     * SaveCollaborationCallRequest) and the save screen; everyone else leaves.
     */
    protected void onCollaborationEndedEvent(String msg) {
        // The request stays null unless this user is the owner and the message has "data"; a JSON
        // error also leaves it null.
        SaveCollaborationCallRequest request = null;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if (isOwner && jsonObject.has("data")) {
                request = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), SaveCollaborationCallRequest.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final SaveCollaborationCallRequest saveRequest = request;
        // In both save branches the connections are closed and RTC is released before the activity
        // moves on.
        if (saveRequest != null && context.isSessionEnding) {
            // The session-ended screen over the call offers the save screen itself.
            AppSingleton.getInstance().getNotifier(1004).notify(8012, saveRequest);
            context.runOnUiThread(() -> {
                ((BrimetroCallFragment) iPeerClientUICallBacks).closeConnections();
                ((BrimetroCallFragment) iPeerClientUICallBacks).releaseRtc();
                context.finishCall();
            });
        } else if (saveRequest != null) {
            context.runOnUiThread(() -> {
                ((BrimetroCallFragment) iPeerClientUICallBacks).closeConnections();
                ((BrimetroCallFragment) iPeerClientUICallBacks).releaseRtc();
                context.saveCollaboration(saveRequest);
            });
        } else if (isOwner) {
            context.runOnUiThread(() -> ((BrimetroCallFragment) iPeerClientUICallBacks).endCallFlow());
        } else {
            context.runOnUiThread(() -> DialogUtils.showOkDialog(context, new CallbackDialogClickListener(this),
                    context.getString(R.string.receiver_end_call_title)));
        }
    }

    protected void handleOnMessageReceived(String msg) {
        MessageResponse response = StringUtils.fromJson(msg, MessageResponse.class);
        BrimetroCallFragment fragment = (BrimetroCallFragment) iPeerClientUICallBacks;
        // The chat model is changed and refreshed on the UI thread, but showUnreadChatMark runs on
        // the caller's thread.
        context.runOnUiThread(() -> {
            fragment.getChatItemModel().addMessage(response.getMessage());
            fragment.refreshChatMessages();
        });
        fragment.showUnreadChatMark();
    }

    protected void handleOnExtendVideoPatientResponse(String msg) {
        context.runOnUiThread(new ExtendCallRequestRunnable(this, msg));
    }

    protected void handleOnExtendVideoPatientResponseForOwner(String msg) {
        context.runOnUiThread(new ExtendCallResponseRunnable(this, msg));
    }

    protected void handleOwnerReconnectResponse(boolean reconnected) {
        // A false result is ignored, so any owner-left dialog stays open.
        if (reconnected) {
            // Dismissing all dialogs also closes the owner-left dialog from handleOwnerLeftEvent.
            context.runOnUiThread(DialogUtils::dismissDialogs);
            context.runOnUiThread(new ShowToastRunnable(this, context.getString(R.string.owner_reconnected)));
        }
    }

    /**
     * The server's start time of the call, in epoch seconds, sets the call timer.
     */
    protected void handleOnSetCallStartTime(String msg) {
        try {
            // If callStartTime is missing or not a number, a JSONException is thrown and the call
            // timer is not set.
            long startTime = new JSONObject(msg).getLong("callStartTime");
            context.runOnUiThread(new ElapsedTimeUiRunnable(this, startTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void handleRecordingInitEvent(String msg) {
        RecordInitResponse response = StringUtils.fromJson(msg, RecordInitResponse.class);
        // Only a failed result shows a toast; success shows nothing.
        if (!response.getResult()) {
            context.runOnUiThread(new ShowToastRunnable(this, context.getString(R.string.error_recording_init)));
        }
    }

    protected void handleConnectionError(String msg) {
        // Cancelling the connecting timer keeps its timeout from showing a second error after the
        // room error.
        context.runOnUiThread(context::cancelErrorConnectingTimer);
        context.runOnUiThread(new ConnectRoomErrorTask(this));
    }

    protected void handleOwnerChangedEvent(String msg) {
        try {
            int newOwner = new JSONObject(msg).getInt("newOwner");
            // The int is compared as text with this user's id, so newOwner 42 matches user id
            // "42". This method does not change isOwner; otherwise it only stores the new owner
            // id.
            if (String.valueOf(newOwner).equals(SessionPreferences.getInstance().getUserId())) {
                context.runOnUiThread(new OwnershipTransferredTask(this));
            } else {
                collaborateCallInviteInfo.setOwnerId(newOwner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
