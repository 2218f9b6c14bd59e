/*
 * Shows one scheduled event's details and starts or joins its call. On resume a runnable is posted
 * to the main looper, and populateEventDetails fills the views from eventDetail. It picks which of
 * the accept, decline and join buttons show, then writes either the expiry message or the time
 * left until the start. handleAcceptClick sends the owner to routeCallStart and any other user to
 * startCallWithPayment. For chargeable event types those two park the call arguments in the
 * pending fields before a card check or a PaymentsActivity round trip; other types go straight to
 * requestJoinCall, whose successful reply feeds launchCallActivity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.EventAttendeeAdapter;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.EventCircleInfo;
import brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.JoinInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;

public class EventDetailActivity extends BaseActivity {

    /**
     * Returned by findDefaultInviteeId when no circle entry is flagged as the default invitee, so
     * 0 then reaches the join request as the circle id.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Uses the runtime class name, so a subclass would log under its own name.
     */
    private final String logTag = this.getClass().getName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tvOwnerProfile)
    TextView tvProfileName;

    @BindView(R.id.tvOwner)
    TextView tvOwnerName;

    @BindView(R.id.scrollEventContainer)
    ScrollView scrollContainer;

    @BindView(R.id.tvEventType)
    TextView tvEventType;

    @BindView(R.id.tvCallType)
    TextView tvCallType;

    @BindView(R.id.tvSessionWouldOnIn)
    TextView tvSessionStart;

    @BindView(R.id.tvSessionLayout)
    LinearLayout tvSessionLayout;

    @BindView(R.id.tvEventStartTime)
    TextView tvEventStartTime;

    @BindView(R.id.tvEventEndTime)
    TextView tvEventEndTime;

    @BindView(R.id.imgOwnerProfile)
    ImageView imgOwnerProfile;

    @BindView(R.id.linearDescriptionContainer)
    LinearLayout layoutDescription;

    @BindView(R.id.linearAttendeeContainer)
    LinearLayout layoutAttendees;

    @BindView(R.id.listAttendees)
    ListView listAttendees;

    @BindView(R.id.buttonsLayout)
    LinearLayout buttonsLayout;

    @BindView(R.id.buttonAccept)
    Button acceptButton;

    @BindView(R.id.buttonDecline)
    Button declineButton;

    @BindView(R.id.buttonJoin)
    Button joinButton;

    /**
     * Must be set before populateEventDetails or any click handler runs, since every one of them
     * dereferences it without a null check.
     */
    EventDetailInfo eventDetail;

    long eventId = 0;
    /**
     * Read from the launching intent and cleared by autoAcceptCall, so the automatic accept
     * happens at most once per flag.
     */
    boolean initiateCall;
    /**
     * These three pending fields carry the call arguments across the payment or card-check detour;
     * onActivityResult replays them into requestJoinCall.
     */
    int pendingCollaborationId;
    boolean pendingIsGroupCall;
    int pendingCircleId;

    EventViewModel viewModel;

    @Override
    protected void initializeViews() {

        viewModel = ViewModelProviders.of(this).get(EventViewModel.class);
        setSupportActionBar(mToolbar);
        setToolbar(mToolbar);
        setBackNavigationEnabled(true);

        // Defaults to 0 when the launching intent carries no "EventId" extra.
        eventId = getIntent().getLongExtra("EventId", 0);
        getIntent().getStringExtra("EventTitle");
        initiateCall = getIntent().getBooleanExtra("InitiateCall", false);

        setTitle(getString(R.string.event_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting rather than running inline defers the work until after onResume returns, when
        // the views are attached.
        new Handler(Looper.getMainLooper()).post(new LoadEventDetailRunnable(this));
        // Listeners are recreated on every resume and replace the previous ones, so they always
        // point at this activity.
        acceptButton.setOnClickListener(new EventDetailActionClickListener(this));
        declineButton.setOnClickListener(new EventDetailDeleteClickListener(this));
        joinButton.setOnClickListener(new EventDetailOwnerActionListener(this));
    }

    static void populateEventDetails(final EventDetailActivity activity) {
        activity.binding.setVariable(BR.eventInfo, activity.eventDetail);

        // Call types 1 to 3 index the call_types array from zero; for example type 2 shows element
        // 1. Any other value leaves the text unchanged.
        if (activity.eventDetail.getCallType() > 0 && activity.eventDetail.getCallType() < 4) {
            activity.tvCallType.setText(activity.getResources().getStringArray(R.array.call_types)[activity.eventDetail.getCallType() - 1]);
        }


        // Event type codes are compared without regard to case; an unknown code shows an empty
        // label. getEventType must not be null here.
        activity.tvEventType.setText(
                activity.eventDetail.getEventType().equalsIgnoreCase("Telemedicine") ? activity.getString(R.string.event_type_telemedicine)
                        : activity.eventDetail.getEventType().equalsIgnoreCase("Other_Event") ? activity.getString(R.string.event_type_other_chargeable)
                        : activity.eventDetail.getEventType().equalsIgnoreCase("Internal_Call") ? activity.getString(R.string.event_type_non_chargeable)
                        : ""
        );
        if (!TextUtils.isEmpty(activity.eventDetail.getProfileImagePath())) {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.loadImageOrPlaceholder(activity.imgOwnerProfile, activity.tvProfileName, activity.eventDetail.getProfileImagePath());
        }

        // The private circle list takes precedence for display; the group list is used only when
        // the private one is null or empty.
        if (activity.eventDetail.getEventPrivateCircleInfo() != null &&
                !activity.eventDetail.getEventPrivateCircleInfo().isEmpty()) {
            activity.setupAttendeeList(activity.eventDetail.getEventPrivateCircleInfo(), true);
        } else if (activity.eventDetail.getGroupCircleInfoList() != null &&
                !activity.eventDetail.getGroupCircleInfoList().isEmpty()) {
            activity.setupAttendeeList(activity.eventDetail.getGroupCircleInfoList(), false);
        } else {
            activity.layoutAttendees.setVisibility(View.GONE);
        }

        // The owner reuses accept and decline as "start call" and "cancel", with their icons
        // removed.
        if (activity.eventDetail.isOwner()) {
            activity.joinButton.setVisibility(View.GONE);
            activity.acceptButton.setVisibility(View.VISIBLE);
            activity.declineButton.setVisibility(View.VISIBLE);
            activity.acceptButton.setText(activity.getString(R.string.start_call));
            activity.acceptButton.setCompoundDrawables(null, null, null, null);
            activity.declineButton.setText(activity.getString(R.string.cancel));
            activity.declineButton.setCompoundDrawables(null, null, null, null);
        } else {
            // For attendees of internal calls the status flag decides: 2 shows only join, 1 shows
            // accept and decline, and any other value hides all three. Every other event type
            // shows only join.
            if (activity.eventDetail.getEventType().equals("Internal_Call")) {
                if (activity.eventDetail.getStatusFlag() == 2) {
                    activity.acceptButton.setVisibility(View.GONE);
                    activity.declineButton.setVisibility(View.GONE);
                    activity.joinButton.setVisibility(View.VISIBLE);
                } else if (activity.eventDetail.getStatusFlag() == 1) {
                    activity.joinButton.setVisibility(View.GONE);
                    activity.acceptButton.setVisibility(View.VISIBLE);
                    activity.declineButton.setVisibility(View.VISIBLE);
                } else {
                    activity.acceptButton.setVisibility(View.GONE);
                    activity.declineButton.setVisibility(View.GONE);
                    activity.joinButton.setVisibility(View.GONE);
                }
            } else {
                activity.acceptButton.setVisibility(View.GONE);
                activity.declineButton.setVisibility(View.GONE);
                activity.joinButton.setVisibility(View.VISIBLE);
            }
        }

        // This runs after the button setup on purpose: a finished or expired session hides all
        // three buttons again, overriding the choices above. A null collaboration status skips the
        // check, so the session counts as live.
        boolean sessionOver = false;
        if (activity.eventDetail.getCollaborationStatus() != null) {
            if (activity.eventDetail.getCollaborationStatus().equals("Finished")) {
                sessionOver = true;
            } else {
                String eventEndDateTime = activity.eventDetail.getEventEndDateTime();
                int joinButtonActiveMin = activity.eventDetail.getJoinButtonActiveMin();
                // an end time that cannot be parsed counts as expired
                boolean expired = true;
                try {
                    SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH);
                    Calendar now = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    end.setTime(format.parse(eventEndDateTime));
                    // joining stays possible for some minutes after the end time
                    if (end.getTimeInMillis() + joinButtonActiveMin * 60000 - now.getTimeInMillis() > 0L) {
                        expired = false;
                    }
                } catch (ParseException e) {
                }
                sessionOver = expired;
            }
        }

        if (sessionOver) {
            activity.tvSessionStart.setText(activity.getResources().getString(R.string.session_expire_message));
            activity.acceptButton.setVisibility(View.GONE);
            activity.declineButton.setVisibility(View.GONE);
            activity.joinButton.setVisibility(View.GONE);
        } else {
            String eventStartDateTime = activity.eventDetail.getEventStartDateTime();
            String remaining = "";
            // If the start time cannot be parsed, the text stays empty and the label is cleared.
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH);
                Calendar now = Calendar.getInstance();
                Calendar start = Calendar.getInstance();
                start.setTime(format.parse(eventStartDateTime));
                long diff = start.getTimeInMillis() - now.getTimeInMillis();
                // Only whole days are shown when at least one remains; for example a diff of 1 day
                // 5 hours gives "1 Day ".
                long days = diff / 86400000L;
                // Under a day, hours and minutes are shown and zero parts are dropped; for example
                // 2 h 30 min gives "2 Hours 30 Mins", and exactly 1 h gives "1 Hour ".
                if (days == 0L) {
                    long restOfDay = diff % 86400000L;
                    long hours = restOfDay / 3600000L;
                    String text = hours != 0L ? hours + (hours == 1L ? " Hour " : " Hours ") : "";
                    long minutes = restOfDay % 3600000L / 60000L;
                    if (minutes != 0L) {
                        text = text + minutes + (minutes == 1L ? " Min" : " Mins");
                    }
                    remaining = text;
                } else {
                    remaining = days + (days == 1L ? " Day " : " Days ");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            activity.tvSessionStart.setText(remaining);
        }
        activity.runOnUiThread(new ScrollToTopRunnable(activity));

    }

    /**
     * Sizes the attendee ListView to the full height of its rows, so every attendee shows inside
     * the outer ScrollView. Callers only pass non-empty lists.
     */
    private void setupAttendeeList(List<EventCircleInfo> attendeeList, boolean isPrivate) {

        EventAttendeeAdapter adapter = new EventAttendeeAdapter(this, isPrivate, attendeeList);
        listAttendees.setAdapter(adapter);

        ListAdapter listAdapter = listAttendees.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listAttendees);
            // measure(0, 0) uses unspecified specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listAttendees.getLayoutParams();
        // Dividers sit only between rows; for example 3 rows of 100 px with a 2 px divider give
        // 300 + 2 × 2 = 304 px.
        int extraHeight = listAttendees.getDividerHeight() * (listAdapter.getCount() - 1);
        params.height = totalHeight + extraHeight;

        listAttendees.setLayoutParams(params);
        listAttendees.requestLayout();
    }

    /**
     * The user id in the session must be a numeric string, or parseInt throws. The owner goes
     * through routeCallStart and anyone else through startCallWithPayment.
     */
    static void handleAcceptClick(EventDetailActivity activity) {

        int currentUserId = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        if (activity.eventDetail.getOwnerId() == currentUserId) {
            List<EventCircleInfo> groupCircle = activity.eventDetail.getGroupCircleInfoList();
            int circleId;
            // Unlike the display order, this path tries the group list first. If the owner's event
            // has neither list, nothing happens.
            if (groupCircle != null && !groupCircle.isEmpty()) {
                circleId = activity.findDefaultInviteeId(groupCircle);
                activity.routeCallStart(true, activity.eventDetail.getCollaborationId(), circleId);
            } else {
                List<EventCircleInfo> privateCircle = activity.eventDetail.getEventPrivateCircleInfo();
                if (privateCircle != null && !privateCircle.isEmpty()) {
                    circleId = activity.findDefaultInviteeId(privateCircle);
                    activity.routeCallStart(false, activity.eventDetail.getCollaborationId(), circleId);
                }
            }
        } else {
            List<EventCircleInfo> groupCircle = activity.eventDetail.getGroupCircleInfoList();
            int circleId;
            if (groupCircle != null && !groupCircle.isEmpty()) {
                circleId = activity.findDefaultInviteeId(groupCircle);
                activity.startCallWithPayment(true, activity.eventDetail.getCollaborationId(), circleId);
            } else {
                // With no group list, an attendee passes the owner's id as the circle id.
                circleId = activity.eventDetail.getOwnerId();
                activity.startCallWithPayment(false, activity.eventDetail.getCollaborationId(), circleId);
            }
        }
    }

    /**
     * Stores the call arguments so they can be reused after the paid-status check; when the
     * private circle list is null or empty, circleId is used as the invitee.
     */
    private void routeCallStart(boolean isGroupCall, int collaborationId, int circleId) {
        // Only "Other_Event" and "Telemedicine" (any case) are treated as chargeable; every other
        // type joins at once.
        if (eventDetail.getEventType().equalsIgnoreCase("Other_Event") || eventDetail.getEventType().equalsIgnoreCase("Telemedicine")) {
            pendingCollaborationId = collaborationId;
            pendingIsGroupCall = isGroupCall;
            pendingCircleId = circleId;
            List<EventCircleInfo> privateCircle = eventDetail.getEventPrivateCircleInfo();
            int invitee = privateCircle != null && !privateCircle.isEmpty() ? privateCircle.get(0).getId() : circleId;
            new Handler(Looper.getMainLooper()).post(new CardStatusCheckRunnable(this, invitee));
        } else {
            requestJoinCall(isGroupCall, collaborationId, circleId);
        }
    }

    /**
     * Used on the attendee path. A chargeable event needs an online payment first unless the
     * session is in offline payment mode.
     */
    private void startCallWithPayment(boolean isGroupCall, int collaborationId, int circleId) {
        if ((eventDetail.getEventType().equalsIgnoreCase("Other_Event") || eventDetail.getEventType().equalsIgnoreCase("Telemedicine")) && !SessionPreferences.getInstance().isOfflinePaymentMode()) {
            pendingCollaborationId = collaborationId;
            pendingIsGroupCall = isGroupCall;
            pendingCircleId = circleId;
            Intent paymentIntent = new Intent(EventDetailActivity.this, PaymentsActivity.class);
            paymentIntent.putExtra("coming_from_which_flow", 11);
            // Request code 555 is matched in onActivityResult, which replays the pending
            // arguments; flow code 11 is passed to PaymentsActivity as "coming_from_which_flow".
            startActivityForResult(paymentIntent, 555);
        } else {
            requestJoinCall(isGroupCall, collaborationId, circleId);
        }
    }

    /**
     * Accepts only when the accept button is currently shown. The join step is delayed by one
     * second, after the accept click has had a chance to run.
     */
    static void autoAcceptCall(EventDetailActivity activity) {
        if (activity.acceptButton.getVisibility() == View.VISIBLE) {
            activity.acceptButton.performClick();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new JoinButtonRunnable(activity), 1000);
        activity.initiateCall = false;
    }

    /**
     * Returns a new, empty EventCircleInfo when no entry is flagged, so callers never get null.
     * The chosen list must not be null.
     */
    private EventCircleInfo findDefaultInvitee(boolean isGroupCall) {
        EventCircleInfo ownerData = new EventCircleInfo();
        if (isGroupCall) {
            for (EventCircleInfo groupCircleInfo : eventDetail.getGroupCircleInfoList()) {
                if (groupCircleInfo.isDefaultInvitee()) {
                    ownerData = groupCircleInfo;
                    break;
                }
            }
        } else {
            for (EventCircleInfo privateCircleInfo : eventDetail.getEventPrivateCircleInfo()) {
                if (privateCircleInfo.isDefaultInvitee()) {
                    ownerData = privateCircleInfo;
                    break;
                }
            }
        }
        return ownerData;
    }

    /**
     * Returns the first flagged entry's id, or DEFAULT_FLAG (0) when none is flagged or the list
     * is empty.
     */
    private int findDefaultInviteeId(List<EventCircleInfo> circleInfos) {
        for (EventCircleInfo curr : circleInfos) {
            if (curr.isDefaultInvitee()) {
                return curr.getId();
            }
        }
        return DEFAULT_FLAG;
    }

    /**
     * Each call creates its own EventRepository request and observes it for this activity's
     * lifecycle.
     */
    public void requestJoinCall(boolean isGroupCall, int collaborationId, int circleId) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                // Throws if initializeViews has not yet created the view model.
                Objects.requireNonNull(viewModel);
                new EventRepository().getJoinInfo(isGroupCall, collaborationId, circleId).observe(EventDetailActivity.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {

                        Log.d(logTag, "joinCall >> onChanged : " + resource);

                        // LOADING shows the progress dialog. SUCCESS opens the call screen and
                        // then closes the dialog. ERROR closes it and shows the server message,
                        // else the resource message, else a default text.
                        switch (resource.status) {
                            case Resource.Status.SUCCESS:
                                JoinInfo joinInfo = (JoinInfo) resource.data;
                                launchCallActivity(EventDetailActivity.this, joinInfo);
                                DialogUtils.hideProgressDialog();
                                break;

                            case Resource.Status.LOADING:
                                DialogUtils.showProgressDialog(EventDetailActivity.this);
                                break;

                            case Resource.Status.ERROR:
                                ErrorResponse error = (ErrorResponse) resource.data;
                                DialogUtils.hideProgressDialog();
                                DialogUtils.showOkMessageDialog(EventDetailActivity.this, getString(R.string.error),
                                        error != null ? error.getMessage() :
                                                resource.message != null ? resource.message : getString(R.string.failure_default_message));
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * A null join info opens nothing.
     */
    static void launchCallActivity(final EventDetailActivity activity, JoinInfo info) {

        if (info != null) {
            Circle circleInfo;
            // Only the owner gets the circle filled from the default invitee; anyone else passes
            // an empty circle of the matching kind.
            if (info.isGroupCall()) {
                GroupCircle groupCircle = new GroupCircle();
                circleInfo = groupCircle;
                if (info.getOwnerID() == Integer.parseInt(SessionPreferences.getInstance().getUserId())) {
                    EventCircleInfo invitee = activity.findDefaultInvitee(true);
                    groupCircle.setFirstName(invitee.getFirstName());
                    groupCircle.setLastName(invitee.getLastName());
                    groupCircle.setCircleID(String.valueOf(invitee.getId()));
                    circleInfo.setProfileImage(invitee.getCircleProfileImage());
                }
            } else {
                PrivateCircle privateCircle = new PrivateCircle();
                circleInfo = privateCircle;
                if (info.getOwnerID() == Integer.parseInt(SessionPreferences.getInstance().getUserId())) {
                    EventCircleInfo invitee = activity.findDefaultInvitee(false);
                    privateCircle.setFirstName(invitee.getFirstName());
                    privateCircle.setLastName(invitee.getLastName());
                    privateCircle.setCircleID(String.valueOf(invitee.getId()));
                    circleInfo.setProfileImage(invitee.getCircleProfileImage());
                }
            }

            Intent intent = new Intent(activity, BrimetroCallActivity.class);
            intent.putExtra("collaboration_id", info.getCollaborationId());
            intent.putExtra("room_name", info.getRoomName());
            intent.putExtra("owner_id", info.getOwnerID());
            intent.putExtra("owner_name", "");
            intent.putExtra("isCallReceived", true);
            intent.putExtra("fromJoinCall", true);
            intent.putExtra("isGroupCall", info.isGroupCall());
            intent.putExtra("circle_object", circleInfo);
            // The event title is only sent when the event has a group circle list with at least
            // one entry.
            if (activity.eventDetail.getGroupCircleInfoList() != null && activity.eventDetail.getGroupCircleInfoList().size() >= 1) {
                intent.putExtra("eventCallTitle", activity.eventDetail.title);
            }
            // The caller counts as the call initiator exactly when the join info's owner id equals
            // the session user id.
            if (info.getOwnerID() == Integer.parseInt(SessionPreferences.getInstance().getUserId())) {
                intent.putExtra("isCallInitiator", true);
            } else {
                intent.putExtra("isCallInitiator", false);
            }
            if (info.getEventType().equals("Telemedicine")) {
                intent.putExtra("telemedecine_call", true);
            }
            if (info.getEventType().equals("Other_Event")) {
                intent.putExtra("other_chargeable_call", true);
            }
            if (info.getEventType().equals("Internal_Call")) {
                intent.putExtra("internal_call", true);
            }
            intent.putExtra("event_type", info.getEventType());
            intent.putExtra("event_id", info.getEventId());
            intent.putExtra("doctor_id", info.getDoctorId());
            intent.putExtra("doctor_profile_image_path", activity.eventDetail.getProfileImagePath());
            intent.putExtra("start_time", activity.eventDetail);
            // Call type 1 sends audio-only false, 2 sends true, and 3 sends only the broadcast
            // flag; any other value adds neither extra.
            switch (info.getCallType()) {
                case 1:
                    intent.putExtra("is_audio_only", false);
                    break;
                case 2:
                    intent.putExtra("is_audio_only", true);
                    break;
                case 3:
                    intent.putExtra("is_broadcast", true);
                    break;
            }
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment result resumes the call; a cancelled payment leaves the
        // pending arguments unused.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            requestJoinCall(pendingIsGroupCall, pendingCollaborationId, pendingCircleId);
        }
    }
}
