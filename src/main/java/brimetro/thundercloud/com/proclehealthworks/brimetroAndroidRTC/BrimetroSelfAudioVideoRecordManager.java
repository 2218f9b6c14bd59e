/*
 * Records the user's own audio or video over a signalling socket. startCall stores the media type
 * and opens the socket. Events then reach eventNotify through notifier 1002, and requests go out
 * as JSON strings or candidate objects through notifier 1003. Event 7010 discards old recordings
 * and registers a random recorder id, 7005 builds the LoopBackParticipant whose offer goes out
 * from onLocalOfferCreated, 7006 applies the answer, and 7007 candidates are queued until that
 * answer is applied. 7013 gives the saved path to the activity or, after back was pressed, tears
 * down so that onConnectionCloseEndActivity can finish the activity.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Random;

import common.events.notifier.EventListener;
import common.events.notifier.EventNotifier;
import common.util.text.strings.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.HttpClientFactory;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaType;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.ISDPCallbacks;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.CallUserDetails;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.LoopBackParticipant;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.AudioVideoRecordSignallingServer;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.CandidateRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.RecorderClientCandidate;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.IceCandidateResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.RemoteSDPResponse;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SelfAudioVideoRecordingActivity;

public class BrimetroSelfAudioVideoRecordManager implements EventListener, ISDPCallbacks {


    private static BrimetroSelfAudioVideoRecordManager brimetroSelfAudioVideoRecordManager;
    private SelfAudioVideoRecordingActivity context;
    /**
     * The loopback participant, null until the main-thread task from
     * createSelfParticipantAndSendOffer has run, which is why the endCall paths check it first.
     */
    Participant self;

    private MediaType callType;
    /**
     * False until the remote answer has been applied; decides whether incoming remote candidates
     * are queued or applied.
     */
    private boolean receiveVideoAnswer;
    /**
     * Remote candidates that arrived before the answer, kept in arrival order and flushed when the
     * first candidate after the answer arrives.
     */
    private ArrayList<IceCandidate> iceCandidates = new ArrayList<>();
    private AudioVideoRecordSignallingServer audioVideoRecordSignallingServer;
    EventNotifier eventNotifier;
    /**
     * Set through setBackPressed; switches handleRecordingDone and onConnectionCloseEndActivity to
     * the close-and-finish path.
     */
    private boolean isBackPressed;
    /**
     * Guards onCompleted so the activity's record click fires only once; no method here resets it.
     */
    private boolean isProcessCompleted;

    /**
     * Tears down in a fixed order: ends the participant if one exists, unregisters the activity's
     * recorder and the signalling listeners, clears the shared tertiary HTTP client, then stops
     * receiving events. startCall must have run first, because only it sets the signalling server
     * reference.
     */
    public void endCallAndClearConnectionExplicit() {
        if (self != null) {
            getSelfParticipant().endCall();
        }
        context.unregisterRecorder();
        audioVideoRecordSignallingServer.unRegisterListeners();
        HttpClientFactory.tertiaryClient = null;
        unRegisterListener();
    }

    /**
     * Registers for events as soon as it is built, before startCall has set callType or the
     * signalling server.
     */
    private BrimetroSelfAudioVideoRecordManager(SelfAudioVideoRecordingActivity context) {
        this.context = context;
        receiveVideoAnswer = false;
        eventNotifier = AppSingleton.getInstance().getNotifier(1003);
        registerListener();
    }

    /**
     * Packs the candidate's sdp, mid and line index into the socket request, tagged with the local
     * user id.
     */
    private RecorderClientCandidate createRecorderClientCandidate(IceCandidate iceCandidate) {
        return new RecorderClientCandidate("onIceCandidate",
                new CandidateRequest(iceCandidate.sdp, iceCandidate.sdpMid, iceCandidate.sdpMLineIndex)
                , SessionPreferences.getInstance().getUserId());
    }

    /*
        creates SDP offer to send to remote endpoint.
     */
    private void createSelfParticipantAndSendOffer() {

        // Creation is posted to the main looper; callType must already be set, and the video
        // standard is AUDIO_ONLY when its value is "audio" and SD for any other value.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                SessionPreferences instance = SessionPreferences.getInstance();
                CallUserDetails selfDetails = new CallUserDetails(instance.getFullName(), instance.getProfileImageUrl(), instance.getUserId(),
                        "", true, callType, "", false, callType.value.equals("audio") ? "AUDIO_ONLY" : "SD", "PRIVATE_CIRCLE", Integer.parseInt(SessionPreferences.getInstance().getOrgId()));
                Participant self = new LoopBackParticipant(context, selfDetails, BrimetroSelfAudioVideoRecordManager.this);
                self.createSDPOffer();
                // The field is assigned only after createSDPOffer returns, so other methods see
                // the participant only once its offer has been started.
                BrimetroSelfAudioVideoRecordManager.this.self = self;
            }
        });
    }

    /**
     * Builds a new manager bound to the given activity on every call.
     */
    public static BrimetroSelfAudioVideoRecordManager getInstance(SelfAudioVideoRecordingActivity context) {
        return new BrimetroSelfAudioVideoRecordManager(context);
    }

    /*
        handle remote ice candidates received from remote endpoint while in the calling room.
        @param data
     */
    private void handleIceCandidates(String data) {
        IceCandidateResponse response = (IceCandidateResponse) StringUtils.fromJson(data, IceCandidateResponse.class);
        IceCandidate iceCandidate = new IceCandidate(response.getCandidateResponse().getSdpMid(), response.getCandidateResponse().getSdpMidLineIndex(), response.getCandidateResponse().getCandidate());
        // Before the answer, candidates are queued; after it, queued ones are applied first, in
        // order, then the new one, so the participant gets them in arrival order.
        if (!receiveVideoAnswer) {
            iceCandidates.add(iceCandidate);
        } else {
            if (iceCandidates.size() > 0) {
                for (IceCandidate candidate : iceCandidates) {
                    self.addIceCandidate(candidate);
                }
                iceCandidates.clear();
            }
            self.addIceCandidate(iceCandidate);
        }

    }

    /*
        Register self as recorder and provide an id
    */

    private void registerSelf() {
        JSONObject registerObject = new JSONObject();
        try {
            // nextInt(10000) gives 0 to 9999, and the same number serves as both recordId and
            // room, for example 4271 for both.
            int id = new Random().nextInt(10000);
            registerObject.put("id", "registerRecordingOwn");
            registerObject.put("recordId", id);
            registerObject.put("room", id);
            registerObject.put("name", SessionPreferences.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the partly built object is still sent.
        eventNotifier.notify(8003, registerObject.toString());
    }

    private void sendVideoOffer(SessionDescription sessionDescription) {

        JSONObject videoOfferObject = new JSONObject();
        try {
            // The local user id is sent as both ownerName and recorderId.
            videoOfferObject.put("id", "initRecordOwnAudioVideo");
            videoOfferObject.put("ownerName", SessionPreferences.getInstance().getUserId());
            videoOfferObject.put("sdpOffer", sessionDescription.description);
            videoOfferObject.put("recorderId", SessionPreferences.getInstance().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventNotifier.notify(8004, videoOfferObject.toString());
    }

    /*
        Set remote Offer to self.
        @param data
     */
    private void setRemoteOfferToSelf(String data) {
        RemoteSDPResponse response = (RemoteSDPResponse) StringUtils.fromJson(data, RemoteSDPResponse.class);
        // The received sdpAnswer is wrapped as an ANSWER description before it is handed to the
        // participant.
        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, response.getSdpAnswer());
        self.setRemoteSDPOffer(sessionDescription);
        // Raised only after the answer is applied, so candidates that arrive later skip the queue.
        receiveVideoAnswer = true;
    }

    /*
        Closes the connection by stopping the recording.
     */
    public void closeConnection() {
        // Only sends the stop request; the result is handled when event 7013 reaches
        // handleRecordingDone.
        stopRecording();
    }

    /*
        Discards the previous recording done for the particular session.
     */
    public void discardPreviousRecordings() {
        JSONObject videoOfferObject = new JSONObject();
        try {
            videoOfferObject.put("id", "discardAudioVideoRecording");
            videoOfferObject.put("ownerName", SessionPreferences.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventNotifier.notify(8014, videoOfferObject.toString());
    }

    @Override
    public int eventNotify(int eventID, Object obj) {
        int retval = 1;
        // obj is cast before the switch, so every event id must carry a String or null; the method
        // always returns 1.
        String data = (String) obj;

        switch (eventID) {
            // recorder registered
            case 7005:
                createSelfParticipantAndSendOffer();
                break;

            // remote answer received
            case 7006:
                setRemoteOfferToSelf(data);
                break;

            // remote ice candidate received
            case 7007:
                handleIceCandidates(data);
                break;

            // recording finished
            case 7013:
                handleRecordingDone(data);
                break;

            case 7010:
                // The discard request is posted before the registration request.
                discardPreviousRecordings();
                registerSelf();
                break;

            case 7003:
                // Ignored if this arrives before the participant has been created.
                if (self != null) {
                    self.endCall();
                }
                break;

            default:
                break;
        }

        return retval;
    }

    public Participant getParticipant() {
        return self;
    }

    public LoopBackParticipant getSelfParticipant() {
        // The cast holds because this class only ever assigns a LoopBackParticipant to self.
        return (LoopBackParticipant) self;
    }

    /*
        Shows the save screen for the finished recording, or closes the connection when back was pressed.
     */
    public void handleRecordingDone(String data) {
        // The normal path runs on the calling thread: it reads path from the JSON (null if parsing
        // fails), tears down, then shows the save screen. After back was pressed, it instead shows
        // a progress dialog and tears down on the main thread, and onConnectionCloseEndActivity
        // later dismisses that dialog.
        if (!isBackPressed) {
            String filePath = null;
            try {
                JSONObject jsonObject = new JSONObject(data);
                filePath = (String) jsonObject.get("path");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            /* since recording is done, we won't connect to service anymore*/
            endCallAndClearConnectionExplicit();
            context.showSaveFragment(filePath);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showProgressDialog(context);
                    BrimetroSelfAudioVideoRecordManager.this.endCallAndClearConnectionExplicit();

                }
            });
        }
    }

    public boolean isBackPressed() {
        return isBackPressed;
    }

    @Override
    public void onClientIceCandidateCreated(IceCandidate iceCandidate) {

        RecorderClientCandidate recorderClientCandidate = createRecorderClientCandidate(iceCandidate);
        // Local candidates go out at once as objects, not JSON strings, and are never queued.
        eventNotifier.notify(8005, recorderClientCandidate);

    }

    /* can be called multiple times*/
    public void onCompleted() {
        // self must be set by now, since its call view is handed to the activity.
        if (!isProcessCompleted) {
            isProcessCompleted = true;
            context.onRecordClick(self.getUserCallView());
        }
    }

    /*
        If back is pressed,
        finish the activity.
     */
    public void onConnectionCloseEndActivity() {
        // Does nothing unless back was pressed; the dismissed dialog is the one shown by the
        // back-pressed path of handleRecordingDone.
        if (isBackPressed) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissProgressDialog();
                    context.finish();
                }
            });
        }
    }


    @Override
    public void onLocalOfferCreated(SessionDescription sessionDescription) {
        // Reached through ISDPCallbacks when the participant's createSDPOffer yields a local
        // description.
        sendVideoOffer(sessionDescription);
    }

    @Override
    public void onOtherClientIceCandidateCreatedForId(IceCandidate localIceCandidate, String id) {
    }

    @Override
    public void onRemoteOfferCreated(SessionDescription sessionDescription, String id) {
    }

    public void registerListener() {
        // Listens on notifier 1002 under id 1000; unRegisterListener removes it from the same
        // notifier.
        AppSingleton.getInstance().getNotifier(1002).register(this, 1000);
    }

    public void setBackPressed(boolean backPressed) {
        isBackPressed = backPressed;
    }

    public void showDialogAndCloseConnection() {
        context.showRecorderError();
    }


    public void startCall(MediaType callType) {
        this.callType = callType;
        // callType is stored before the socket opens, so it is set by the time participant
        // creation reads it.
        audioVideoRecordSignallingServer = AudioVideoRecordSignallingServer.getInstance();
        audioVideoRecordSignallingServer.establishSocketConnection();
    }


    public void startRecorderInitializeTimer() {

        context.startTimer();
    }

    /*
        start Recording to self device.
    */
    public void startRecording(MediaType mediaType) {

        // mediaType.value is sent to the server unchanged, alongside the local user id as
        // ownerName.
        JSONObject registerObject = new JSONObject();
        try {

            registerObject.put("id", "recordAudioVideo");
            registerObject.put("mediaType", mediaType.value);
            registerObject.put("ownerName", SessionPreferences.getInstance().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventNotifier.notify(8011, registerObject.toString());
    }

    public void stopRecorderInitializeTimer() {
        context.cancelTimer();
    }
    /*
        stops the recording in progress.
     */
    public void stopRecording() {
        JSONObject registerObject = new JSONObject();
        try {

            registerObject.put("id", "audioVideoRecordingDone");
            registerObject.put("ownerName", SessionPreferences.getInstance().getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventNotifier.notify(8010, registerObject.toString());
    }

    public void unRegisterListener() {
        AppSingleton.getInstance().getNotifier(1002).unregister(this);
    }
}
