/*
 * Runs the screens of a circle or telemedicine call. It reads the launch extras and shows either
 * the call fragment or the can-we-collaborate fragment, and later the save-call screen, tracking
 * which one in callScreenState (1 call, 2 collaborate prompt, 3 save). The call fragment drives
 * the activity through public methods: it starts and cancels timers around connection steps, which
 * show error or no-response dialogs if they run out, and it calls end-call methods that choose a
 * confirmation dialog by call type, role and connected participants. An orientation listener
 * rotates the screen only while a call with a visible participant is shown, and a headset receiver
 * switches the speakerphone. Event details are fetched through EventDetailsLoader and
 * EventDetailsObserver, which store the response back on this activity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponseData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.OrgSettingsFlag;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.CallUserDetails;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.ParticipantAdapter;
import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.TransferOwnershipDialog;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCanWeCollaborateFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.SaveCallFragment;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;

public class BrimetroCallActivity extends BasePermissionActivity implements ParticipantAdapter.ParticipantClickListener {

    /**
     * Event id from the launch extras or restored state; onDestroy sends the owner-ended notice
     * only when this is 0 and this user started the call.
     */
    int eventId;
    /**
     * Either the fragment already attached under its class-name tag or a newly created one; many
     * methods here use it without a null check, so they must only run once it is set.
     */
    BrimetroCallFragment callFragment;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private Circle circle;
    private boolean isCallReceived;
    private int doctorId;
    private String doctorProfileImagePath;
    GetTelemedicineEventDetailsResponseData eventDetailsResponseData;
    /**
     * elapsedRealtime of the last back press that was acted on; presses within 1000 ms of it are
     * ignored.
     */
    private long lastBackPressTime = 0;

    /**
     * May be null: getEventDurationMillis then returns 0 and saveCollaboration names the recording
     * after the circle instead. openRateDoctor reads the doctor name from it without a check.
     */
    private EventDetailInfo startTime;
    /**
     * Replaced from onActivityResult and carried across recreation by
     * onSaveInstanceState/onRestoreInstanceState while callScreenState is 1.
     */
    public ArrayList<Circle> invitedMembers = new ArrayList<>();

    /**
     * Kept so finishCall and onDestroy can dismiss the picker if it is still open.
     */
    private TransferOwnershipDialog participantDialog;
    /**
     * Set in endCall (online payment path) and in onDestroy before dialogs are dismissed.
     */
    public boolean isSessionEnding = false;
    /**
     * Current orientation family; starts from the configuration and is then updated by
     * OrientationController.
     */
    private boolean isPortrait;
    /**
     * Previous orientation family, compared with isPortrait so the shared participant is refreshed
     * only on a portrait/landscape switch.
     */
    private boolean wasPortrait;
    /**
     * Reused by showParticipantPicker, which clears it before each refill.
     */
    ArrayList<Participant> participants = new ArrayList<>();
    private boolean isGroupCall = false;

    private String eventCallTitle = "";
    private CollaborateCallInviteInfo collaborationInviteInfo = null;
    private HeadsetReceiver headsetReceiver;

    @Override
    public void onNotificationReceived(FcmNotificationInfo notificationInfo) {

    }

    @Override
    public void onNotificationDismissed(FcmNotificationInfo notificationInfo) {

    }

    /**
     * The retry is posted to the main thread 500 ms later rather than run at once; callFragment
     * must be set by then.
     */
    @Override
    void onCameraPermissionGranted() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callFragment.retryConnection();
            }
        }, 500);
    }

    /**
     * Each start/cancel pair wraps one 60 s timer; cancelling before it runs out prevents onFinish
     * and with it the error or no-response dialog.
     */
    public void cancelErrorCreatingRoomTimer() {
        errorCreatingRoomTimer.cancel();
    }

    public void cancelNoResponseTimer() {
        noResponseTimer.cancel();
    }

    public void cancelErrorRegistrationTimer() {
        errorRegistrationTimer.cancel();
    }

    /**
     * Forwards the mode unchanged to the call fragment's onCallResponse.
     */
    public void setCallMode(int mode) {
        callFragment.onCallResponse(mode);
    }

    private int callScreenState;

    /**
     * Besides the title, turns on the toolbar's back navigation.
     */
    public void setTitleAndShow(String title) {
        setTitle(title);
        setBackNavigationEnabled(true);
    }

    /**
     * Passes the event and doctor data to RateDoctorActivity, then finishes this activity;
     * startTime must be non-null here, since the doctor name is built from its prefix and names.
     */
    public void openRateDoctor() {
        Intent intent = new Intent(this, RateDoctorActivity.class);
        intent.putExtra("event_id", eventId);
        intent.putExtra("doctor_id", doctorId);
        intent.putExtra("doctor_profile_image_path", doctorProfileImagePath);
        intent.putExtra("doctor_name", startTime.getPrefix() + " " + startTime.getFirstName() + " " + startTime.getLastName());
        startActivity(intent);
        finish();
    }

    /**
     * Fires once after 60 s; onTick (every second) does nothing. Both dialog buttons leave the
     * call, and the second also records the registration error as the helpline description and
     * opens HelplineActivity with call_error set.
     */
    CountDownTimer errorRegistrationTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            DialogUtils.dismissProgressDialog();
            DialogUtils.showReportIssueDialog(BrimetroCallActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callFragment.leaveCall();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callFragment.leaveCall();
                    callFragment.getRtcManager().addHelplineDescription(getString(R.string.error_registration_failed));
                    startActivity(new Intent(BrimetroCallActivity.this, HelplineActivity.class).putExtra("call_error", true));
                }
            }, getString(R.string.error_registration_failed));
        }
    };

    /**
     * Same flow as errorRegistrationTimer, with the room-creation error text.
     */
    CountDownTimer errorCreatingRoomTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            DialogUtils.dismissProgressDialog();
            DialogUtils.showReportIssueDialog(BrimetroCallActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callFragment.leaveCall();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callFragment.leaveCall();
                    callFragment.getRtcManager().addHelplineDescription(getString(R.string.error_creating_room));
                    startActivity(new Intent(BrimetroCallActivity.this, HelplineActivity.class).putExtra("call_error", true));
                }
            }, getString(R.string.error_creating_room));
        }
    };

    /**
     * Same flow as errorRegistrationTimer, with the room-connection error text.
     */
    CountDownTimer errorConnectingRoomTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            DialogUtils.dismissProgressDialog();
            DialogUtils.showReportIssueDialog(BrimetroCallActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callFragment.leaveCall();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callFragment.leaveCall();
                    callFragment.getRtcManager().addHelplineDescription(getString(R.string.error_connecting_room));
                    startActivity(new Intent(BrimetroCallActivity.this, HelplineActivity.class).putExtra("call_error", true));

                }
            }, getString(R.string.error_connecting_room));
        }
    };

    /**
     * After 60 s without an answer, stops notification playback, sends a circle collaboration
     * request and asks whether to send an offline message instead.
     */
    CountDownTimer noResponseTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            NotificationSoundPlayer.getInstance().stopPlayback();
            BrimetroCallFragment fragment = callFragment;
            // The ProfileViewModel is scoped to the call fragment, and the request is posted to
            // the main looper instead of being run inline.
            ProfileViewModel mViewModel = ViewModelProviders.of(fragment).get(ProfileViewModel.class);
            new Handler(Looper.getMainLooper()).post((Runnable) () -> fragment.requestCircleCollaboration(mViewModel));
            Activity activity = BrimetroCallActivity.this;
            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.dismissProgressDialog();
                    dialog.dismiss();
                    callFragment.leaveCall();
                    // Yes leaves the call and opens SelfAudioVideoRecordingActivity in
                    // send-offline mode for the same circle and media type.
                    Intent intent = new Intent(BrimetroCallActivity.this, SelfAudioVideoRecordingActivity.class);
                    intent.putExtra("is_from_send_offline", true);

                    String circleId;
                    int themeColor;
                    boolean isPrivateCircle = true;
                    // The circle's type picks the id and theme: PrivateCircle and Patient get the
                    // private theme, and any other circle is cast to GroupCircle, so circle must
                    // be one of these three types.
                    if (circle instanceof PrivateCircle) {
                        circleId = ((PrivateCircle) circle).getChildCircleId();
                        themeColor = getResources().getColor(R.color.private_circle_theme_color);
                    } else if (circle instanceof Patient) {
                        circleId = ((Patient) circle).getChildCircleId();
                        themeColor = getResources().getColor(R.color.private_circle_theme_color);
                    } else {
                        circleId = ((GroupCircle) circle).getChildCircleId();
                        themeColor = getResources().getColor(R.color.group_circle_theme_color);
                        isPrivateCircle = false;
                    }
                    intent.putExtra("circle_id", circleId);
                    intent.putExtra("is_private_circle", isPrivateCircle);
                    intent.putExtra("theme_color", themeColor);
                    intent.putExtra("is_audio_only", callFragment.isAudioOnly());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            };
            DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != callFragment) {
                        DialogUtils.dismissProgressDialog();
                        dialog.dismiss();
                        callFragment.leaveCall();
                    }
                }
            };
            // Built from the circle's name, so circle must be non-null when the timer finishes.
            String message = circle.getName() + " " + getString(R.string.did_not_respond) + " " + getString(R.string.send_offline_message_que);
            // The dialog is only built while the activity is alive, since a dialog cannot be shown
            // on the window of a finishing or destroyed activity; setCancelable(false) forces a
            // yes or no.
            if(!activity.isFinishing() && !activity.isDestroyed()){
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(activity.getString(R.string.yes), yesListener)
                        .setNegativeButton(activity.getString(R.string.no), noListener)
                        .setCancelable(false)
                        .create().show();
            }
        }
    };

    /**
     * 3 s after startDismissTimer, closes dialogs through DialogUtils.dismissDialogs.
     */
    CountDownTimer dismissDialogTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            DialogUtils.dismissDialogs();
        }
    };

    /**
     * 3 s after startBandwidthTimer, ends the call: dialogs are closed, event details are fetched
     * with auto-start for telemedicine or chargeable calls, and the owner-ended notice goes out
     * with reason "bandwidth".
     */
    CountDownTimer bandwidthTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            DialogUtils.dismissDialogs();
            if (callFragment.isTelemedicineOrChargeable()) {
                fetchEventDetails(true);
            }

            callFragment.getRtcManager().onOwnerEndedCall(false, "bandwidth");
            // finishCall runs on the main thread 500 ms after the owner-ended notice has been
            // handed to the RTC manager.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                finishCall();
            }, 500);
        }
    };

    public void startDismissTimer() {
        dismissDialogTimer.start();
    }

    public void startBandwidthTimer() {
        bandwidthTimer.start();
    }

    public void startErrorConnectingTimer() {
        errorConnectingRoomTimer.start();
    }

    public void startErrorCreatingTimer() {
        errorCreatingRoomTimer.start();
    }

    public void startNoResponseTimer() {
        noResponseTimer.start();
    }

    public void startErrorRegistrationTimer() {
        errorRegistrationTimer.start();
    }

    public void cancelErrorConnectingTimer() {
        errorConnectingRoomTimer.cancel();
    }

    /**
     * Chooses the dialog by call type. Telemedicine/chargeable: an initiator with connected
     * participants gets the participant picker, everyone else a leave confirmation. Collaboration:
     * an initiator confirms and then leaves or ends for all. Any other call uses showLeaveDialog.
     */
    public void endCallWithConfirmation(String message) {

        if (callFragment.isTelemedicineOrChargeable()) {
            // In the first two branches nothing is shown while the call is not connected.
            if (callFragment.isCallConnected()) {
                if (callFragment.isCallInitiator() && callFragment.hasConnectedParticipants()) {
                    showParticipantPicker(message);
                } else {
                    DialogUtils.showTitledConfirmDialog(this, message, getEndCallMessage(), (dialog, which) -> {
                        dialog.dismiss();
                        DialogUtils.dismissProgressDialog();
                        callFragment.leaveCall();
                    });
                }
            }

        } else if (callFragment.isCollaborationCall()) {
            if (callFragment.isCallConnected()) {
                DialogInterface.OnClickListener listener;
                String msg;
                if (callFragment.isCallInitiator()) {
                    msg = getEndCallMessage();
                    listener = (dialog, which) -> {
                        dialog.dismiss();

                        // With no one else connected the initiator simply leaves; otherwise
                        // confirmOwnerEndCall asks how the call ends for everyone.
                        if (!callFragment.hasConnectedParticipants()) {
                            callFragment.leaveCall();
                        } else {
                            confirmOwnerEndCall();
                        }
                    };
                } else {
                    msg = getEndCallMessage();
                    listener = (dialog, which) -> {
                        dialog.dismiss();
                        callFragment.leaveCall();
                    };
                }
                DialogUtils.showTitledConfirmDialog(this, message, msg, listener);
            }
        } else {
            showLeaveDialog(message);
        }
    }

    /**
     * Rebuilds the list of participants who can take over the call and shows them in a
     * TransferOwnershipDialog, or a plain end confirmation when none qualify.
     */
    public void showParticipantPicker(String message) {
        ArrayList<Participant> currentParticipants = callFragment.getRtcManager().getParticipants();
        participants.clear();
        for (Participant participant : currentParticipants) {
            CallUserDetails userDetails = participant.getUserDetails();
            String userRoles = userDetails.getUserRoles();
            // Participants with no role or with the patient role are skipped.
            if (userRoles == null || userRoles.equalsIgnoreCase(getString(R.string.patient))) {
                //Do not add patients in the list
            } else {
                if (participant.getUserDetails().getUserId().equals(SessionPreferences.getInstance().getUserId())) {
                    // Don't add owner

                } else {
                    // Only participants from this user's organisation are kept: an org id stored
                    // as "12" keeps a participant with userOrgId 12 and drops one with 7. The
                    // stored id must parse as an integer.
                    if (Integer.parseInt(SessionPreferences.getInstance().getOrgId()) ==
                            userDetails.getUserOrgId()) {
                        participants.add(participant);
                    }
                }
            }
        }

        if (participants.size() > 0) {
            ParticipantAdapter participantAdapter = new ParticipantAdapter(participants, this);
            participantDialog = new TransferOwnershipDialog(this, participantAdapter);
            // requireNonNull fails at once if the dialog has no window, before its background is
            // made transparent.
            Objects.requireNonNull(participantDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            participantDialog.show();
            participantDialog.setCanceledOnTouchOutside(false);
            participantDialog.setListener(new TransferOwnershipDialog.ResultListener() {
                @Override
                public void onResult(String result) {
                    // Only the "endCall" result ends the call here; endCall then opens the
                    // session-ended screen or fetches event details.
                    if (result.equals("endCall")) {
                        endCall();
                    }
                }
            });
        } else {
            DialogUtils.showTitledConfirmDialog(this, message, getEndCallMessage(), new BrimetroCallStopListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Debounce: with an accepted press at 5000 ms, a press at 5600 ms is ignored, while one at
        // 6100 ms is handled and becomes the new reference.
        long currentTimeMillis = SystemClock.elapsedRealtime();
        if (currentTimeMillis - lastBackPressTime < 1000) {
            return;
        }
        lastBackPressTime = SystemClock.elapsedRealtime();
        // 1 asks to end the call, 3 (save screen) finishes the activity, and 2 hands the press to
        // the default back handling; other values do nothing.
        switch (callScreenState) {
            case 1:
                String message = callFragment.isCallInitiator() ? getString(R.string.owner_end_call_title) : getString(R.string.receiver_end_call_title);
                endCallWithConfirmation(message);
                break;
            case 3:
                finishCall();
                break;
            case 4:
                // No break: state 4 is reset to 1 and then falls through to the default back
                // handling of case 2.
                callScreenState = 1;
            case 2:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs only when the skip flag is set; a fragment without an RTC manager skips
        // the call teardown but not the cleanup below.
        if (null != callFragment) {
            if (null != callFragment.getRtcManager() && SessionPreferences.getInstance().getSkipFlag()) {
                if (callFragment.isTelemedicineOrChargeable())
                    fetchEventDetails(false);

                // The owner-ended notice is sent only for a call with no event id that this user
                // started.
                if (eventId == 0 && callFragment.isCallInitiator()) {
                    callFragment.getRtcManager().onOwnerEndedCall(false, "");
                }
                // The socket is closed and the call left, then the skip flag is cleared so that a
                // later onDestroy does not repeat this teardown unless the flag is set again.
                callFragment.getRtcManager().closeSocket();
                callFragment.leaveCall();
                SessionPreferences.getInstance().setSkipFlag(false);
            }
        }
        if (null != participantDialog) {
            participantDialog.dismiss();
        }
        // Marked before dialogs are dismissed, so code that checks isSessionEnding sees the
        // session as ending.
        isSessionEnding = true;
        DialogUtils.dismissDialogs();
        // Cancelling the timers keeps their onFinish from showing dialogs or leaving the call
        // after the activity is gone.
        if (null != errorRegistrationTimer) {
            errorRegistrationTimer.cancel();
        }
        if (null != errorConnectingRoomTimer) {
            errorConnectingRoomTimer.cancel();
        }
        if (null != errorCreatingRoomTimer) {
            errorCreatingRoomTimer.cancel();
        }
        if (null != noResponseTimer) {
            noResponseTimer.cancel();
        }
        if (null != orientationController) {
            // Disabling stops the orientation sensor callbacks, which would otherwise keep
            // reaching this destroyed activity.
            orientationController.disable();
        }

        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(headsetReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.call_container;
    }

    @Override
    protected void initializeViews() {
        setSupportActionBar(mToolbar);
        setToolbar(mToolbar);

        // Both flags start from the configuration, so the first change seen by
        // OrientationController is measured against it.
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        wasPortrait = isPortrait;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle intent = getIntent().getExtras();
            circle = (Circle) getIntent().getSerializableExtra("circle_object");
            isCallReceived = intent.getBoolean("isCallReceived", false);
            eventId = intent.getInt("event_id");
            doctorId = intent.getInt("doctor_id");
            doctorProfileImagePath = intent.getString("doctor_profile_image_path");
            startTime = (EventDetailInfo) getIntent().getSerializableExtra("start_time");
            // Non-null when the activity is recreated with the call fragment still attached (for
            // example after a rotation); in that case the screen layout is restored instead of a
            // new fragment being added.
            callFragment = (BrimetroCallFragment) findFragmentByTag(BrimetroCallFragment.class.getSimpleName());
            isGroupCall = intent.getBoolean("isGroupCall", false);
            eventCallTitle = intent.getString("eventCallTitle", "");
            collaborationInviteInfo = (CollaborateCallInviteInfo) getIntent().getSerializableExtra("collaboration_info");

            if (null != callFragment) {
                enableOrientationListener();
                if (callFragment != null && callFragment.getRtcManager() != null) {
                    // activePeer is null when the active participant id matches no participant, so
                    // it is checked before use.
                    Participant activePeer = callFragment.getRtcManager().getParticipantForId(callFragment.getActiveParticipantId());
                    // A maximized view hides the toolbar and goes fullscreen; for a shared audio
                    // or broadcast view, its maximize control is shown only in portrait.
                    if (callFragment.isMaximized()) {
                        if((callFragment.isAudioOnly() || callFragment.isBroadcast()) && null != activePeer && activePeer.getUserDetails().isShared()) {
                            boolean showControls = isPortrait;
                            View controlView = activePeer.getUserCallView().findViewById(R.id.maxmin);
                            if (showControls) {
                                controlView.setVisibility(View.VISIBLE);
                            } else {
                                controlView.setVisibility(View.GONE);
                            }
                        }
                        mToolbar.setVisibility(View.GONE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        // canShowSharedControls is true only when activePeer is non-null, so the
                        // dereference after it is reached with a participant.
                        if (canShowSharedControls() && (callFragment.isAudioOnly() || callFragment.isBroadcast()) && activePeer.getUserDetails().isShared()) {
                            View controlView = activePeer.getUserCallView().findViewById(R.id.maxmin);
                            controlView.setVisibility(View.GONE);
                        }

                    }
                    invalidateOptionsMenu();


                    if (null != circle) {

                        updateTitle(isGroupCall, circle.getName());
                    } else {

                        updateTitle(isGroupCall, "");
                    }
                }
            } else {
                // A received call opens the call fragment directly (state 1); otherwise the
                // collaborate prompt is shown first (state 2). Both get the launch extras as
                // arguments.
                if (isCallReceived) {
                    enableOrientationListener();
                    callScreenState = 1;
                    callFragment = new BrimetroCallFragment();
                    callFragment.setArguments(intent);

                    replaceFragment(callFragment, R.id.callContainer, true);
                } else {
                    //set fragment to can we collaborate circle
                    callScreenState = 2;
                    BrimetroCanWeCollaborateFragment fragment = new BrimetroCanWeCollaborateFragment();
                    fragment.setArguments(intent);
                    replaceFragment(fragment, R.id.callContainer, false);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole call flow.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headsetReceiver = new HeadsetReceiver();
        // Headset plug broadcasts toggle the speakerphone while this activity lives; unregistered
        // in onDestroy.
        registerReceiver(headsetReceiver, filter);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent; onSaveInstanceState only writes it in state 1,
        // so every other state restores nothing.
        callScreenState = savedInstanceState.getInt("callsFlowCurrentScreen");
        if (1 == callScreenState) {
            circle = (Circle) savedInstanceState.get("circle_object");
            invitedMembers = (ArrayList<Circle>) savedInstanceState.get("invitedMembers");
            eventId = savedInstanceState.getInt("event_id");
            doctorId = savedInstanceState.getInt("doctor_id");
            startTime = (EventDetailInfo) savedInstanceState.get("start_time");
            doctorProfileImagePath = savedInstanceState.getString("doctor_profile_image_path");
            isCallReceived = savedInstanceState.getBoolean("isCallReceived", false);
            savedInstanceState.getBoolean("hasOwnerEndedCall", false);
            String callRequestJson = savedInstanceState.getString("callCollaborationRequest");
            // A saved request means saveCollaboration had asked for portrait and the activity was
            // reloaded; calling it again resumes the save step.
            if (null != callRequestJson && !callRequestJson.isEmpty()) {
                collaborationRequest = new Gson().fromJson(callRequestJson, SaveCollaborationCallRequest.class);
                saveCollaboration(collaborationRequest);
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //don't save state for
        // - save to circle screen
        // - feedback screen

        if (1 == callScreenState) {
            // Only the call screen (state 1) is saved; the save and feedback screens start fresh.
            outState.putSerializable("circle_object", circle);
            outState.putInt("event_id", eventId);
            outState.putInt("doctor_id", doctorId);
            outState.putSerializable("start_time", startTime);
            outState.putBoolean("isCallReceived", isCallReceived);
            outState.putInt("callsFlowCurrentScreen", callScreenState);
            // The hasOwnerEndedCall key stores whether the fragment is sharing content; false when
            // there is no fragment.
            outState.putBoolean("hasOwnerEndedCall", null != callFragment && callFragment.isSharingContent());
            outState.putString("doctor_profile_image_path", doctorProfileImagePath);
            outState.putSerializable("invitedMembers", invitedMembers);
            if (null != collaborationRequest) {
                Gson gson = new Gson();
                // The request is stored as a Gson JSON string and parsed back in
                // onRestoreInstanceState.
                outState.putString("callCollaborationRequest", gson.toJson(collaborationRequest));

            }

        }
        super.onSaveInstanceState(outState);
    }

    public void fetchEventDetails(boolean shouldAutoStart) {
        // The ViewModel is scoped to the activity, so EventDetailsObserver gets the same instance
        // later; the fetch itself is posted to the main looper through EventDetailsLoader.
        TelemedicineViewModel viewModelForEventDetails = ViewModelProviders.of(this).get(TelemedicineViewModel.class);
        new Handler(Looper.getMainLooper()).post(new EventDetailsLoader(this, viewModelForEventDetails, shouldAutoStart));
    }

    // Builds the request that submits the details of the finished telemedicine event.
    static SubmitTeleMedicineEventDetailsRequest buildSubmitEventDetailsRequest(BrimetroCallActivity activity) {
        // Requires eventDetailsResponseData (set by EventDetailsObserver), callFragment and its
        // running timer. Charge, EHR-check and share fields are fixed to "0" and tags to empty.
        SubmitTeleMedicineEventDetailsRequest request = new SubmitTeleMedicineEventDetailsRequest();
        SubmitTeleMedicineEventDetailsData data = new SubmitTeleMedicineEventDetailsData();
        data.setBillingChargeCode("0");
        data.setCallCharge("0");
        data.setChargesCallCheck("0");
        data.setDescription(activity.eventDetailsResponseData.getEventDetails().getDescription());
        data.setDoctorId("" + activity.doctorId);
        // Reads the fourth org settings flag (index 3), so the list needs at least four entries; a
        // null entry sends 0.
        data.setEhrSetting("" + (activity.eventDetailsResponseData.getOrgSettingsFlag().get(3) != null
                ? ((OrgSettingsFlag) activity.eventDetailsResponseData.getOrgSettingsFlag().get(3)).getFlag() : 0));
        data.setEhrSettingCheck("0");
        data.setEventId("" + activity.eventId);
        // HH:MM:SS text from getCallDuration.
        data.setEventTotalDuration(activity.getCallDuration());
        data.setEventType(activity.callFragment.getEventType());
        data.setPatientId(activity.eventDetailsResponseData.getEventDetails().getPatientId());
        String patientName = activity.eventDetailsResponseData.getUserDetails().getPrefix() + " "
                + activity.eventDetailsResponseData.getUserDetails().getFirstName() + " "
                + activity.eventDetailsResponseData.getUserDetails().getLastName();
        data.setPatientName(patientName);
        data.setShareWithPatient("0");
        data.setTags("");
        // Title reads "Session between <user full name> and <patient prefix first last>".
        data.setTitle("Session between " + SessionPreferences.getInstance().getFullName() + " and " + patientName);
        request.setData(data);
        request.setApi(Boolean.TRUE);
        return request;
    }

    /**
     * Held only while waiting for the portrait reload in saveCollaboration; saved as JSON so it
     * survives the reload.
     */
    private SaveCollaborationCallRequest collaborationRequest;

    public void saveCollaboration(SaveCollaborationCallRequest collaborationCallRequest) {
        // In portrait the save screen opens at once as state 3; in landscape the request is kept
        // and portrait is requested first.
        if (isPortrait) {
            callScreenState = 3;
            //show the save session to circle screen
            SaveCallFragment fragment = new SaveCallFragment();
            Gson gson = new Gson();
            String json = gson.toJson(collaborationCallRequest);
            Bundle b = new Bundle();
            b.putString("SAVE_COLLABORATION_REQUEST", json);
            b.putBoolean("IS_EVENT_CHARGEABLE", callFragment.isTelemedicineOrChargeable());
            // Recording name: "Call recording of <event title>" when startTime exists, otherwise
            // "...with <circle name>", so circle must then be set.
            b.putString("eventType", startTime != null ? "Call recording of " + startTime.title : "Call recording of a collaboration call with " + circle.getName());

            // Group calls with a named circle use that name; every other call is titled "Private
            // Session".
            b.putString("eventCallTitle", isGroupCall && !TextUtils.isEmpty(circle.getName()) ? circle.getName() : "Private Session");
            fragment.setArguments(b);
            replaceFragment(fragment, R.id.callContainer, true);
        } else {
            //remember this request as we reload the page at landscape.
            collaborationRequest = collaborationCallRequest;
            // The rotation listener would turn the call screen back to landscape before it reloads.
            if (null != orientationController) {
                orientationController.disable();
            }
            // Requesting portrait leads to the reload, and onSaveInstanceState carries
            // collaborationRequest through it.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    public void confirmOwnerEndCall() {
        // The first listener sends onOwnerEndedCall(true, ""), the second onOwnerEndedCall(false,
        // ""); each then closes the dialog.
        DialogUtils.showSaveSessionDialog(this, (dialog, which) -> {
            callFragment.getRtcManager().onOwnerEndedCall(true, "");
            dialog.dismiss();
        }, (dialog, which) -> {
            callFragment.getRtcManager().onOwnerEndedCall(false, "");
            dialog.dismiss();
        });
    }

    /**
     * Shows nothing unless the call is connected. An initiator's confirmation goes to
     * BrimetroCallEndListener, while a participant's simply leaves the call.
     */
    public void showLeaveDialog(String message) {
        if (callFragment.isCallConnected()) {
            DialogInterface.OnClickListener listener;
            String msg;
            if (callFragment.isCallInitiator()) {
                msg = getEndCallMessage();
                listener = new BrimetroCallEndListener(this);
            } else {
                msg = getEndCallMessage();
                listener = (dialog, which) -> {
                    dialog.dismiss();
                    callFragment.leaveCall();
                };
            }
            DialogUtils.showTitledConfirmDialog(this, message, msg, listener);
        }
    }

    /**
     * The picker is dismissed before finish so its window is not left attached to a finished
     * activity.
     */
    public void finishCall() {
        if (null != participantDialog)
            participantDialog.dismiss();
        finish();
    }

    private class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (null != audioManager) {
                    // Plug state: 1 (plugged) turns the speakerphone off, 0 (unplugged) turns it
                    // on, and a missing extra reads as -1 and also turns it on.
                    int state = intent.getIntExtra("state", -1);
                    switch (state) {
                        case 0:
                            audioManager.setSpeakerphoneOn(true);
                            break;
                        case 1:
                            //make speaker off
                            audioManager.setSpeakerphoneOn(false);
                            break;
                        default:
                            audioManager.setSpeakerphoneOn(true);
                    }
                }
            }
        }

    }

    //region GETTERS AND SETTERS
    public String getEndCallTitle() {
        // The initiator sees the owner end-call title, everyone else the receiver title.
        return callFragment.isCallInitiator() ? getString(R.string.owner_end_call_title) : getString(R.string.receiver_end_call_title);
    }

    public String getEndCallMessage() {
        return callFragment.isCallInitiator() ? getString(R.string.end_call_confirmation) : getString(R.string.leave_call_confirmation);
    }

    public Circle getCircle() {
        return circle;
    }

    /**
     * Length of the scheduled event from startTime's start and end strings; for example 10:00 AM
     * to 10:30 AM on the same day gives 1,800,000 ms. Returns 0 without startTime.
     */
    public long getEventDurationMillis() {
        if (startTime == null)
            return 0;
        String startTimeString = startTime.eventStartDateTime;
        String endTimeString = startTime.eventEndDateTime;
        // Locale.ENGLISH makes the month abbreviations parse the same whatever the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH);
        // This local Date shadows the startTime field from here on.
        Date startTime = null;
        try {
            startTime = sdf.parse(startTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(startTime);

        Date endTime = null;
        try {
            endTime = sdf.parse(endTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(endTime);

        long startInMilis = calendar1.getTimeInMillis();
        long endInMilis = calendar2.getTimeInMillis();
        long timeDiffInMilis = endInMilis - startInMilis;

        return timeDiffInMilis;
    }
    //endregion

    public void updateTitle(boolean isGroupCall, String name) {
        // Group calls show the given name or the generic group title; private calls show
        // eventCallTitle or the private-session title.
        if (isGroupCall) {
            if (!TextUtils.isEmpty(name)) {
                setTitleAndShow(name);
            } else
                setTitleAndShow(getString(R.string.group_call));
        } else {
            if (!TextUtils.isEmpty(eventCallTitle)) {
                setTitleAndShow(eventCallTitle);
            } else
                setTitleAndShow(getString(R.string.private_session));
        }
        // Context.getColor(int) exists from API 23, so older devices keep the toolbar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mToolbar.setBackgroundColor(getColor(R.color.dark_call_bg_color));
        }
    }

    public Toolbar getCallToolbar() {
        return mToolbar;
    }


    private String getCallDuration() {
        // Elapsed time since the fragment timer's base, for example 3,725,000 ms gives hours 1,
        // minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, formatted as "01:02:05".
        long eventDuration = SystemClock.elapsedRealtime() - callFragment.binding.timer.getBase();
        long hours = TimeUnit.MILLISECONDS.toHours(eventDuration);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(eventDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(eventDuration));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(eventDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(eventDuration));
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Outside offline payment mode, opens SessionEndedActivity with the elapsed duration; in
     * offline payment mode it fetches event details with auto-start instead.
     */
    public void endCall() {
        DialogUtils.dismissProgressDialog();
        String callDuration = getCallDuration();
        if (!SessionPreferences.getInstance().isOfflinePaymentMode()) {
            isSessionEnding = true;
            Intent intent = new Intent(this, SessionEndedActivity.class);
            intent.putExtra("circle_object", circle);
            intent.putExtra("start_time", startTime);
            Bundle extras = getIntent().getExtras();
            // putExtras runs after circle_object and start_time are set, so same-named keys from
            // the launching intent replace them; call_duration is put afterwards.
            intent.putExtras(extras);
            intent.putExtra("call_duration", callDuration);
            startActivity(intent);
        } else {
            fetchEventDetails(true);
        }
    }

    public void pinParticipant(Participant activeParticipant) {
        // Hands the chosen participant and this event id to the fragment's ownership transfer.
        callFragment.transferOwnership(activeParticipant, eventId);
    }

    boolean isParticipantVisible() {
        boolean isVisible = false;
        if (callFragment != null && callFragment.getRtcManager() != null) {
            Participant participant = callFragment.getRtcManager().getParticipantForId(callFragment.getActiveParticipantId());
            // Visible when the active participant exists and the call is neither audio-only nor
            // broadcast, or in a broadcast the participant is the owner, or the participant is
            // sharing.
            if (participant != null && (!(callFragment.isAudioOnly() || callFragment.isBroadcast()) || (callFragment.isBroadcast() && participant.getUserDetails().getUserId().equals(String.valueOf(callFragment.getOwnerId()))) || participant.getUserDetails().isShared())) {
                isVisible = true;
            }
        }
        return isVisible;
    }

    public CollaborateCallInviteInfo getCollaborationInviteInfo() {
        return collaborationInviteInfo;
    }

    /**
     * Set once the end of the call has been handled, so it is handled at most once.
     */
    public boolean callEndHandled = false;

    /**
     * Holds the activity for the runnable that starts the call once the call fragment is attached.
     */
    static class ActivityHolder {
        final BrimetroCallActivity activity;

        ActivityHolder(BrimetroCallActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Posting defers the start until the current main-thread work, including the attach, has
     * finished.
     */
    public void onCallFragmentAttached() {
        new Handler(Looper.getMainLooper()).post(new BrimetroCallStartRunnable(new ActivityHolder(this)));
    }

    /**
     * The call fragment has closed its connections: the call screen ends. A patient leaving a
     * chargeable event's call is offered to rate its doctor.
     */
    public void onCallLeft() {
        // Marked handled first; a patient in a telemedicine or chargeable call goes to rating,
        // everyone else just finishes.
        callEndHandled = true;
        if (SessionPreferences.getInstance().isPatient() && callFragment.isTelemedicineOrChargeable()) {
            openRateDoctor();
        } else {
            finishCall();
        }
    }

    /**
     * Marks the end as handled and finishes without rating or the session-ended screen.
     */
    public void finishCallFlow() {
        callEndHandled = true;
        finishCall();
    }

    /**
     * The scheduled duration of a chargeable call is over: the session-ended screen opens.
     */
    public void handleCallDurationEnded() {
        callEndHandled = true;
        endCall();
    }

    /**
     * The three end methods all defer to endCallWithConfirmation, which picks the dialog; only the
     * title differs.
     */
    public void endChargeableCall(String title) {
        endCallWithConfirmation(title);
    }

    public void endCallAsInitiator(String title) {
        endCallWithConfirmation(title);
    }

    public void leaveCallAsParticipant(String title) {
        endCallWithConfirmation(title);
    }

    public String getExitCallMessage() {
        return getString(R.string.exit_call_confirmation);
    }

    /**
     * The shared view is locked whenever the screen is landscape.
     */
    public boolean isSharedViewLocked() {
        return !isPortrait;
    }

    public boolean isSharedViewMaximizable() {
        return canShowSharedControls();
    }

    /**
     * Turns sensor angles into requested orientations during a call and keeps the toolbar and
     * shared participant view in step.
     */
    class OrientationController extends OrientationEventListener {

        public OrientationController(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            boolean orientationChanged = false;
            // Acts only on the call screen with a peer added and a visible participant; otherwise
            // the orientation stays as it is.
            if (callScreenState == 1) {
                if (null != callFragment && callFragment.isPeerAdded() && isParticipantVisible()) {
                    // Angle to orientation: 46–135 reverse landscape, 136–225 reverse portrait,
                    // 226–315 landscape, above 315 and 45 or less portrait; for example 90 gives
                    // reverse landscape and 330 portrait. The unknown value -1 falls in the last
                    // range.
                    if (orientation > 45) {
                        if (orientation <= 135) {
                            isPortrait = false;
                            BrimetroCallActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            orientationChanged = isPortrait != wasPortrait;
                            wasPortrait = false;
                        } else if (orientation <= 225) {
                            isPortrait = true;
                            BrimetroCallActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            orientationChanged = isPortrait != wasPortrait;
                            wasPortrait = true;
                        } else if (orientation <= 315) {
                            isPortrait = false;
                            BrimetroCallActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            orientationChanged = isPortrait != wasPortrait;
                            wasPortrait = false;
                        } else if (orientation > 315) {
                            isPortrait = true;
                            BrimetroCallActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationChanged = isPortrait != wasPortrait;
                            wasPortrait = true;
                        }
                    } else {
                        isPortrait = true;
                        BrimetroCallActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        orientationChanged = isPortrait != wasPortrait;
                        wasPortrait = true;
                    }
                    // Only a switch between portrait and landscape families refreshes the shared
                    // participant; going from 90 to 270 stays landscape and refreshes nothing.
                    if (orientationChanged) {
                        callFragment.refreshSharedParticipant();
                    }
                    // The toolbar returns in portrait unless the view is maximized, and is always
                    // hidden in landscape.
                    if (isPortrait) {
                        if (null != callFragment && !callFragment.isMaximized()) {
                            if (null != mToolbar) {
                                mToolbar.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (null != mToolbar) {
                            mToolbar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    private OrientationController orientationController;

    protected void enableOrientationListener() {
        // Any earlier listener is disabled before a new one is created and enabled; the last one
        // is disabled in onDestroy.
        if (null != orientationController) {
            orientationController.disable();
        }
        orientationController = new OrientationController(this);
        orientationController.enable();
    }

    /**
     * Same setup as a received call in initializeViews: listener on, state 1, fresh call fragment
     * with the given arguments.
     */
    public void restartCall(Bundle intent) {
        enableOrientationListener();
        callScreenState = 1;
        callFragment = new BrimetroCallFragment();
        callFragment.setArguments(intent);
        replaceFragment(callFragment, R.id.callContainer, true);
    }

    public boolean isPortrait() {
        return this.isPortrait;
    }

    /**
     * True only for audio-only or broadcast calls whose active participant exists and is either
     * sharing or, in a broadcast, the owner.
     */
    public boolean canShowSharedControls(){
        boolean canShowSharedControls = false;
        if (callFragment != null && callFragment.getRtcManager() != null) {
            Participant activePeer = callFragment.getRtcManager().getParticipantForId(callFragment.getActiveParticipantId());
            if (null != activePeer && (callFragment.isAudioOnly() || callFragment.isBroadcast())) {
                canShowSharedControls = (callFragment.isBroadcast() && activePeer.getUserDetails().getUserId().equals(String.valueOf(callFragment.getOwnerId()))) || activePeer.getUserDetails().isShared();
            }
        }
        return canShowSharedControls;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries the invited members; a non-empty list starts the fragment's join
        // timeout. A missing extra sets invitedMembers to null.
        if (resultCode == 100 && null != data) {
            invitedMembers = (ArrayList<Circle>) data.getSerializableExtra("invited_members");
            if (invitedMembers != null && invitedMembers.size() > 0) {
                callFragment.startJoinTimeout();
            }
        }
    }

}
