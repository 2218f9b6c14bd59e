/*
 * Offers two actions inside a BrimetroCallActivity: starting a live collaboration with the current
 * circle, or recording a message to send instead. initViews reads the collaboration type, group
 * flag and circle from the arguments, sets the activity title and theme colour, and sends taps on
 * both views to one CollaborateClickListener. A collaborate tap checks the activity's circle ID
 * against SocketManager's connected users. An unmatched one-to-one call gets a dialog; anything
 * else posts a CreateRoomTask to the main looper. startCallWithRoom packs a room response into a
 * Bundle for the activity's restartCall. The static helpers read callActivity, collaborationType
 * and isGroupCall from the fragment, so initViews must run before any of them.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONArray;
import org.json.JSONException;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CollaborationCreateRoomResponse;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineViewModel;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SelfAudioVideoRecordingActivity;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DebouncedClickListener;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;

public class BrimetroCanWeCollaborateFragment extends BaseFragment {

    @BindView(R.id.collaborate)
    View collaborate;
    /**
     * Assigned in initViews from getActivity(). It is null before that, and every static helper
     * below dereferences it.
     */
    BrimetroCallActivity callActivity;
    @BindView(R.id.sendMessage)
    TextView tvSendMessage;
    /**
     * Compared with "Audio" to set is_audio_only on both the recording intent and the call bundle.
     * If the argument is missing this stays null, and those equals calls throw
     * NullPointerException.
     */
    String collaborationType;
    /**
     * One instance serves both views; onSingleClick tells them apart by view ID.
     */
    private CollaborateClickListener clickListener = new CollaborateClickListener();
    private boolean isGroupCall;
    private Circle circle;

    public BrimetroCanWeCollaborateFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.can_we_collaborate_layout;
    }

    @Override
    protected void initViews(View view) {
        // initViews requires arguments: if getArguments() returns null, the next line throws
        // NullPointerException.
        Bundle bundle = getArguments();
        collaborationType = bundle.getString("collaborationType");
         isGroupCall = bundle.getBoolean("isGroupCall",false);
        // May be null, in which case the title falls back to an empty string. A value that is not
        // a Circle makes the cast throw ClassCastException.
        circle = (Circle) bundle.getSerializable("circle_object");
        bundle.getString("eventCallTitle", "");
        // The host activity must be a BrimetroCallActivity; any other host throws ClassCastException
        // here.
        callActivity = (BrimetroCallActivity) getActivity();
        if(circle!=null) {
            callActivity.updateTitle(isGroupCall, circle.getName());
        }else{
            callActivity.updateTitle(isGroupCall, "");
        }
        int color = ((BaseActivity) getActivity()).getThemeColor();
        tvSendMessage.setBackgroundColor(color);
        collaborate.setBackgroundColor(color);
        collaborate.setOnClickListener(clickListener);
        tvSendMessage.setOnClickListener(clickListener);
    }

    /**
     * Returns true on the first connected-user entry whose integer value equals the activity's
     * circle ID, and false for an empty array or no match; the fragment's own circle field is not
     * used. The comparison is numeric, so "42" matches "042". Only JSONException is caught, so a
     * non-String entry throws ClassCastException and a non-numeric one throws
     * NumberFormatException.
     */
    static boolean isCircleInCollaboration(BrimetroCanWeCollaborateFragment fragment){
        JSONArray jsonArray = SocketManager.getInstance().getConnectedUsers();
        String circleID = fragment.callActivity.getCircle().getCircleID();
        boolean isOnline = false;
        for(int i=0; i<jsonArray.length(); i++){
            try {
                if(Integer.parseInt(circleID) == Integer.parseInt((String) jsonArray.get(i))){
                    isOnline = true;
                    return isOnline;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isOnline;
    }

    public class CollaborateClickListener extends DebouncedClickListener {
        @Override
        public void onSingleClick(View view) {
            Intent intent;
            switch(view.getId()){
                case R.id.collaborate:
                    // The offline dialog appears only for a one-to-one call whose circle is not
                    // connected. Group calls always go straight to room creation, whatever the
                    // connection state.
                    if(!isCircleInCollaboration(BrimetroCanWeCollaborateFragment.this) && !isGroupCall){
                        showCircleOfflineDialog(BrimetroCanWeCollaborateFragment.this);
                    }else {
                        postRoomReady(BrimetroCanWeCollaborateFragment.this);
                    }
                    break;
                case R.id.sendMessage:
                        intent = new Intent(getActivity(), SelfAudioVideoRecordingActivity.class);
                        intent.putExtra("is_from_send_offline", true);
                        String circleId;
                        boolean isPrivate;
                        int color;
                        // The circle's type picks the child circle ID, the private flag and the
                        // theme colour. Any circle that is neither a PrivateCircle nor a Patient
                        // is cast to GroupCircle, so another Circle subtype throws
                        // ClassCastException. A null circle also takes that branch and fails on
                        // the method call.
                        if (circle instanceof PrivateCircle) {
                            circleId = ((PrivateCircle) circle).getChildCircleId();
                            isPrivate = true;
                            color = getResources().getColor(R.color.private_circle_theme_color);
                        } else if (!(circle instanceof Patient)) {
                            circleId = ((GroupCircle) circle).getChildCircleId();
                            isPrivate = false;
                            color = getResources().getColor(R.color.group_circle_theme_color);
                        } else {
                            // A Patient gets the private-circle colour but is sent with
                            // is_private_circle false.
                            circleId = ((Patient) circle).getChildCircleId();
                            isPrivate = false;
                            color = getResources().getColor(R.color.private_circle_theme_color);
                        }
                        intent.putExtra("circle_id", circleId);
                        intent.putExtra("is_private_circle", isPrivate);
                        intent.putExtra("theme_color", color);
                        // Only the exact string "Audio" selects audio-only; any other value,
                        // including "audio", gives false.
                        intent.putExtra("is_audio_only", collaborationType.equals("Audio"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    break;
            }
        }
    }

    /**
     * The message is the activity's circle name followed by the user_offline string.
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so the
     * user must press connect or cancel; each button's handler receives this fragment.
     */
    static void showCircleOfflineDialog(BrimetroCanWeCollaborateFragment fragment) {
        CollaborateDialogListener positiveClickListener = new CollaborateDialogListener(fragment);
        OfflineMessageDialogListener negativeClickListener = new OfflineMessageDialogListener(fragment);
        String message = fragment.callActivity.getCircle().getName()+" "+fragment.getString(R.string.user_offline);
        new AlertDialog.Builder(fragment.callActivity)
                .setTitle(fragment.callActivity.getString(R.string.alert))
                .setMessage(message)
                .setPositiveButton(fragment.callActivity.getString(R.string.connect), positiveClickListener)
                .setNegativeButton(fragment.callActivity.getString(R.string.cancel), negativeClickListener)
                .setCancelable(false)
                .create().show();
    }

    static void postRoomReady(BrimetroCanWeCollaborateFragment fragment) {
        // Obtained with the activity as scope, so the same instance is shared with the activity
        // and with anything else that asks through that activity.
        TelemedicineViewModel telemedicineViewModel = androidx.lifecycle.ViewModelProviders.of(fragment.callActivity)
                .get(TelemedicineViewModel.class);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper makes the task run after the current click handler returns,
        // not inside it.
        handler.post(new CreateRoomTask(fragment, telemedicineViewModel));
    }

    /**
     * Builds the call bundle with this side as initiator and event_type Internal_Call, taking the
     * circle from the activity rather than the fragment's field. collaborationId and ownerId
     * arrive as strings and are parsed to int, so a non-numeric value throws NumberFormatException
     * before restartCall is reached.
     */
    static void startCallWithRoom(BrimetroCanWeCollaborateFragment fragment, CollaborationCreateRoomResponse roomResponse) {
        Bundle bundle = new Bundle();
        bundle.putInt("collaboration_id", Integer.parseInt(roomResponse.instantCollaboration.collaborationId));
        bundle.putString("room_name", roomResponse.instantCollaboration.roomName);
        bundle.putInt("owner_id", Integer.parseInt(roomResponse.instantCollaboration.ownerId));
        bundle.putBoolean("isCallInitiator", true);
        bundle.putBoolean("is_audio_only", fragment.collaborationType.equals("Audio"));
        bundle.putBoolean("isGroupCall", fragment.isGroupCall);
        bundle.putSerializable("circle_object", fragment.callActivity.getCircle());
        bundle.putString("event_type", "Internal_Call");
        fragment.callActivity.restartCall(bundle);
    }


}
