/*
 * Runs one live call screen. It reads the call's arguments, checks the camera, the microphone and
 * the download speed, then hands a call description to the RTC manager and reacts to its callbacks
 * by placing participant views in a main container or a thumbnail strip. Setup runs
 * startConnecting, then BandwidthCheckTask, then initRtcManager; instant calls first send a
 * collaboration-expiry request and continue from its result. RTC callbacks are re-posted to the
 * main looper before they touch views. Shared state includes the manager's participant list,
 * activeParticipantId naming the view in the main container, and timers for the join wait, the
 * event duration and the reconnect window. When every participant is gone the manager is released
 * and startConnecting is retried, with six attempts allowed in all.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import java.net.HttpURLConnection;

import common.events.notifier.EventListener;
import app.util.AppUtils;
import common.util.text.strings.StringUtils;
import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CollaborationExpiryRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ExtendCounterRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InstantCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.TransferOwnershipRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TransferOwnershipResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CollaborationRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.binding.CallScreenBinding;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConfig;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DebouncedClickListener;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaType;
import brimetro.thundercloud.com.proclehealthworks.model.ChatItemModel;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.model.Message;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.StubViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.IOwnerExtendCallSelectionListener;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.IPeerClientUICallBacks;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.SendPeerParticipant;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.VideoStatusResponse;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.CircleCallback;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BasePermissionActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallExitListener;

public class BrimetroCallFragment extends BaseFragment implements IPeerClientUICallBacks, CircleCallback, EventListener, IOwnerExtendCallSelectionListener {

    public static final int INITIAL_STATE;
    /**
     * Upper bound for connectAttempts: startConnecting gives up on its seventh call, when the
     * pre-incremented count first exceeds 6.
     */
    private static final int maxReconnectAttempts = 6;
    public CallScreenBinding binding;
    /**
     * Set when connectivity returns inside the 20 s reconnect window. handlePeerLeft then uses a
     * longer retry delay, and startConnecting clears the flag again.
     */
    boolean reconnected = false;
    CallDurationTimer callDurationTimer;
    private CountDownTimer reconnectTimer;
    BrimetroCallActivity activity;
    BrimetroRTCManager rtcManager;
    int userJoinedCount;
    boolean hasFrontCamera;
    boolean resumed;
    /**
     * chatOpen also blocks tap-to-maximize in switchMainParticipant; callInitiator, broadcast and
     * audioOnly together decide which media this side sends.
     */
    private boolean audioOnly, callConnected, groupCall, hasMicrophone, remoteJoined, otherChargeableCall, sharingContent, internalCall, chatOpen = false, broadcast, telemedicineCall, callInitiator, instantCall = false, maximized, otherPartyJoined, fromJoinCall, peerAdded;
    private MenuItem inviteMenuItem;
    private Circle circle;
    private String roomName, ownerName, eventType;
    private int ownerId, collaborationId;
    private double bandwidth;
    private ParticipantTouchListener touchListener = new ParticipantTouchListener();
    private CallButtonClickListener clickListener = new CallButtonClickListener();
    boolean durationRunning = false;

    /**
     * User id of the participant whose view sits in videoContainer. An empty string means no main
     * view yet, so the next new peer goes to the main container.
     */
    private String activeParticipantId = "";

    /**
     * Connection type recorded in initRtcManager; handlePeerLeft compares it with the current type
     * to detect a network switch.
     */
    private int networkType = -1;
    private int callType = -1;
    /**
     * Counts startConnecting calls. It is only ever incremented, so the limit applies across every
     * retry made by this fragment.
     */
    private int connectAttempts = 0;
    /**
     * Remaining milliseconds of the reconnect window, written on each tick; it stays -1 until the
     * first tick.
     */
    private long reconnectMillisLeft = -1;

    /**
     * The chat model wraps this same list, so messages added to it appear in the bound chat view.
     */
    private ObservableArrayList<Message> messages = new ObservableArrayList<>();
    private ChatItemModel chatItemModel = new ChatItemModel(messages);
    /**
     * Turns connectivity broadcasts into an eventNotify call with code 4002 and a connected flag.
     * It is registered in onCreate and unregistered in onDestroyView, both only on API 26 and
     * above.
     */
    BasePermissionActivity.ConnectivityReceiver networkReceiver = new BasePermissionActivity.ConnectivityReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as connected, so the reconnect window is
            // not started for it.
            boolean isConnected = activeNetwork != null
                    && activeNetwork.isConnectedOrConnecting();
            eventNotify(4002, isConnected);

        }
    };
    // Blinks the waiting title while the invited member has not joined yet.
    CountDownTimer joinTimeoutTimer = new CountDownTimer(25000, 1000L) {
        // Alternates the title once a second: the waiting text is swapped for an empty title, and
        // an empty title gets the waiting text back. Needs at least one entry in the activity's
        // invitedMembers list.
        @Override
        public void onTick(long millisUntilFinished) {
            if (getActivity() != null) {
                if (activity.getTitle().equals(String.format(getString(R.string.waiting_for_join), ((BrimetroCallActivity) getActivity()).invitedMembers.get(0).getName()))) {
                    activity.setTitle("");
                    activity.setBackNavigationEnabled(true);
                } else if (activity.getTitle().equals("")) {
                    activity.setTitleAndShow(String.format(getString(R.string.waiting_for_join), ((BrimetroCallActivity) getActivity()).invitedMembers.get(0).getName()));
                }
            }
        }

        @Override
        public void onFinish() {
            // After 25 s the title states that the first invited member did not join, and the
            // invite menu item is shown again.
            if (getActivity() != null) {
                activity.setTitleAndShow(String.format(getString(R.string.user_not_joined), ((BrimetroCallActivity) getActivity()).invitedMembers.get(0).getName()));
                inviteMenuItem.setVisible(true);
            }
        }
    };

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public BrimetroCallFragment() {

    }

    /**
     * First connection step, also used for every retry. It counts the attempt, builds the invite
     * info from the argument fields, and picks the media type. It then tests the camera and
     * microphone. If they pass, it starts the bandwidth check, either directly or after the
     * instant-call expiry request.
     */
    private void startConnecting() {
        MediaType mode = MediaType.BROADCAST;
        reconnected = false;
        // Pre-increment: the first call makes the count 1, so calls one to six proceed, and the
        // seventh tears down the RTC state and shows an error dialog.
        if (++connectAttempts > maxReconnectAttempts) {
            disconnectAndReset();
            DialogUtils.showFinishOnceDialog(activity,
                    activity.getString(R.string.error), activity
                            .getString(R.string.error_connecting_room));
            return;
        }
        CollaborateCallInviteInfo callInfo;
        callInfo = new CollaborateCallInviteInfo();
        callInfo.setOwnerName(ownerName);
        callInfo.setOwnerId(ownerId);
        callInfo.setRoomName(roomName);
        callInfo.setCollaborationId(collaborationId);
        callInfo.setEventType(eventType);
        callInfo.setInstantCall(instantCall);
        // The circle type comes from the runtime class of circle; a null circle counts as a group
        // circle because instanceof is false for null.
        callInfo.setCircleType(circle instanceof PrivateCircle ? "PRIVATE_CIRCLE" : "GROUP_CIRCLE");
        // Audio-only wins over broadcast, which wins over video; for example, audioOnly false and
        // broadcast true gives BROADCAST.
        mode = audioOnly ? MediaType.AUDIO : broadcast ? MediaType.BROADCAST : MediaType.VIDEO;
        DialogUtils.dismissProgressDialog();
        boolean shouldConnect = true;
        DialogUtils.showProgressIfAllowed(activity, getString(R.string.check_camera_and_mic));
        Log.i(TAG, "Step 1 of 6: Checking Local Microphone and Camera");
        // The camera is only checked when this side sends video.
        boolean videoEnabled = mode == MediaType.VIDEO
                || (mode == MediaType.BROADCAST && callInitiator) ? true : false;

        if (videoEnabled) {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();

            // Only a front-facing camera counts; a device with rear cameras alone fails the video
            // check below.
            hasFrontCamera = false;
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);

                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    hasFrontCamera = true;
                    break;
                }
            }
        }
        boolean hasMic;
        // check if microphone is available for recording
        AudioRecord testMic = new AudioRecord(
                MediaRecorder.AudioSource.MIC, 48000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 1000);
        if (testMic.getState() == AudioRecord.STATE_INITIALIZED)
            hasMic = true;
        else
            hasMic = false;
        testMic.release();
        hasMicrophone = hasMic;
        // Both checks can fail and show two dialogs. Either failure keeps the bandwidth check from
        // starting, but the click listeners or the expiry request still follow.
        if (videoEnabled && !hasFrontCamera) {
            String message = getString(R.string.error_camera_not_available);
            getString(R.string.error_camera_not_available);
            DialogUtils.showMessageDialog(activity,
                    new CancelDialogListener(this), message);
            shouldConnect = false;
        }

        if (!hasMicrophone) {
            String message = getString(R.string.error_microphone_not_available);
            getString(R.string.error_microphone_not_available);
            DialogUtils.showMessageDialog(activity,
                    new ExtendDialogListener(this, videoEnabled), message);
            shouldConnect = false;
        }


        // Regular calls go straight to the bandwidth check. Instant calls first ask the server to
        // expire the collaboration and continue only from onCollaborationExpiryResult.
        if (!instantCall) {
            if (shouldConnect) {
                BandwidthCheckTask checkTask = new BandwidthCheckTask(mode, callInfo);
                checkTask.execute();
            }
            setClickListeners();
        } else {
            TelemedicineViewModel viewModel = ViewModelProviders.of(activity).get(TelemedicineViewModel.class);
            // Copied into effectively final locals so the posted lambda can capture them.
            boolean finalShouldConnect = shouldConnect;
            MediaType finalMode = mode;
            new Handler(Looper.getMainLooper()).post(() -> requestCollaborationExpiry(viewModel, finalShouldConnect, finalMode, callInfo));
        }
    }

    /**
     * Static, with the fragment passed in. It is called from BandwidthCheckTask.onPostExecute, so
     * fragment.bandwidth already holds the measured Kbps figure shown in the progress text.
     */
    static void initRtcManager(final BrimetroCallFragment fragment, MediaType mode, CollaborateCallInviteInfo callInfo) {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showProgressIfAllowed(fragment.activity, fragment.getString(R.string.connect_call) + " with bandwidth " + fragment.bandwidth + " Kbps");
        fragment.networkType = AppUtils.getConnectionType(fragment.activity);
        Log.i(TAG, "Step 2 of 6: Registering User");
        AudioManager am = (AudioManager) fragment.activity
                .getSystemService(Context.AUDIO_SERVICE);
        // Audio is switched to communication mode before the speaker choice below.
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        boolean usingWiredHeadset = false;

        // On API 23 and above every audio device is scanned for wired headphones or a headset;
        // older versions use isWiredHeadsetOn. Either way the speaker is on only when no wired
        // device is found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] devices;
            devices = am.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo device : devices) {
                final int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    usingWiredHeadset = true;
                    break;
                }
            }
            am.setSpeakerphoneOn(!usingWiredHeadset);
        } else {
            if (!am.isWiredHeadsetOn()) {
                am.setSpeakerphoneOn(true);
            } else {
                am.setSpeakerphoneOn(false);
            }
        }
        // This fragment is handed to getInstance as the UI callback target, so the manager calls
        // the IPeerClientUICallBacks methods below.
        fragment.rtcManager = BrimetroRTCManager.getInstance(fragment.activity, fragment, mode, fragment.callInitiator, callInfo);
        fragment.rtcManager.setBandwidth(fragment.bandwidth);
        fragment.rtcManager.startConnection();
    }

    /**
     * Hands each participant to onPeerClientLeft with an empty message. That call only posts the
     * work to the main looper, so when this loop runs on the main thread the list does not shrink
     * during the loop.
     */
    public void removeAllParticipants() {
        Participant participant;

        for (int i = 0; i < rtcManager.getParticipants().size(); i++) {
            participant = rtcManager.getParticipants().get(i);
            onPeerClientLeft(participant, "");
        }
    }

    /**
     * Two branches. In the first, there is no main participant, or the main view is not an
     * unlocked, maximizable shared view; the icon and the full-screen flag then follow the current
     * state, and a maximized view gets the maximise icon and leaves full screen. In the second, an
     * unlocked, maximizable shared main view always gets the minimize icon and full screen. Both
     * branches then flip the layout through toggleMaximizedLayout.
     */
    public void toggleMaximize(final ImageView maxmin) {
        if (rtcManager.getParticipantForId(activeParticipantId) == null || !(rtcManager.getParticipantForId(activeParticipantId).getUserDetails().isShared() && !activity.isSharedViewLocked() && activity.isSharedViewMaximizable())) {
            // Clearing the image leaves the background drawable as the only visible icon.
            maxmin.setImageResource(0);
            if (maximized) {
                maxmin.setBackgroundResource(R.drawable.icon_maximise);
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                maxmin.setBackgroundResource(R.drawable.btn_minimize);
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            toggleMaximizedLayout();
        } else {
            maxmin.setImageResource(0);
            maxmin.setBackgroundResource(R.drawable.btn_minimize);
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toggleMaximizedLayout();
        }

    }

    @Override
    public void onDestroyView() {
        // Stops the join blink so its ticks no longer touch the title once the view is gone. The
        // receiver unregistration mirrors the API 26 and above registration in onCreate.
        if (joinTimeoutTimer != null) {
            joinTimeoutTimer.cancel();
        }
        durationRunning = false;
        super.onDestroyView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.unregisterConnectivityReceiver();
        }
    }

    /**
     * Called from onCreateView only while the binding is still null, and skipped once a peer has
     * joined, so a retained fragment keeps its fields. It validates the ids and room name and
     * finishes the activity when any is missing.
     */
    public void readArguments() {
        if (!peerAdded) {
            if (circle != null) {
                activity.updateTitle(groupCall, circle.getName());
            } else {
                activity.updateTitle(groupCall, "");
            }
            // Posted to the main looper, so the chat binding is set after onCreateView returns.
            new Handler(Looper.getMainLooper()).post(this::refreshChatMessages);
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (getArguments() != null) {
                Bundle args = getArguments();
                callInitiator = args.getBoolean("isCallInitiator", false);

                fromJoinCall = args.getBoolean("fromJoinCall", false);
                groupCall = args.getBoolean("isGroupCall", false);

                eventType = args.getString("event_type");
                circle = (Circle) args.getSerializable("circle_object");
                instantCall = args.getBoolean("isInstantCall", false);
                collaborationId = args.getInt("collaboration_id", -1);
                ownerId = args.getInt("owner_id", -1);
                roomName = args.getString("room_name");
                ownerName = args.getString("owner_name");
                audioOnly = args.getBoolean("is_audio_only", false);
                broadcast = args.getBoolean("is_broadcast", false);
                internalCall = args.getBoolean("internal_call", false);
                // A call_type of 3 also marks the call as a broadcast; callType stays -1 when
                // is_broadcast was already true.
                if (!broadcast) {
                    callType = args.getInt("call_type", -1);
                    broadcast = callType == 3;
                }
                telemedicineCall = args.getBoolean("telemedecine_call", false);
                otherChargeableCall = args.getBoolean("other_chargeable_call", false);

                // Initiators of telemedicine or chargeable calls see the extend row. Outside
                // offline payment mode, the end button also shows the charge icon.
                if ((isTelemedicineOrChargeable()) && callInitiator) {
                    binding.waitCallMsg.setText(R.string.please_wait_till_others_join);
                    binding.rlExtend.setVisibility(View.VISIBLE);

                    if (!SessionPreferences.getInstance().isOfflinePaymentMode()) {
                        binding.endCall.setImageResource(0);
                        binding.endCall.setImageResource(R.drawable.btn_charge);
                    }
                }

                if (internalCall) {
                    binding.waitCallMsg.setText(R.string.please_wait_till_others_join);
                }

                // Audio-only calls and broadcast viewers send no local video, so the video control
                // row is hidden.
                if (audioOnly || (!callInitiator && broadcast)) {
                    binding.rlVideo.setVisibility(View.GONE);
                }

                // Missing ids default to -1 and fail the >= 0 test, and a null or empty room name
                // also fails. Any failure ends the activity before a connection starts.
                if (!(collaborationId >= 0) || TextUtils.isEmpty(roomName) || !(ownerId >= 0)) {
                    Toast.makeText(activity, "Error while connecting. Please try again.",
                            Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
            // Subscribes to notifier 1006; unregisterCallEvents removes the same subscription.
            AppSingleton.getInstance().getNotifier(1006).register(this, 1000);
        }

    }

    /**
     * Shows the waiting text and then clears the title, so the first timer tick brings the text
     * back and the blinking begins. The invite item stays hidden until the timer finishes. Needs
     * the options menu to exist and at least one invited member.
     */
    public void startJoinTimeout() {
        if (getActivity() != null) {
            activity.setTitleAndShow(String.format(getString(R.string.waiting_for_join), ((BrimetroCallActivity) getActivity()).invitedMembers.get(0).getName()));
            inviteMenuItem.setVisible(false);
            activity.setTitle("");
            activity.setBackNavigationEnabled(true);
            joinTimeoutTimer.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.invite_other) {
            Intent i = new Intent(getActivity(),
                    InviteMembersActivity.class);
            Bundle args = new Bundle();
            args.putBoolean("group_details_flow",
                    false);
            args.putBoolean("invite_for_chat_flow",
                    true);
            args.putString("positive_action_text",
                    getString(R.string.invite));

            args.putInt("positive_action_button_color",
                    ContextCompat.getColor(getActivity(), R.color.invite_button_bg_color));
            args.putInt("parent_screen_constant", 112);
            // Current participants, including this user, are passed to the invite screen as
            // private circles. User ids must be numeric strings, or parseInt throws.
            ArrayList<PrivateCircle> privateCircles = new ArrayList<>();
            List<Participant> participants = rtcManager.getParticipants();
            PrivateCircle privateCircle;
            if (participants != null && participants.size() > 0) {
                for (Participant participant : participants) {
                    privateCircle = new PrivateCircle();
                    privateCircle.setPrivateCircleId(Integer.parseInt(participant.getUserDetails().getUserId()));
                    privateCircle.setCircleName(participant.getUserDetails().getFullName());
                    privateCircles.add(privateCircle);
                }
            }
            args.putSerializable("list", privateCircles);
            args.putInt("collaboration_id",
                    collaborationId);
            args.putInt("activityCallFlow", 0);
            i.putExtras(args);
            // Started through the activity with request code 100, so the result is delivered to
            // the activity.
            activity.startActivityForResult(i,
                    100);
        }
        // Returns false for every item, including the invite item it handled.
        return false;
    }

    public void requestCircleCollaboration(ProfileViewModel viewModel) {
        String circleID = activity.getCircle().getCircleID();
        int collaborationID = collaborationId;
        // The result is observed by a shared observer instance, bound to this fragment's
        // lifecycle.
        new EventRepository().expireCollaboration(circleID, collaborationID)
                .observe(this, ExpiredCallObserver.INSTANCE);
    }

    /**
     * Continues an instant call after the expiry request. SUCCESS resumes the normal path: the
     * bandwidth check runs if the device checks passed, then the button listeners are set. ERROR
     * with an ErrorResponse shows its message in a finishing dialog; ERROR without data and any
     * other status do nothing.
     */
    public void onCollaborationExpiryResult(boolean shouldConnect, MediaType mode, CollaborateCallInviteInfo info, Resource result) {
        if (result.status == Resource.Status.SUCCESS) {
            if (shouldConnect) {
                BandwidthCheckTask checkTask = new BandwidthCheckTask(mode, info);
                checkTask.execute();
            }

            setClickListeners();
        } else if (result.status == Resource.Status.ERROR) {

            if (result.data != null) {
                DialogUtils.showFinishOnceDialog(activity, "Error", ((ErrorResponse) result.data).getMessage());
            }
        }
    }


    public void requestCollaborationExpiry(TelemedicineViewModel viewModel, boolean shouldConnect, MediaType mode, CollaborateCallInviteInfo info) {
        // The id sent is the group circle id for group calls and the owner id otherwise. It stays
        // an empty string when the activity has no invite info.
        String ownerId = "";
        CollaborateCallInviteInfo callInfo = activity.getCollaborationInviteInfo();
        if (callInfo != null) {
            if (groupCall) {
                ownerId = String.valueOf(callInfo.getGroupCircleId());
            } else {
                ownerId = String.valueOf(callInfo.getOwnerId());
            }
        }
        CollaborationExpiryRequest request = new CollaborationExpiryRequest(ownerId,
                SessionPreferences.getInstance().getUserId(), audioOnly ? "Audio" : "Video", groupCall, collaborationId);
        new CollaborationRepository().expireCollaboration(request)
                .observe(this, result -> onCollaborationExpiryResult(shouldConnect, mode, info, result));
    }


    /**
     * Marks the call connected and swaps the loading overlay for the video. It rebuilds the
     * options menu so onCreateOptionsMenu can show the invite item. The on-screen timer starts
     * from a task posted to the timer view.
     */
    public void onCallStartedUi() {
        callConnected = true;
        setLoadingVisible(false);
        activity.invalidateOptionsMenu();
        binding.timer.post(new CallTimerStarter(this));
    }

    /**
     * Silent countdown covering the event time except its last two minutes. startCallDurationTimer
     * creates it with millis minus 120000, and onFinish hands over to the two-minute
     * CallCountDownTimer.
     */
    class CallDurationTimer extends CountDownTimer {

        public CallDurationTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            startCallCountDown(120 * 1000);
        }
    }

    @Override
    public void onCallStarted() {
        new Handler(Looper.getMainLooper()).post(BrimetroCallFragment.this::onCallStartedUi);
    }

    /**
     * Runs when the local stream is ready. For telemedicine, chargeable and internal calls this
     * also counts as connected, and the initiator's end button gets its listener. The local
     * participant is read from index 0 of the list.
     */
    public void onClientStreamStartedUi() {
        if (isTelemedicineOrChargeable() || internalCall) {
            callConnected = true;
            if (callInitiator) {
                binding.endCall.setOnClickListener(clickListener);
            }
        }

        Participant participant = rtcManager.getParticipants().get(
                0);

        // Everyone except a broadcast initiator shows their own view as a thumbnail; the broadcast
        // initiator takes the main container. Position 1 skips the position-0 mute overlay.
        if (broadcast ? !callInitiator : true) {
            showParticipantInThumbnails(participant, 1);
        } else {
            showParticipantInMain(participant, 1);
        }
        setParticipantTouchListeners(participant);
    }

    @Override
    public void onClientStreamStarted() {
        activity.runOnUiThread(BrimetroCallFragment.this::onClientStreamStartedUi);
    }

    @Override
    public void onExtendCallWithCharges() {
        rtcManager.sendPatientExtendCallRequest();
    }

    @Override
    public void onExtendCallWithoutCharges() {
        // Extending without charges needs confirmation; onExtendCallConfirmed then posts the
        // counter request.
        DialogUtils.showConfirmDialog(activity, "No Charges?", "Are you sure you don't want to charge for additional session?", this::onExtendCallConfirmed);
    }

    /**
     * Builds the extension counter request for this collaboration and user, and posts it through a
     * StubViewModel on the main looper.
     */
    public void onExtendCallConfirmed(DialogInterface dialog, int id) {
        ExtendCounterRequest request = new ExtendCounterRequest(String.valueOf(collaborationId),
                SessionPreferences.getInstance().getUserId());
        StubViewModel stubViewModel = ViewModelProviders.of(this).get(StubViewModel.class);
        new Handler(Looper.getMainLooper()).post(new ExtendCounterFetcher(this, stubViewModel, request));
    }

    @Override
    public void onNewPeerClientAdded(String peerId, int position) {
        new Handler(Looper.getMainLooper()).post(() -> handleNewPeer(peerId, position));
    }

    /**
     * Handles a new peer on the main thread. The peer's view takes the main container when none is
     * active; otherwise it becomes a thumbnail. In a broadcast the host, found by ownerId, is then
     * moved to the main container and the menu is shown. The title is refreshed in every case.
     */
    public void handleNewPeer(String peerId, int position) {
        peerAdded = true;
        if (isTelemedicineOrChargeable() || internalCall) {
            remoteJoined = true;
        }
        Participant participant = rtcManager
                .getParticipantForId(peerId);
        if (!activeParticipantId.isEmpty()) {
            showParticipantInThumbnails(participant, position);
        } else {
            showParticipantInMain(participant, position);
        }
        setParticipantTouchListeners(participant);
        if (broadcast) {
            Participant hostParticipant = rtcManager.getParticipantForId(String.valueOf(ownerId));
            if (hostParticipant != null) {
                switchMainParticipant(hostParticipant.getUserDetails().getUserId());
            }
            activity.invalidateOptionsMenu();
            setMenuVisibility(true);
        }
        if (circle != null) {
            activity.updateTitle(groupCall, circle.getName());
        } else {
            activity.updateTitle(groupCall, "");
        }
    }

    @Override
    public void onPeerClientLeft(Participant participant, String message) {
        new Handler(Looper.getMainLooper()).post(() -> handlePeerLeft(participant, message));
    }

    /**
     * Either ends the call or removes one participant. With the count taken before removal, the
     * call is left when no other party has joined and the reason is not "bandwidth", and the list
     * holds one participant, or two for a non-initiator. Otherwise the main view moves to this
     * user if needed, and the participant's views and peer connection go. Once the list is empty
     * the manager is released and startConnecting is retried.
     */
    public void handlePeerLeft(Participant participant, String message) {
        if (participant != null) {

            if (maximized) {
                // Minimize Maximized Participant just to return to original layout.
                View participantView = participant.getUserCallView();
                ImageView imageView = participantView.findViewById(R.id.maxmin);
                toggleMaximize(imageView);
            }

            if ((rtcManager.getParticipants().size() == 1 && !otherPartyJoined && message != null && !message
                    .equals("bandwidth"))
                    || ((rtcManager.getParticipants().size() == 2) && !callInitiator && !otherPartyJoined && message != null && !message
                    .equals("bandwidth"))) {
                leaveCall();
            } else {
                // With two participants, the initiator takes the main container back before the
                // other one is dropped.
                if (rtcManager.getParticipants().size() == 2) {
                    if (callInitiator) {
                        switchMainParticipant(SessionPreferences.getInstance().getUserId());
                    }
                }

                if (activeParticipantId.equals(participant.getUserDetails()
                        .getUserId())) {
                    switchMainParticipant(SessionPreferences.getInstance().getUserId());
                }
                // Removed before the size check below, so an empty list means this was the last
                // participant.
                rtcManager.getParticipants().remove(participant);

                ViewGroup rendererHolder = participant.getUserCallView();

                // The view removal is posted to the container, so it runs later on the UI thread,
                // after the current work.
                binding.otherVideoContainer.post(new ViewRemovalTask(this, rendererHolder));

                participant.getPeerConnectionClient()
                        .peerConnection.close();

                if (rtcManager.getParticipants().size() == 0) {
                    binding.videoContainer.post(new ParticipantViewRemover(this, participant));
                    // These resets make the next connection start like a first one: no other
                    // party, no main view, and the loading overlay showing.
                    otherPartyJoined = false;
                    releaseRtc();
                    activeParticipantId = "";
                    setLoadingVisible(true);
                    // Retry delay is 1000 ms normally. After a reconnect it is 5000 ms when the
                    // network type is unchanged. When the type changed, it is the larger of 5000
                    // ms and the time left in the window: 12000 ms left waits 12000 ms, and 3000
                    // ms left waits 5000 ms.
                    int connectDelay = 1000;
                    if (reconnected) {
                        int curNetType = AppUtils.getConnectionType(activity);
                        if (networkType != curNetType) {
                            connectDelay = (int) (reconnectMillisLeft > 5000 ? reconnectMillisLeft : 5000);
                        } else {
                            connectDelay = 5000;
                        }
                    }
                    retryConnectAfter(connectDelay);
                }
            }
        }
    }

    public void refreshChatMessages() {
        binding.chatBinding.setVariable(BR.chatItem, chatItemModel);
        binding.executePendingBindings();

        binding.chatBinding.chatRecyclerView.hasNestedScrollingParent();
        // Scrolls to the last message: with 5 messages that is position 4, and an empty list uses
        // 0.
        int pos = chatItemModel.getMessages().size() == 0 ? 0 : chatItemModel.getMessages().size() - 1;
        binding.chatBinding.chatRecyclerView.scrollToPosition(pos);
    }

    /**
     * With a network, startConnecting runs after ms. Without one, it polls every second while
     * reconnected is true, keeping the same delay for when the network returns. If reconnected is
     * false, no retry is scheduled.
     */
    private void retryConnectAfter(long ms) {
        if (AppUtils.isNetworkConnected(activity))
            new Handler(Looper.getMainLooper()).postDelayed(BrimetroCallFragment.this::startConnecting, ms);
        else if (reconnected)
            new Handler(Looper.getMainLooper()).postDelayed(() -> retryConnectAfter(ms), 1000);
    }

    /**
     * All call buttons share one debounced listener that branches on the view id.
     */
    private void setClickListeners() {
        binding.videoStream.setOnClickListener(clickListener);
        binding.audioStream.setOnClickListener(clickListener);
        binding.endCall.setOnClickListener(clickListener);
        binding.chatBinding.closeButton.setOnClickListener(clickListener);
        binding.chat.setOnClickListener(clickListener);
        binding.chatBinding.sendMessageButton.setOnClickListener(clickListener);
        binding.extendCall.setOnClickListener(clickListener);
    }

    @Override
    public void onCircleSelected(Circle circle) {

    }

    /**
     * Posted to the main looper so it can be called from any thread. The red-mark background stays
     * until the chat button resets the icon.
     */
    public void showUnreadChatMark() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                binding.chat.setImageResource(0);
                binding.chat.setBackgroundResource(R.drawable.btn_chat_icon_redmark);
                binding.chat.invalidate();
            }
        });

    }

    /**
     * Closes every peer connection and the socket, then lets the activity handle leaving.
     * endCallFlow runs the same steps but ends with finishCallFlow.
     */
    public void leaveCall() {
        closeConnections();
        releaseRtc();
        activity.onCallLeft();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The invite item is kept in a field so other methods can show or hide it; here it is
        // shown only for a connected initiator.
        inflater.inflate(R.menu.broadcastcall_menu, menu);
        MenuItem inviteItem = inviteMenuItem = menu.findItem(R.id.invite_other);
        if (callInitiator && callConnected) {
            inviteItem.setVisible(true);
        }
    }

    /**
     * Shows the participant in the main video container.
     *
     * @param position 0 shows the mute overlay on the participant
     */
    public void showParticipantInMain(Participant participant, int position) {
        // Besides placing the view, each call re-runs the call-started UI step and resets the
        // button listeners.
        onCallStarted();
        setClickListeners();
        activeParticipantId = participant.getUserDetails().getUserId();
        if (position == 0) {
            participant.showMuteUi(true);
        }

        participant.updateView(true);

        AppUtils.attachRenderer(binding.videoContainer, participant.getUserCallView(), true);

    }

    /**
     * In a broadcast, thumbnails get the thumbnail-style mute overlay unless they belong to the
     * host or a shared view; position 0 always gets it.
     */
    public void showParticipantInThumbnails(Participant participant, int position) {
        if (broadcast && ownerId != Integer.parseInt(participant.getUserDetails().getUserId())
                && !participant.getUserDetails().isShared()) {
            participant.showMuteUi(false);
        }
        if (position == 0)
            participant.showMuteUi(false);
        participant.updateView(false);

        AppUtils.attachRenderer(binding.otherVideoContainer,
                participant.getUserCallView(), false);
    }

    public boolean isPeerAdded() {
        return peerAdded;
    }

    /**
     * Drops the notifier 1006 subscription first, then closes each peer connection; the
     * participants stay in the list.
     */
    public void closeConnections() {
        unregisterCallEvents();
        for (Participant p : rtcManager.getParticipants()) {
            p.getPeerConnectionClient()
                    .getPeerConnection().close();
        }
    }

    public void setSharingContent(boolean sharingContent) {
        this.sharingContent = sharingContent;
    }

    public void endCallFlow() {
        closeConnections();
        releaseRtc();
        activity.finishCallFlow();
    }


    /**
     * Makes this user the initiator and shows the extend row and the invite item. The options menu
     * must already exist, because inviteMenuItem is used directly.
     */
    public void setCallInitiator(boolean callInitiator) {
        this.callInitiator = callInitiator;
        binding.rlExtend.setVisibility(View.VISIBLE);
        inviteMenuItem.setVisible(true);
    }

    /**
     * Closes the socket, detaches this listener and resets the manager. disconnectAndReset
     * differs: it unregisters from the signaling server instead of closing the socket, and it
     * checks for a null manager.
     */
    public void releaseRtc() {

        rtcManager.closeSocket();
        rtcManager.unregisterListener();
        rtcManager.resetRTCManager();
    }


    public void setOtherPartyJoined(boolean otherPartyJoined) {
        this.otherPartyJoined = otherPartyJoined;
    }

    /**
     * Retries only while attached; activity is set in onAttach.
     */
    public void retryConnection() {
        if (activity != null) {
            startConnecting();
        }
    }

    /**
     * Reaches the same end state as tapping the video button off, and also disables the button. It
     * is marked selected, which the click listener reads as video off. The overlay uses the
     * main-view style when this user is the main participant.
     */
    public void stopLocalVideo() {
        binding.videoStream.setEnabled(false);
        binding.videoStream.setSelected(true);
        SendPeerParticipant p = (SendPeerParticipant) rtcManager.getParticipants()
                .get(0);
        boolean isMainParticipant = p.getUserDetails().getUserId().equals(activeParticipantId);
        // Peers are told first, then the local overlay and stream change.
        rtcManager.sendVideoStreamStatus(false);
        p.showMuteUi(isMainParticipant);
        p.toggleLocalVideoStreamEnabled(false);
    }

    /**
     * Only the first call creates the timer; later calls are ignored. With 800000 ms left it
     * counts 680000 ms and then starts the two-minute countdown. With less than 120000 ms left,
     * the length is not positive and CountDownTimer finishes at once.
     */
    public void startCallDurationTimer(long millis) {
        if (callDurationTimer == null) {
            callDurationTimer = new CallDurationTimer(millis - 120000L, 1000);
            callDurationTimer.start();
        }
    }

    /**
     * Reattaches the shared listener to the end call button.
     */
    public void resetChatButton() {
        binding.endCall.setOnClickListener(clickListener);
    }

    /**
     * Swaps the main view with a thumbnail. When nothing is main yet, or the id is already main,
     * the only effect is a maximize toggle, and only if the id matches and chat is closed. Unknown
     * ids leave everything unchanged. Otherwise the two views, found by their user-id tags, trade
     * containers and switch labels and overlays between styles, and activeParticipantId becomes
     * the new id.
     */
    void switchMainParticipant(String incomingParticipantId) {
        if (activeParticipantId.isEmpty() || incomingParticipantId.equals(activeParticipantId)) {
            if (incomingParticipantId.equals(activeParticipantId) && !chatOpen) {
                for (Participant participant : rtcManager.getParticipants()) {
                    if (participant.getUserDetails().getUserId().equals(activeParticipantId)) {
                        View participantView = participant.getUserCallView();
                        ImageView imageView = participantView.findViewById(R.id.maxmin);
                        toggleMaximize(imageView);
                    }
                }
            }
            return;
        }
        Participant oldParticipant = rtcManager
                .getParticipantForId(activeParticipantId);
        Participant newParticipant = rtcManager
                .getParticipantForId(incomingParticipantId);
        if (oldParticipant == null || newParticipant == null) {
            return;
        }
        // In audio-only or broadcast calls where neither view is shared, each participant redraws
        // for its new role.
        if ((audioOnly || broadcast) && !oldParticipant.getUserDetails().isShared() && !newParticipant.getUserDetails().isShared()) {
            oldParticipant.updateView(false);
            newParticipant.updateView(true);
        }
        View oldThumbnail = binding.videoContainer
                .findViewWithTag(activeParticipantId);

        View newThumbnail = binding.otherVideoContainer
                .findViewWithTag(incomingParticipantId);

        // The main container is emptied and the new view is taken out of the strip first, since an
        // Android view can have only one parent when it is attached again.
        binding.videoContainer.removeAllViews();
        binding.otherVideoContainer
                .removeView(newThumbnail);

        AppUtils.attachRenderer(binding.videoContainer, newThumbnail, true);
        AppUtils.attachRenderer(binding.otherVideoContainer, oldThumbnail, false);

        // A patient viewer sees the pid instead of the full name for other patient-role
        // participants that are not shared views; everyone else sees full names.
        if (SessionPreferences.getInstance().isPatient() && !oldParticipant.getUserDetails().getUserId().equals(SessionPreferences.getInstance().getUserId()) && AppUtils.isPatientRole(oldParticipant.getUserDetails().getUserRoles()) && !oldParticipant.getUserDetails().isShared()) {
            ((TextView) oldThumbnail.findViewById(R.id.bottomName)).setText(oldParticipant.getUserDetails().getPid());
        } else {
            ((TextView) oldThumbnail.findViewById(R.id.bottomName)).setText(oldParticipant.getUserDetails().getFullName());
        }

        // Thumbnails show only the bottom name; the top bar and side controls belong to the main
        // view.
        oldThumbnail.findViewById(R.id.bottomName).setVisibility(View.VISIBLE);
        oldThumbnail.findViewById(R.id.left).setVisibility(View.GONE);
        oldThumbnail.findViewById(R.id.right).setVisibility(View.GONE);
        oldThumbnail.findViewById(R.id.top).setVisibility(View.GONE);

        if (SessionPreferences.getInstance().isPatient() && !newParticipant.getUserDetails().getUserId().equals(SessionPreferences.getInstance().getUserId()) && AppUtils.isPatientRole(newParticipant.getUserDetails().getUserRoles()) && !newParticipant.getUserDetails().isShared()) {

            ((TextView) newThumbnail.findViewById(R.id.topName)).setText(newParticipant.getUserDetails().getPid());
        } else {
            ((TextView) newThumbnail.findViewById(R.id.topName)).setText(newParticipant.getUserDetails().getFullName());
        }
        newThumbnail.findViewById(R.id.top).setVisibility(View.VISIBLE);
        // Shared views never get the side controls.
        if (!newParticipant.getUserDetails().isShared()) {
            newThumbnail.findViewById(R.id.left).setVisibility(View.VISIBLE);
            newThumbnail.findViewById(R.id.right).setVisibility(View.VISIBLE);
        }
        newThumbnail.findViewById(R.id.bottomName).setVisibility(View.GONE);

        // Video-off participants get their overlay redrawn for their new place: false for the
        // thumbnail, true for the main view.
        if (!oldParticipant.getUserDetails().isVideoStatus()) {
            oldParticipant.showMuteUi(false);
        }
        if (!newParticipant.getUserDetails().isVideoStatus()) {
            newParticipant.showMuteUi(true);
        }

        // Updated last, after both views have moved.
        activeParticipantId = incomingParticipantId;

        oldThumbnail.invalidate();
        newThumbnail.invalidate();
    }

    /**
     * Teardown that tolerates a missing manager; the event unsubscribe runs even when there is no
     * manager.
     */
    public void disconnectAndReset() {
        if (rtcManager != null) {

            closeConnections();
            rtcManager.unRegisterSignalingServer();
            rtcManager.unregisterListener();
            rtcManager.resetRTCManager();
        }
        unregisterCallEvents();
    }

    /**
     * INVISIBLE keeps the video container's layout space while the joining overlay shows.
     */
    public void setLoadingVisible(boolean loading) {
        if (loading) {
            binding.rlJoiningCallOut
                    .setVisibility(View.VISIBLE);
            binding.videoContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.rlJoiningCallOut
                    .setVisibility(View.INVISIBLE);
            binding.videoContainer.setVisibility(View.VISIBLE);
        }
    }

    public int getUserJoinedCount() {
        return userJoinedCount;
    }

    /**
     * Asks the server to move ownership from this user to the participant. On success without
     * errors the RTC manager is told and this user leaves, and server errors appear in a dialog.
     * Error text prefers the ErrorResponse message, then the resource message, then the default
     * string. Success with no data does nothing.
     */
    public void transferOwnership(Participant participant, int ownershipStatus) {
        TelemedicineViewModel probleCallViewModel = ViewModelProviders.of(activity).get(TelemedicineViewModel.class);
        TransferOwnershipRequest transferOwnershipRequest = new TransferOwnershipRequest(Integer.parseInt(SessionPreferences.getInstance().getUserId()), Integer.parseInt(participant.getUserDetails().getUserId()), ownershipStatus, collaborationId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                probleCallViewModel.transferOwnership(transferOwnershipRequest).observe(BrimetroCallFragment.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        if (resource.status == Resource.Status.SUCCESS) {
                            if (resource.data != null) {
                                TransferOwnershipResponse transferOwnershipResponse = (TransferOwnershipResponse) resource.data;
                                if (transferOwnershipResponse.getErrors() != null) {
                                    DialogUtils.showOkMessageDialog(activity, getString(R.string.error), transferOwnershipResponse.getErrors());
                                } else {
                                    rtcManager.onTransferOwnership(Integer.parseInt(SessionPreferences.getInstance().getUserId()), Integer.parseInt(participant.getUserDetails().getUserId()), ownershipStatus);
                                    leaveCall();
                                }
                            }
                        } else if (resource.status == Resource.Status.ERROR) {
                            String data = getString(R.string.failure_default_message);
                            if (resource.data != null) {
                                data = ((ErrorResponse) resource.data).getMessage();
                            } else if (resource.message != null) {
                                data = resource.message;
                            }
                            DialogUtils.showOkMessageDialog(activity, getString(R.string.error), data);
                        }
                    }
                });
            }
        });


    }

    public ChatItemModel getChatItemModel() {
        return chatItemModel;
    }

    public void unregisterCallEvents() {
        AppSingleton.getInstance()
                .getNotifier(1006).unregister(this);
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Sets the chronometer from a start time in epoch seconds: elapsed = (now in seconds -
     * callDurationSeconds) * 1000, clamped to 0 when the start lies ahead. A start 60 s ago gives
     * 60000 ms and a base of elapsedRealtime minus 60000, so the timer reads 1:00.
     */
    public void updateCallDuration(long callDurationSeconds) {
        final long base = SystemClock.elapsedRealtime();
        long timeElapsedMillis = (System.currentTimeMillis() / 1000L - callDurationSeconds) * 1000;
        if (timeElapsedMillis < 0) {
            timeElapsedMillis = 0;
        }
        final long baseMillis = base - timeElapsedMillis;
        long durationMillis = activity.getEventDurationMillis();
        // Only the initiator of a telemedicine or chargeable call enforces the duration. Time left
        // starts the duration timer. With none left, the call end is handled at once on the main
        // thread, unless the activity already handled it.
        if (callInitiator && isTelemedicineOrChargeable()) {
            long callDurationLeft = durationMillis - timeElapsedMillis;
            if (callDurationLeft > 0) {
                startCallDurationTimer(callDurationLeft);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    DialogUtils.dismissProgressDialog();
                    rtcManager.setHasCallEventDurationEnded(true);
                    if (!activity.callEndHandled) {
                        activity.handleCallDurationEnded();
                    }
                });
            }
        }
        long finalTimeElapsedMillis = timeElapsedMillis;
        long finalDurationMillis = durationMillis;
        binding.timer.post(() -> {
            // Once elapsed reaches a positive event duration, the display is pinned to that
            // duration: a 900000 ms event with 950000 ms elapsed shows 15:00 and counts on from
            // there.
            if ((finalDurationMillis > 0 && finalTimeElapsedMillis >= finalDurationMillis)) {
                binding.timer.setBase(SystemClock.elapsedRealtime() - finalDurationMillis);
            } else {
                binding.timer.setBase(baseMillis);
            }
            binding.timer.start();
            durationRunning = true;
        });
    }

    public String getActiveParticipantId() {
        return activeParticipantId;
    }

    /**
     * Ignored for group calls. Otherwise it clears dialogs and stops the ringing; a response of 2
     * shows the accepted text, and any other value shows the declined dialog.
     */
    public void onCallResponse(int resp) {
        if (groupCall) {
            return;
        }
        DialogUtils.dismissDialogs();
        NotificationSoundPlayer.getInstance().stopPlayback();
        if (resp == 2) {
            binding.waitCallMsg.setText(R.string.call_accepted);
        } else {
            DialogUtils.showFinishOnceDialog(activity, getString(R.string.call_declined_title), getString(R.string.call_declined_message));
        }
    }

    /**
     * The host must be a BrimetroCallActivity, or the cast throws. Before any peer joins, the
     * activity is told the fragment attached. Once peers exist, a retained fragment reattached to
     * a new activity only passes that activity to the RTC manager.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!peerAdded) {
            activity = (BrimetroCallActivity) context;
            activity.onCallFragmentAttached();
        } else {
            activity = (BrimetroCallActivity) context;
            rtcManager.updateContext(activity);
        }
    }

    public int getOwnerId() {
        return ownerId;
    }

    /**
     * When the main view is a shared view, it is removed and added back so it is laid out again.
     * The active id must be known to the manager.
     */
    public void refreshSharedParticipant() {
        if (!activeParticipantId.isEmpty() && rtcManager.getParticipantForId(activeParticipantId).getUserDetails().isShared()) {
            View oldThumbnail = binding.videoContainer
                    .findViewWithTag(activeParticipantId);
            binding.videoContainer.removeAllViews();
            AppUtils.attachRenderer(binding.videoContainer, oldThumbnail, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated and the arguments read only once; a retained fragment returns
        // the same root on later calls.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.brimetro_call_container_view, container, false);
            binding.getRoot();
            readArguments();
        }
        return binding.getRoot();
    }

    /**
     * Taps on the view switch the main participant, and the maxmin button toggles maximize.
     */
    public void setParticipantTouchListeners(Participant participant) {
        participant.getUserCallView().setOnTouchListener(
                touchListener);
        participant.getUserCallView().findViewById(R.id.maxmin).setOnClickListener(clickListener);
    }

    public BrimetroRTCManager getRtcManager() {
        return rtcManager;
    }

    /**
     * Posts an instant-call request for this collaboration, circle and user; a shared observer
     * tied to this fragment's lifecycle receives the results.
     */
    public void requestInstantCall() {
        TelemedicineViewModel viewModel = ViewModelProviders.of(activity).get(TelemedicineViewModel.class);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                InstantCallRequest request = new InstantCallRequest(String.valueOf(collaborationId), "" + activity.getCircle().getCircleID(),
                        SessionPreferences.getInstance().getUserId(), groupCall);
                viewModel.startInstantCall(request).observe(BrimetroCallFragment.this, InstantCallObserver.INSTANCE);
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionPreferences.getInstance().setSkipFlag(true);
        setHasOptionsMenu(true);
        // Retained across configuration changes, so the fields and the binding survive, which
        // onAttach and readArguments rely on.
        setRetainInstance(true);
        // activity was set in onAttach, which runs before onCreate.
        if (!peerAdded && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.setConnectivityReceiver(networkReceiver);
            activity.registerConnectivityReceiver();
        }
        ProfileViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
    }


    /**
     * The response name is used as the participant id, and unknown participants are ignored.
     * Status on hides the overlay. Status off draws it in the main or thumbnail style, depending
     * on whether that participant is main.
     */
    public void onVideoStatusChanged(VideoStatusResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Participant participant = rtcManager.getParticipantForId(response.getName());
                if (participant != null) {
                    if (response.isStatus()) {
                        participant.getUserDetails().setVideoStatus(true);
                        participant.hideMuteUi();
                    } else {
                        participant.getUserDetails().setVideoStatus(false);
                        participant.showMuteUi(participant.getUserDetails().getUserId().equals(activeParticipantId));
                    }
                }
            }
        });
    }

    public boolean isSharingContent() {
        return sharingContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.brimetro_call_container_view;
    }

    @Override
    protected void initViews(View view) {
    }

    /**
     * With no focused view, a new unattached View stands in, so there is a view to take a window
     * token from.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void incrementUserJoinedCount() {
        userJoinedCount++;
    }

    public boolean isCallConnected() {
        return callConnected;
    }

    public boolean isTelemedicineOrChargeable() {
        return (telemedicineCall || otherChargeableCall);
    }

    @Override
    public void resetUserJoinedCount() {
        userJoinedCount = 0;
    }

    public boolean isMaximized() {
        return maximized;
    }

    public boolean isFromJoinCall() {
        return fromJoinCall;
    }

    public boolean isInternalCall() {
        return internalCall;
    }

    public boolean isCallInitiator() {
        return callInitiator;
    }

    public boolean isOtherPartyJoined() {
        return otherPartyJoined;
    }

    public boolean isRemoteJoined() {
        return remoteJoined;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    /**
     * True while someone besides this user is in the call.
     */
    public boolean hasConnectedParticipants() {
        return rtcManager != null && rtcManager.getParticipants().size() > 1;
    }

    /**
     * A circle collaboration: neither a telemedicine or chargeable call nor an internal call.
     */
    public boolean isCollaborationCall() {
        return !isTelemedicineOrChargeable() && !internalCall;
    }

    CallCountDownTimer callCountDownTimer;

    /**
     * Starts the countdown of the event duration unless one is already running.
     */
    void startCallCountDown(long millis) {
        // Ticks every 400 ms. The field is assigned only here and never reset, so only the first
        // call starts a countdown.
        if (callCountDownTimer == null) {
            callCountDownTimer = new CallCountDownTimer(this, millis, 400);
            callCountDownTimer.start();
        }
    }

    /**
     * The 20 s check of a lost connection; it keeps the time left for the reconnect delay.
     */
    abstract static class ConnectionCheckTimer extends CountDownTimer {
        final BrimetroCallFragment fragment;

        ConnectionCheckTimer(BrimetroCallFragment fragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.fragment = fragment;
        }
    }

    /**
     * The connection did not come back in time: the call is torn down.
     */
    void handleConnectionTimeout() {
        // Clearing the field lets a later network loss start a fresh window.
        reconnectTimer = null;
        disconnectAndReset();
    }

    /**
     * Handles only code 4002, which networkReceiver sends. A loss shows a reconnect progress and
     * starts one 20 s window, whose ticks feed reconnectMillisLeft and whose end runs
     * CallTimerErrorTask. Regaining the network inside the window cancels it and sets reconnected;
     * regaining it with no window open changes nothing.
     */
    @Override
    public int eventNotify(int code, Object data) {
        if (code == 4002) {

            boolean isConnected = (Boolean) data;
            if (!isConnected) {

                activity.runOnUiThread(() -> {
                    DialogUtils.showProgressWithMessage(activity, "Trying to reconnect...");
                });

                if (reconnectTimer == null) {
                    reconnectTimer = new ConnectionCheckTimer(this, 20 * 1000, 1000) {

                        @Override
                        public void onTick(long millis) {
                            reconnectMillisLeft = millis;
                        }

                        @Override
                        public void onFinish() {
                            // The timer itself, which carries the fragment, is passed to
                            // CallTimerErrorTask on the UI thread.
                            activity.runOnUiThread(new CallTimerErrorTask(this));
                        }
                    };
                    reconnectTimer.start();
                }
            } else {
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                    reconnectTimer = null;
                    // reconnected is set only when a window was open, so a connection event
                    // without a prior loss leaves retry delays at 1000 ms.
                    reconnected = true;
                }
            }
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionPreferences.getInstance().setSkipFlag(true);
        // A connected broadcast initiator gets the menu rebuilt and shown again on returning to
        // the screen.
        if (callConnected && broadcast && callInitiator) {
            activity.invalidateOptionsMenu();
            setMenuVisibility(true);
        }

        // If the local sender reported a camera error, the manager reconnects; index 0 is cast to
        // SendPeerParticipant as in the other local-media paths.
        if (callConnected && ((SendPeerParticipant) rtcManager.getParticipants().get(
                0)).getCameraError()) {
            rtcManager.reconnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // resumed is true between onStart and onStop.
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Flips maximized and hides everything but the main view: the toolbar, which shows only when
     * not maximized in portrait, the lower UI, the controls, the thumbnail strip, and each
     * non-main participant's GL surface.
     */
    void toggleMaximizedLayout() {
        maximized = !maximized;
        activity.getCallToolbar().setVisibility(!maximized && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        binding.lowerUi.setVisibility(maximized ? View.GONE : View.VISIBLE);
        binding.callControls.setVisibility(maximized ? View.GONE : View.VISIBLE);
        binding.otherVideoContainer.setVisibility(maximized ? View.GONE : View.VISIBLE);
        for (Participant participant : rtcManager.getParticipants()) {
            if (!participant.getUserDetails().getUserId().equals(activeParticipantId)) {
                participant.getUserCallView().findViewById(R.id.gl_surface_view).setVisibility(maximized ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Downloads a test file for up to ten seconds to estimate the bandwidth in Kbps,
     * then picks the video standard and starts the connection.
     */
    class BandwidthCheckTask extends AsyncTask<String, Void, Void> {
        long startTime;
        long endTime;
        int bytesRead = 0;
        boolean downloading = true;
        /**
         * Ends the download after 10 s by clearing downloading. The loop checks the flag only
         * between reads, so a blocking read can run past that.
         */
        CountDownTimer downloadTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onFinish() {
                downloading = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        MediaType mode;
        CollaborateCallInviteInfo callInfo;

        BandwidthCheckTask(MediaType mode, CollaborateCallInviteInfo callInfo) {
            this.mode = mode;
            this.callInfo = callInfo;
        }

        @Override
        protected void onPreExecute() {
            DialogUtils.dismissProgressDialog();
            DialogUtils.showProgressIfAllowed(activity, getString(R.string.check_network_bandwidth));
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.BASE_URL
                        + "user-activation.pdf").openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                int contentLength = connection.getContentLength();
                // Reads in chunks of up to 1 MiB until end of stream or the 10 s flag.
                byte[] buffer = new byte[1048576];
                downloadTimer.start();
                startTime = System.currentTimeMillis();
                while (downloading) {
                    // A read of 0 or -1 ends the loop; -1 marks end of stream.
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    bytesRead += read;
                }
                endTime = System.currentTimeMillis();
                downloadTimer.cancel();
                double seconds = (endTime - startTime) / 1000.0;
                // A complete download measured in zero milliseconds counts as 500 Kbps, the HD
                // threshold below.
                if (seconds == 0.0 && bytesRead == contentLength) {
                    bandwidth = 500.0;
                } else {
                    // Integer division gives whole KB first, then KB per second, times 8 for Kbps:
                    // 2621440 bytes in 4 s is 2560 KB / 4 = 640 KB/s, which is 5120 Kbps.
                    bandwidth = bytesRead / 1024 / seconds;
                    bandwidth = bandwidth * 8.0;
                }
                // Rounded to two decimal places.
                bandwidth = Math.round(bandwidth * 100.0) / 100.0;
                connection.disconnect();
                inputStream.close();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (!activity.isFinishing()) {
                DialogUtils.dismissProgressDialog();
            }
            // Same rule as videoEnabled in startConnecting: only senders of video get a measured
            // standard, and the rest are marked audio only.
            if (mode != MediaType.VIDEO
                    && (mode != MediaType.BROADCAST || !isCallInitiator())) {
                callInfo.setVideoStandard("AUDIO_ONLY");
            } else {
                int kbps = (int) bandwidth;
                // Re-enables the video button, which stopLocalVideo may have disabled.
                binding.videoStream.setEnabled(true);
                binding.videoStream.setSelected(false);
                // Thresholds in Kbps: 500 and up gives HD, 300 SD, 100 LOW, and anything lower
                // NO_VIDEO; for example, 350 gives SD.
                String videoStandard = kbps >= 500 ? "HD" : kbps >= 300 ? "SD" : kbps >= 100 ? "LOW" : "NO_VIDEO";
                callInfo.setVideoStandard(videoStandard);
            }
            initRtcManager(BrimetroCallFragment.this, mode, callInfo);
        }
    }

    /**
     * Consumes every touch so that ACTION_UP arrives. On release over a view tagged with a user
     * id, that participant becomes main; releasing on the main view toggles maximize through
     * switchMainParticipant.
     */
    class ParticipantTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getTag() != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        switchMainParticipant((String) v.getTag());
                        break;
                }
            }
            return true;
        }
    }

    /**
     * Debounced handler for every call button, branching on the view id.
     */
    private class CallButtonClickListener extends DebouncedClickListener {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.extendCall:
                    // The extend dialog is added to the back stack, so back closes it.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.addToBackStack(null);
                    ExtendCallFragment.newInstance(BrimetroCallFragment.this).show(ft, "dialog");

                    break;
                case R.id.videoStream:
                    if (view instanceof ImageView) {
                        ImageView image = (ImageView) view;
                        // Selected means local video is off. The first tap selects, tells peers
                        // video stopped, shows the overlay and disables the stream; the next tap
                        // reverses each step.
                        image.setSelected(!image.isSelected());
                        SendPeerParticipant p = (SendPeerParticipant) rtcManager
                                .getParticipants().get(0);
                        boolean isMainParticipant = p.getUserDetails().getUserId().equals(
                                activeParticipantId);
                        if (image.isSelected()) {
                            rtcManager.sendVideoStreamStatus(false);
                            p.showMuteUi(isMainParticipant);

                            p.toggleLocalVideoStreamEnabled(false);
                        } else {
                            rtcManager.sendVideoStreamStatus(true);
                            p.hideMuteUi();
                            p.toggleLocalVideoStreamEnabled(true);
                        }
                    }
                    break;
                case R.id.audioStream:
                    if (view instanceof ImageView) {
                        ImageView image = (ImageView) view;
                        image.setSelected(!image.isSelected());
                        SendPeerParticipant p = (SendPeerParticipant) rtcManager
                                .getParticipants().get(0);
                        // Selected means muted, so audio is enabled exactly when the button is not
                        // selected.
                        p.toggleLocalAudioStreamEnabled(!image.isSelected());
                    }
                    break;
                case R.id.endCall:
                    // Initiators end the call by type: chargeable calls through the activity's
                    // charge flow, internal calls after a confirm dialog, and others directly.
                    // Participants just leave.
                    String callNotConnected = activity.getEndCallMessage();
                    if (callInitiator) {
                        if (isTelemedicineOrChargeable()) {
                            activity.endChargeableCall(callNotConnected);
                        } else if (isInternalCall()) {
                            DialogUtils.showTitledConfirmDialog(activity, callNotConnected, activity.getExitCallMessage(),
                                    new BrimetroCallExitListener(activity));
                        } else {
                            activity.endCallAsInitiator(callNotConnected);
                        }
                    } else {
                        activity.leaveCallAsParticipant(callNotConnected);
                    }

                    break;
                case R.id.chat:
                    // Chat opens only when a main participant exists. Its maximize button is
                    // disabled while chat is open, the icon drops the unread mark, and chatOpen
                    // blocks tap-to-maximize.
                    if (rtcManager.getParticipantForId(activeParticipantId) != null) {
                        rtcManager.getParticipantForId(activeParticipantId).getUserCallView().findViewById(R.id.maxmin).setEnabled(false);
                        binding.chat.setImageResource(0);
                        binding.chat.setBackgroundResource(R.drawable.btn_chat_icon);
                        Animation animation = AnimationUtils.loadAnimation(getContext(),
                                R.anim.bottom_up);
                        RelativeLayout rl_messageView = (RelativeLayout) binding.chatBinding.getRoot();
                        rl_messageView.startAnimation(animation);
                        rl_messageView.setVisibility(View.VISIBLE);
                        activity.getCallToolbar().setVisibility(View.VISIBLE);
                        chatOpen = true;
                    }
                    break;
                case R.id.closeChat:
                    rtcManager.getParticipantForId(activeParticipantId).getUserCallView().findViewById(R.id.maxmin).setEnabled(true);
                    hideKeyboard();
                    Animation animation = AnimationUtils.loadAnimation(getContext(),
                            R.anim.bottom_down);
                    RelativeLayout rl_messageView = (RelativeLayout) binding.chatBinding
                            .getRoot();
                    rl_messageView.startAnimation(animation);
                    rl_messageView.setVisibility(View.GONE);
                    // The toolbar returns to the state maximize left it in.
                    activity.getCallToolbar().setVisibility(maximized ? View.GONE : View.VISIBLE);
                    chatOpen = false;
                    break;
                case R.id.sendMessage:
                    String message = StringUtils.getText(binding.chatBinding.messageEditText);
                    // Null or empty text is not sent; the field is cleared before sending.
                    if (message != null && !message.isEmpty()) {
                        binding.chatBinding.messageEditText.setText("");
                        rtcManager.sendMessage(message);
                    }
                    break;
                case R.id.maxmin:
                    ImageView imageView = (ImageView) view;
                    toggleMaximize(imageView);
                    break;
            }
        }
    }
}
