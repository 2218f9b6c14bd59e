/*
 * Post-session summary screen where the clinician reviews title, description, tags, charge and
 * sharing choices, then submits them. initializeViews reads event id, type, doctor id and call
 * duration from the extras, registers with notifier 1004, wires the views and posts
 * TelemedicineDetailsRunnable to the main looper. populateView and buildSubmitRequest both read
 * eventDetailsResponse, so they need it set first. The proceed button, and the next resume when
 * resumeRequested is true, post ProceedRunnable. Event 8012 runs onCollaborationSaved on the UI
 * thread, which offers SaveCallActivity or the dashboard; every exit path unregisters from the
 * notifier.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import common.util.text.strings.StringUtils;
import common.events.notifier.EventListener;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.CallEndedBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponseData;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.NoteTagManager;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.TelemedicineEventViewModel;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;

public class SessionEndedActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, EventListener {

    private Toolbar toolbar;
    /**
     * Read from the "event_id" extra, defaulting to 0; sent as a string in the submit request.
     */
    int eventId;
    private String eventType;
    GetTelemedicineEventDetailsResponseData eventDetailsResponse;
    private String patientName;
    TelemedicineEventViewModel viewModel;
    private String callDuration;
    private int doctorId;

    CallEndedBinding binding;

    private SaveCollaborationCallRequest collaborationRequest;

    /**
     * Starts at 1 and is overwritten from org flag index 4 in populateView, then toggled between 1
     * and 0 by the sharing checkbox.
     */
    private int shareWithPatient = 1;
    /**
     * Filled from org flag index 4's neighbour, index 3, in populateView; stays 0 if the flag list
     * has four or fewer entries.
     */
    private int ehrSetting = 0;
    /**
     * 0 in offline payment mode and 1 otherwise, as set in populateView; sent as the charges-call
     * check.
     */
    int chargeEnabled = 0;
    /**
     * When true, the next onResume clears it and posts ProceedRunnable once.
     */
    boolean resumeRequested;

    /**
     * Static, so it is shared by every instance; when true, setupCardMessage hides the no-card
     * text just as offline mode does.
     */
    public static boolean skipCardCheck;

    /**
     * Handed to NoteTagManager.init; it is empty when passed here.
     */
    private LinkedHashMap<String, String> orgSettingsMap = new LinkedHashMap<>();

    BrimetroRTCManager rtcManager = BrimetroRTCManager.getInstance();
    /**
     * While true, onBackPressed returns without doing anything.
     */
    boolean backPressBlocked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_session_ended_layout;
    }

    @Override
    protected void initializeViews() {
        // Registration must be undone by unregisterEvent, which eventNotify, both save-dialog
        // exits and back navigation call.
        AppSingleton.getInstance().getNotifier(1004).register(this, 1000);

        binding = (CallEndedBinding) super.binding;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            eventType = bundle.getString("event_type", null);
            eventId = bundle.getInt("event_id", 0);
            doctorId = bundle.getInt("doctor_id", 0);
            callDuration = bundle.getString("call_duration");
            Circle circle = (Circle) getIntent().getSerializableExtra("circle_object");
            EventDetailInfo startTime = (EventDetailInfo) bundle.getSerializable("start_time");
        }

        toolbar = binding.toolbar.findViewById(R.id.toolbar);
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(
                TelemedicineEventViewModel.class);

        // NoteTagManager is set up statically; buildSubmitRequest later reads the tags back
        // through NoteTagManager.getTagsText().
        NoteTagManager.init(binding.tagsEditText,
                binding.sessionTagsLayout, orgSettingsMap, true);

        String screenTitle = getString(R.string.session_ended_screen_title);
        toolbar.setTitle(screenTitle);

        setSupportActionBar(toolbar);
        setToolbar(toolbar);

        setBackNavigationEnabled(true);

        binding.proceedButton.setOnClickListener(this);

        binding.callChargeCheckBox.setOnCheckedChangeListener(this);
        binding.shareRecordingCheckBox.setOnCheckedChangeListener(this);

        binding.callDescriptionEditText.setOnTouchListener(new DescriptionTouchListener(SessionEndedActivity.this));

        hideViewWhenKeyboardOpen(R.id.activityRoot, R.id.sessionEndedBottomButtonsLL);

        // Posting defers the details work until the current main-looper message, including this
        // setup, has finished.
        new Handler(Looper.getMainLooper()).post(new TelemedicineDetailsRunnable(SessionEndedActivity.this));
    }

    /**
     * Requires eventDetailsResponse to be loaded. Only org flag indexes 3 and 4 matter; with a
     * list of size 4, only ehrSetting is updated.
     */
    static void populateView(SessionEndedActivity activity) {
        GetTelemedicineEventDetailsResponseData dataResponse = activity.eventDetailsResponse;
        // Org settings flags 3 and 4 hold the EHR and share-with-patient settings
        for (int i = 0; i < dataResponse.getOrgSettingsFlag().size(); i++) {
            if (i == 3) {
                activity.ehrSetting = dataResponse.getOrgSettingsFlag().get(i).getFlag();
            } else if (i == 4) {
                activity.shareWithPatient = dataResponse.getOrgSettingsFlag().get(i).getFlag();
            }
        }

        // buildTitle also stores patientName, which buildSubmitRequest reads before it rebuilds
        // the title.
        activity.binding.sessionEndedTitleTextView.setText(activity.buildTitle());

        activity.binding.callDescriptionEditText.setText(activity.eventDetailsResponse.getEventDetails().getDescription());
        activity.binding.callNameEditText.setText(activity.eventDetailsResponse.getEventDetails().getDescription());



        activity.binding.sessionLengthTextView.setText(
                activity.getString(R.string.session_length) + " " + activity.callDuration);
        activity.binding.shareRecordingCheckBox.setChecked(true);

        // Offline mode locks the charge at "$0" with both controls disabled. Checking the box here
        // does not open the no-charge dialog, which appears only on uncheck.
        if (SessionPreferences.getInstance().getStringByKey("payment_mode")
                .equalsIgnoreCase("offline")) {
            activity.binding.callChargeCheckBox.setChecked(true);
            activity.binding.callChargeCheckBox.setEnabled(false);
            activity.binding.callChargeEditText.setText("$0");
            activity.binding.callChargeEditText.setEnabled(false);
            activity.binding.callChargeEditText.setBackground(activity.getDrawable(
                    R.drawable.session_ended_disabled_edittext_border_shape));
            activity.chargeEnabled = 0;
        } else {
            activity.binding.callChargeCheckBox.setChecked(true);
            activity.binding.callChargeCheckBox.setEnabled(true);
            int chargePerMin = activity.eventDetailsResponse.getUserDetails().getCopayOffice();
            // Only non-free extensions are billed: 5 extensions with 2 free at a copay of 10 give
            // (5 - 2) * 10 = $30.
            int callCharge =
                    (activity.eventDetailsResponse.getEventDetails().getExtendCounter()
                            -activity.eventDetailsResponse.getEventDetails().getNoChargeExtendCounter())
                            * chargePerMin;
            activity.binding.callChargeEditText.setText(StringUtils.newBuilder("$").append(callCharge).toString());
            activity.binding.callChargeEditText.setEnabled(true);
            activity.binding.callChargeEditText.setBackground(null);
            activity.chargeEnabled = 1;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.callChargeCheckBox:
                // Unchecking asks to confirm waiving charges; the yes and no answers are handled
                // by SessionEndedDeclineListener and SessionEndedAcceptListener.
                if (!b) {
                    DialogUtils.showOptionalButtonsDialog(SessionEndedActivity.this,
                            getString(R.string.no_charges_title),
                            getString(R.string.no_charges_message),
                            getString(R.string.yes), getString(R.string.no),
                            new SessionEndedDeclineListener(SessionEndedActivity.this),
                            new SessionEndedAcceptListener(SessionEndedActivity.this)
                    );
                }
                break;
            case R.id.shareRecordingWithPatientCheckBox:
                if (b) {
                    shareWithPatient = 1;
                } else {
                    shareWithPatient = 0;
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceedButton:
                // Runs ProceedRunnable on the main thread after the click handling returns.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new ProceedRunnable(SessionEndedActivity.this));
                break;
            default:
        }
    }

    static void setupCardMessage(SessionEndedActivity activity) {
        boolean isPaymentModeOffline = SessionPreferences
                .getInstance().isOfflinePaymentMode();
        // Otherwise the text becomes prefix, first and last name followed directly by the no-card
        // message, with no separator before the message, and its visibility is left as it is.
        if (isPaymentModeOffline || skipCardCheck) {
            activity.binding.cardNotAvailableTextView.setVisibility(View.GONE);
        } else {
            activity.binding.cardNotAvailableTextView.setText(StringUtils.newBuilder("")
                    .append(activity.eventDetailsResponse.getUserDetails().getPrefix())
                    .append(" ")
                    .append(activity.eventDetailsResponse.getUserDetails().getFirstName())
                    .append(" ")
                    .append(activity.eventDetailsResponse.getUserDetails().getLastName())
                    .append(activity.getString(R.string.session_ended_no_card_message))
                    .toString()
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeRequested) {
            // Cleared before posting, so one request leads to one proceed however many times the
            // activity later resumes.
            resumeRequested = false;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ProceedRunnable(SessionEndedActivity.this));
        }
    }

    private String buildTitle() {
        // For prefix "Dr", first name "Ann" and last name "Lee", patientName becomes "Dr Ann Lee"
        // and the title becomes "Session between " + the user's full name + " and Dr Ann Lee".
        patientName = eventDetailsResponse.getUserDetails().getPrefix() + " " +
                eventDetailsResponse.getUserDetails().getFirstName() + " " +
                eventDetailsResponse.getUserDetails().getLastName();
        return StringUtils.newBuilder("Session between ")
                .append(SessionPreferences.getInstance().getFullName())
                .append(" and ")
                .append(patientName)
                .toString();
    }

    /**
     * Shows a one-button OK dialog, using an empty negative label, whose press is handled by
     * EndCallDialogListener.
     */
    static void showAlert(SessionEndedActivity sessionEndedActivity, String message) {
        DialogUtils.showOptionalButtonsDialog(sessionEndedActivity,
                sessionEndedActivity.getString(R.string.brimetro),
                message,
                sessionEndedActivity.getString(R.string.ok), "",
                new EndCallDialogListener(sessionEndedActivity), null
        );
    }

    public void onCollaborationSaved(Object response) {

        // The response is kept before the finishing check, so the field is set even when no dialog
        // is shown.
        collaborationRequest = (SaveCollaborationCallRequest) response;

        if (SessionEndedActivity.this.isFinishing()) {
            return;
        }

        DialogUtils.showSaveSessionDialog(
                this,
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    // SaveCallActivity receives the request serialized to JSON by Gson under
                    // "SAVE_COLLABORATION_REQUEST".
                    Intent intent = new Intent(SessionEndedActivity.this, SaveCallActivity.class);
                    intent.putExtra("SAVE_COLLABORATION_REQUEST", new Gson().toJson(collaborationRequest));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    unregisterEvent();
                    finish();

                },
                this::onDismissGoDashboard
        );
    }

    public void onDismissGoDashboard(DialogInterface dialog, int which) {
        dialog.dismiss();
        unregisterEvent();
        Intent intent = new Intent(SessionEndedActivity.this, DashboardActivity.class);
        // NEW_TASK with CLEAR_TOP brings up an existing dashboard and clears anything above it,
        // and finish() then closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void unregisterEvent() {
        AppSingleton.getInstance().getNotifier(1004).unregister(
                SessionEndedActivity.this);
    }

    /**
     * Requires eventDetailsResponse and patientName to have been set by populateView. The charge
     * text has "$" stripped before parsing, so "$30" becomes "30" and empty text becomes "0"; any
     * other non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    static SubmitTeleMedicineEventDetailsRequest buildSubmitRequest(SessionEndedActivity sessionEndedActivity) {
        SubmitTeleMedicineEventDetailsRequest submitRequest
                = new SubmitTeleMedicineEventDetailsRequest();
        SubmitTeleMedicineEventDetailsData teleMedicineEventDetailsData =
                new SubmitTeleMedicineEventDetailsData();

        teleMedicineEventDetailsData.setBillingChargeCode(
                sessionEndedActivity.binding.billingChargeCodeEditText.getText().toString().trim());

        if (!TextUtils.isEmpty(sessionEndedActivity.binding.callChargeEditText.getText().toString())) {
            int charge = Integer.parseInt(
                    sessionEndedActivity.binding.callChargeEditText.getText().toString().replace("$", ""));
            teleMedicineEventDetailsData.setCallCharge(charge + "");
        } else {
            teleMedicineEventDetailsData.setCallCharge("0");
        }
        teleMedicineEventDetailsData.setChargesCallCheck(StringUtils.newBuilder("")
                .append(sessionEndedActivity.chargeEnabled).toString());
        teleMedicineEventDetailsData.setDescription(sessionEndedActivity.binding.callDescriptionEditText
                .getText().toString().trim());
        teleMedicineEventDetailsData.setDoctorId(sessionEndedActivity.doctorId + "");
        teleMedicineEventDetailsData.setEhrSetting(sessionEndedActivity.ehrSetting + "");

        // Always sent as "0", whatever ehrSetting holds.
        teleMedicineEventDetailsData.setEhrSettingCheck("0");

        teleMedicineEventDetailsData.setEventId(sessionEndedActivity.eventId + "");
        teleMedicineEventDetailsData.setEventTotalDuration(sessionEndedActivity.callDuration);
        teleMedicineEventDetailsData.setEventType(sessionEndedActivity.eventType);
        teleMedicineEventDetailsData.setPatientId(sessionEndedActivity.eventDetailsResponse.getEventDetails().getPatientId());
        teleMedicineEventDetailsData.setPatientName(sessionEndedActivity.patientName);
        teleMedicineEventDetailsData.setShareWithPatient(sessionEndedActivity.shareWithPatient + "");
        teleMedicineEventDetailsData.setTags(NoteTagManager.getTagsText());
        teleMedicineEventDetailsData.setTitle(sessionEndedActivity.buildTitle());

        submitRequest.setData(teleMedicineEventDetailsData);
        submitRequest.setApi(true);
        return submitRequest;
    }

    @Override
    public int eventNotify(int eventCode, final Object reqResponse) {

        // Code 8012 hands the response to onCollaborationSaved on the UI thread and unregisters at
        // once, so only the first save result is handled. Every code returns 2.
        if (eventCode == 8012) {
            runOnUiThread(() -> onCollaborationSaved(reqResponse));
            unregisterEvent();
        }

        return 2;
    }

    @Override
    public void onBackPressed() {
        if (backPressBlocked) {
            return;
        }

        // Back navigation is allowed only while the manager reports that the call event duration
        // has not ended; otherwise a toast explains it and the screen stays.
        if (rtcManager != null && rtcManager.callEventDurationHasNotEnded()) {
            super.onBackPressed();
            unregisterEvent();
        } else {
            Toast.makeText(SessionEndedActivity.this,
                    "Event call duration time is complete.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
