/*
 * Loads notifications through NotificationRepository each time the screen resumes, merges the
 * response's seven lists into one flat list of section headers and rows, and shows it in a
 * RecyclerView. onNotificationsResult follows the Resource status: loading shows a progress
 * dialog, error shows a dialog with the best message it can find, and success builds the list. The
 * view-notification list is split by its action string into voice message, survey and action
 * sections, and its type codes "8" and "4" feed the RPM dashboard and SMS delivery sections. Row
 * callbacks from NotificationsAdapter come back through NotificationActionListener:
 * onNotificationClick opens a screen, web page or enrolment URL for the row, and
 * onNotificationAction marks some rows read on the server. Both callbacks branch only on the type
 * tag string written into each NotificationInfo while the list is built, so building and dispatch
 * must use the same NotificationType values.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import common.enums.helper.CircleStatus;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationEventResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationGroupCircleResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationPrivateCircleResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Payload;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ViewNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.NotificationRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.NotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.model.SectionedNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.NotificationsAdapter;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConfig;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.NotificationType;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.NotificationsViewModel;

/**
 * Acts as the adapter's listener, so it receives both the tap and the action callbacks for every
 * row it builds in onNotificationsResult.
 */
public class NotificationsActivity extends BaseActivity implements NotificationsAdapter.NotificationActionListener {

    /**
     * Used both as the starting index of several loops and as the threshold a list size must
     * exceed before its section gets a header.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled by ButterKnife from the layout's toolbar id; it must be bound before initializeViews
     * hands it to the action bar.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Filled by ButterKnife; a new layout manager, animator and adapter are set on it on every
     * successful load.
     */
    @BindView(R.id.rv_notifications_list)
    RecyclerView rvNotificationList;
    /**
     * Set in initializeViews; loadNotifications checks it is non-null before fetching, so a load
     * cannot start before the views are initialised.
     */
    private NotificationsViewModel viewModel;

    @Override
    protected int getLayoutId() {
        // The layout must contain the toolbar and rv_notifications_list ids, or the bound fields
        // above stay empty.
        return R.layout.activity_notifications;
    }

    @Override
    protected void initializeViews() {
        // ViewModelProviders scopes the model to this activity, so the same instance comes back
        // after a configuration change and from the later lookup in markNotificationRead.
        viewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        // The toolbar becomes the support action bar first, so the back arrow and title set next
        // apply to it.
        setSupportActionBar(mToolbar);
        setToolbar(mToolbar);
        setBackNavigationEnabled(true);
        setTitle(getString(R.string.notification));
    }



    /**
     * Fetches a fresh copy of all notifications and routes every status change of the returned
     * LiveData to onNotificationsResult.
     */
    public void loadNotifications() {
        // Fails fast with a NullPointerException if called before initializeViews has created the
        // view model.
        Objects.requireNonNull(viewModel);
        // A new repository and a new observation are made on every call; the observer is tied to
        // this activity's lifecycle, so updates stop when the activity is destroyed.
        new NotificationRepository()
                .getNotifications().observe(this, this::onNotificationsResult);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the main looper runs the load after onResume returns, so a reload happens on
        // every return to the screen, including after coming back from a detail screen opened from
        // a row.
        new Handler(Looper.getMainLooper()).post(this::loadNotifications);
    }
    /**
     * Handles one status update: LOADING shows progress, ERROR shows a closing error dialog,
     * SUCCESS either shows the no-notifications dialog or rebuilds the whole list and adapter. Any
     * earlier list is replaced, not merged.
     */
    public void onNotificationsResult(Resource response) {

        // A status other than the three handled cases does nothing.
        switch (response.status) {
            // success
            case Resource.Status.SUCCESS:

                // The progress dialog from the LOADING case is closed before any result or empty
                // dialog is shown.
                DialogUtils.dismissProgressDialog();

                // A success with no payload is treated the same as a payload with only empty
                // lists.
                if (response.data != null) {
                    // The list is built only when at least one of the seven lists is non-null and
                    // non-empty; for example a response whose only content is one family member
                    // approval still passes, while all seven null or empty falls through to the
                    // no-notifications dialog.
                    if ((((NotificationResponse) response.data).getNotificationEventResponse() != null &&
                            ((NotificationResponse) response.data).getNotificationEventResponse().size() > 0)
                            || (((NotificationResponse) response.data).getNotificationGroupCircleResponse() != null &&
                            ((NotificationResponse) response.data).getNotificationGroupCircleResponse().size() > 0)
                            || (((NotificationResponse) response.data).getNotificationPrivateCircleResponse() != null &&
                            ((NotificationResponse) response.data).getNotificationPrivateCircleResponse().size() > 0)
                            || (((NotificationResponse) response.data).getViewNotificationsResponse() != null &&
                            ((NotificationResponse) response.data).getViewNotificationsResponse().size() > 0)
                            || (((NotificationResponse) response.data).getShareDocNotificationsResponse() != null &&
                            ((NotificationResponse) response.data).getShareDocNotificationsResponse().size() > 0)
                            || (((NotificationResponse) response.data).getRpmBindNotifications() != null &&
                            ((NotificationResponse) response.data).getRpmBindNotifications().size() > 0)
                            || (((NotificationResponse) response.data).getFamilyMemberApproval() != null &&
                            ((NotificationResponse) response.data).getFamilyMemberApproval().size() > 0))
                            {
                        // Cast once here; the rest of the success branch reads every list from
                        // this reference.
                        NotificationResponse data = ((NotificationResponse) response.data);
                        // Flat list the adapter renders: each section is a header item followed by
                        // its rows, and sections are appended in a fixed order, not by date across
                        // sections.
                        ArrayList<SectionedNotificationInfo> modifiedList = new ArrayList<>();

                        // Event list; may be null, which skips the event section.
                        List<NotificationEventResponse> notificationEventResponseList =
                                data.getNotificationEventResponse();
                        // RPM enrolment and family approval lists go straight into their own
                        // sections without any filtering or sorting, so their rows keep the
                        // server's order.
                        List<ViewNotificationsResponse> rpmBindNotification = data.getRpmBindNotifications();
                        List<ViewNotificationsResponse> familyMemberApprovalNotification = data.getFamilyMemberApproval();
                        List<NotificationPrivateCircleResponse> notificationPrivateCircleResponseList =
                                data.getNotificationPrivateCircleResponse();
                        List<NotificationGroupCircleResponse> notificationGroupCircleResponseList =
                                data.getNotificationGroupCircleResponse();
                        List<ViewNotificationsResponse> viewDocNotificationRespnse
                                = data.getViewNotificationsResponse();
                        // the other sections may be present without this list
                        if (viewDocNotificationRespnse == null) {
                            // Replacing null with an empty list lets the split loop and the RPM
                            // dashboard block below run without their own null checks.
                            viewDocNotificationRespnse = new ArrayList<>();
                        }
                        // Share-document list; null or empty skips both its header and its rows.
                        List<ViewNotificationsResponse> notificationShareDocsResponse
                                = data.getShareDocNotificationsResponse();

                        // Rows for the RPM dashboard and SMS delivery sections are gathered here
                        // first and appended later, so each header is written only when the
                        // section has at least one row.
                        List<SectionedNotificationInfo> rpmDashboardList = new ArrayList<>();
                        List<SectionedNotificationInfo> smsDeliveryList = new ArrayList<>();
                        // Buckets for the view-notification items picked out by action string;
                        // filled by the split loop and emptied into sections further down.
                        List<ViewNotificationsResponse> actionAssignedToMe = new ArrayList<>();
                        List<ViewNotificationsResponse> actionAssignedByMe = new ArrayList<>();
                        List<ViewNotificationsResponse> actionClosed = new ArrayList<>();
                        List<ViewNotificationsResponse> ccmCarePlanApproval = new ArrayList<>();
                        List<ViewNotificationsResponse> voiceMessageFromPatient = new ArrayList<>();
                        List<ViewNotificationsResponse> survey_notification = new ArrayList<>();

                        // Splits the view-notification list by action; every item needs a non-null
                        // action, since getAction() is dereferenced for each one. One item can
                        // land in more than one bucket if its action matches several tests.
                        for (int i = 0; i < viewDocNotificationRespnse.size(); i++){
                            // A substring test, so any action containing "survey" counts as a
                            // survey, while the action buckets below need an exact match.
                            if (viewDocNotificationRespnse.get(i).getAction().contains("survey")){
                                survey_notification.add(viewDocNotificationRespnse.get(i));
                            }
                            // The three action buckets use exact matches, so "action_assigned_ack"
                            // and "action_assigned_closed" do not also land in the
                            // "action_assigned" bucket.
                            if (viewDocNotificationRespnse.get(i).getAction().equals("action_assigned_closed")) {
                                actionClosed.add(viewDocNotificationRespnse.get(i));
                            }
                            if (viewDocNotificationRespnse.get(i).getAction().equals("action_assigned")) {
                                actionAssignedToMe.add(viewDocNotificationRespnse.get(i));
                            }
                            if (viewDocNotificationRespnse.get(i).getAction().equals("action_assigned_ack")) {
                                actionAssignedByMe.add(viewDocNotificationRespnse.get(i));
                            }
                            if (viewDocNotificationRespnse.get(i).getAction().equals("ccm_care_plan_approval")) {
                                ccmCarePlanApproval.add(viewDocNotificationRespnse.get(i));
                            }
                            if (viewDocNotificationRespnse.get(i).getAction().equals("voice_message_from_patient")) {
                                voiceMessageFromPatient.add(viewDocNotificationRespnse.get(i));
                            }
                        }

                        // Voice message rows come first in the list, ahead of events.
                        if(voiceMessageFromPatient.size()>0){
                            modifiedList.add(createSectionHeader(NotificationType.VOICE_MESSAGE.toString()));
                            for (int i = 0; i < voiceMessageFromPatient.size(); i++) {

                                // Always true for items in this bucket, since the split loop
                                // already required this exact action.
                                if (voiceMessageFromPatient.get(i).getAction().contains("voice_message_from_patient")) {
                                    ViewNotificationsResponse notifications = voiceMessageFromPatient.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getNotificationMessage());
                                    // Voice rows show the notification message and use updatedAt
                                    // as their date; the raw response is kept as the row's data so
                                    // the click handler can read the patient id and payload from
                                    // it.
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    notificationInfo.setNotificationType(NotificationType.VOICE_MESSAGE.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);
                                }
                            }
                        }

                        // Events are the only section built from NotificationEventResponse; their
                        // message is the event title instead of a notification message.
                        if (notificationEventResponseList != null) {
                            int size = notificationEventResponseList.size();
                            if (size > DEFAULT_VALUE) {
                                // Sorts the response's own list in place with the event date
                                // comparator before the rows are copied out, so row order follows
                                // that comparator.
                                Collections.sort(notificationEventResponseList, new NotificationEventDateComparator(this));
                                modifiedList.add(createSectionHeader(NotificationType.EVENT.toString()));
                                for (int i = DEFAULT_VALUE; i < size; i++) {
                                    NotificationEventResponse notifications =
                                            notificationEventResponseList.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getTitle());
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    // The EVENT tag is what onNotificationClick uses to open the
                                    // event detail screen for this row.
                                    notificationInfo.setNotificationType(NotificationType.EVENT.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);

                                }
                            }
                        }

                        // Enrolment rows are tagged RPM_ENROLMENT, which the click handler turns
                        // into an enrolment URL and the action handler turns into a mark-read
                        // call.
                        if(rpmBindNotification != null && rpmBindNotification.size()>0){
                            modifiedList.add(createSectionHeader(NotificationType.RPM_ENROLMENT.toString()));
                            for (int i = 0; i < rpmBindNotification.size(); i++) {
                                ViewNotificationsResponse notifications =
                                        rpmBindNotification.get(i);
                                SectionedNotificationInfo info = new SectionedNotificationInfo();
                                NotificationInfo notificationInfo = new NotificationInfo();
                                notificationInfo.setMessage(notifications.getNotificationMessage());
                                notificationInfo.setDate(notifications.getUpdatedAt());
                                notificationInfo.setData(notifications);
                                notificationInfo.setNotificationType(NotificationType.RPM_ENROLMENT.toString());
                                info.setHeader(false);
                                info.setNotificationInfo(notificationInfo);
                                modifiedList.add(info);
                            }
                        }

                        // Family approval rows carry only the message and date; the click handler
                        // opens the family members screen without reading the row's data.
                        if(familyMemberApprovalNotification != null && familyMemberApprovalNotification.size()>0){
                            modifiedList.add(createSectionHeader(NotificationType.FAMILY_MEMBER_APPROVAL.toString()));
                            for (int i = 0; i < familyMemberApprovalNotification.size(); i++) {
                                ViewNotificationsResponse notifications = familyMemberApprovalNotification.get(i);
                                SectionedNotificationInfo info = new SectionedNotificationInfo();
                                NotificationInfo notificationInfo = new NotificationInfo();
                                notificationInfo.setMessage(notifications.getNotificationMessage());
                                notificationInfo.setDate(notifications.getUpdatedAt());
                                notificationInfo.setData(notifications);
                                notificationInfo.setNotificationType(NotificationType.FAMILY_MEMBER_APPROVAL.toString());
                                info.setHeader(false);
                                info.setNotificationInfo(notificationInfo);
                                modifiedList.add(info);
                            }
                        }

                        // Built from the survey bucket, which holds view-notification items whose
                        // action contains "survey", in server order.
                        if(survey_notification.size()>0){
                            modifiedList.add(createSectionHeader(NotificationType.SURVEY.toString()));
                            for (int i = 0; i < survey_notification.size(); i++) {

                                // Always true here, as it repeats the test that filled the bucket.
                                if (survey_notification.get(i).getAction().contains("survey")) {
                                    ViewNotificationsResponse notifications = survey_notification.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getNotificationMessage());
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    notificationInfo.setNotificationType(NotificationType.SURVEY.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);
                                }
                            }
                        }

                        // Rows for actions assigned to the user; the click handler opens the RPM
                        // web view for the row's patient.
                        if(actionAssignedToMe.size()>0){
                            modifiedList.add(createSectionHeader(NotificationType.ACTION_ASSIGNED_TO_ME.toString()));
                            for (int i = 0; i < actionAssignedToMe.size(); i++) {

                                // Always true for this bucket, which was filled by the same exact
                                // match.
                                if (actionAssignedToMe.get(i).getAction().equals("action_assigned")) {
                                    ViewNotificationsResponse notifications = actionAssignedToMe.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getNotificationMessage());
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    notificationInfo.setNotificationType(NotificationType.ACTION_ASSIGNED_TO_ME.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);
                                }
                            }
                        }

                        // Rows for "action_assigned_ack" items, tagged ACTION_ASSIGNED_BY_ME.
                        if(actionAssignedByMe.size()>0){
                            modifiedList.add(createSectionHeader(NotificationType.ACTION_ASSIGNED_BY_ME.toString()));
                            for (int i = 0; i < actionAssignedByMe.size(); i++) {

                                // The substring test passes for every item here, since the bucket
                                // only holds exact "action_assigned_ack" actions.
                                if (actionAssignedByMe.get(i).getAction().contains("action_assigned_ack")) {
                                    ViewNotificationsResponse notifications = actionAssignedByMe.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getNotificationMessage());
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    notificationInfo.setNotificationType(NotificationType.ACTION_ASSIGNED_BY_ME.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);
                                }
                            }
                        }

                        // Closed action rows; tagging them ACTION_CLOSED lets both the click and
                        // action handlers mark them read.
                        if(actionClosed.size()>0){
                            modifiedList.add(createSectionHeader(NotificationType.ACTION_CLOSED.toString()));
                            for (int i = 0; i < actionClosed.size(); i++) {

                                // Always true, as the bucket was filled by an exact
                                // "action_assigned_closed" match.
                                if (actionClosed.get(i).getAction().contains("action_assigned_closed")) {
                                    ViewNotificationsResponse notifications = actionClosed.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getNotificationMessage());
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    notificationInfo.setNotificationType(NotificationType.ACTION_CLOSED.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);
                                }
                            }
                        }

                        // Care plan approval rows sit after the action sections and before group
                        // circles.
                        if(ccmCarePlanApproval.size()>0){
                            modifiedList.add(createSectionHeader(NotificationType.CCM_CARE_PLAN_APPROVAL.toString()));
                            for (int i = 0; i < ccmCarePlanApproval.size(); i++) {

                                // Always true for items in this bucket.
                                if (ccmCarePlanApproval.get(i).getAction().contains("ccm_care_plan_approval")) {
                                    ViewNotificationsResponse notifications = ccmCarePlanApproval.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getNotificationMessage());
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    notificationInfo.setNotificationType(NotificationType.CCM_CARE_PLAN_APPROVAL.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);
                                }
                            }
                        }

                        // Group circle invitations, sorted by the group circle name comparator
                        // before their rows are copied.
                        if (notificationGroupCircleResponseList != null) {
                            int size = notificationGroupCircleResponseList.size();
                            if (size > DEFAULT_VALUE) {
                                // Sorting here reorders the response's own list in place.
                                Collections.sort(notificationGroupCircleResponseList, new GroupCircleNameComparator(this));
                                modifiedList.add(createSectionHeader(NotificationType.GROUP_CIRCLE.toString()));
                                for (int i = DEFAULT_VALUE; i < size; i++) {
                                    NotificationGroupCircleResponse notifications =
                                            notificationGroupCircleResponseList.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    // The circle name is the row text and no date is set, unlike
                                    // the notification sections above.
                                    notificationInfo.setMessage(notifications.getName());
                                    notificationInfo.setData(notifications);
                                    notificationInfo.setNotificationType(NotificationType.GROUP_CIRCLE.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);

                                }
                            }
                        }

                        {
                            // Builds the RPM dashboard rows from type "8" items and the SMS
                            // delivery rows from type "4" items; items with any other type code
                            // are dropped.
                            int size = viewDocNotificationRespnse.size();
                            if (size > DEFAULT_VALUE) {
                                // This sort runs after the split loop, so the voice, survey and
                                // action sections above keep server order, while RPM dashboard and
                                // SMS delivery rows follow this comparator's order.
                                Collections.sort(viewDocNotificationRespnse, new NotificationDateComparator(this));
                                for (int i = DEFAULT_VALUE; i < size; i++) {
                                    ViewNotificationsResponse notifications =
                                            viewDocNotificationRespnse.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getNotificationMessage());
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    // Only type "8" items whose action matches none of the
                                    // substrings below get the RPM_DASHBOARD tag; the rest keep no
                                    // tag, and the matching test further down keeps them out of
                                    // the list.
                                    if (notifications.getNotificationType().equals("8")) {

                                        // "action_assigned" as a substring also matches the ack
                                        // and closed actions, so every action already shown in its
                                        // own section is kept out of the RPM dashboard.
                                        if (!viewDocNotificationRespnse.get(i).getAction().
                                                contains("survey") && !viewDocNotificationRespnse.get(i).getAction().
                                                contains("action_assigned") && !viewDocNotificationRespnse.get(i).getAction().
                                                contains("ccm_care_plan_approval") &&
                                                !viewDocNotificationRespnse.get(i).getAction().
                                                        contains("voice_message_from_patient")) {
                                            notificationInfo.setNotificationType(NotificationType.RPM_DASHBOARD.toString());
                                        }
                                    } else if (notifications.getNotificationType().equals("4")) {
                                        // Type "4" items are tagged SMS_DELIVERY regardless of
                                        // their action.
                                        notificationInfo.setNotificationType(NotificationType.SMS_DELIVERY.toString());
                                    }
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    // Repeats the type and action tests above to decide which
                                    // bucket, if any, gets the row; it must stay in step with the
                                    // tagging tests or untagged rows would reach the list.
                                    if (notifications.getNotificationType().equals("8")) {
                                        if (!viewDocNotificationRespnse.get(i).getAction().contains("survey")
                                                && !viewDocNotificationRespnse.get(i).getAction().
                                                contains("action_assigned") && !viewDocNotificationRespnse.get(i).getAction().
                                                contains("ccm_care_plan_approval") &&
                                                !viewDocNotificationRespnse.get(i).getAction().
                                                        contains("voice_message_from_patient")) {
                                            rpmDashboardList.add(info);

                                        }
                                    } else if (notifications.getNotificationType().equals("4")) {
                                        // SMS rows are held back and appended only after the
                                        // private circle section.
                                        smsDeliveryList.add(info);
                                    }
                                }
                                // The RPM dashboard section sits between group circles and private
                                // circles.
                                if (rpmDashboardList.size() > 0){
                                    modifiedList.add(createSectionHeader(NotificationType.RPM_DASHBOARD.toString()));
                                    modifiedList.addAll(rpmDashboardList);
                                }
                            }
                        }

                        // Private circle invitations, sorted by the private circle name comparator
                        // in place before copying.
                        if (notificationPrivateCircleResponseList != null) {
                            int size = notificationPrivateCircleResponseList.size();
                            if (size > DEFAULT_VALUE) {
                                Collections.sort(notificationPrivateCircleResponseList, new PrivateCircleNameComparator(this));
                                modifiedList.add(createSectionHeader(NotificationType.PRIVATE_CIRCLE.toString()));
                                for (int i = DEFAULT_VALUE; i < size; i++) {
                                    NotificationPrivateCircleResponse notifications =
                                            notificationPrivateCircleResponseList.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    // The row text is the contact's first name only; the last name
                                    // is read only in the click handler.
                                    notificationInfo.setMessage(notifications.getFirstName());
                                    notificationInfo.setNotificationType(NotificationType.PRIVATE_CIRCLE.toString());
                                    notificationInfo.setData(notifications);
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);

                                }
                            }
                        }

                        // Held-back SMS rows are appended here, after private circles and before
                        // shared documents.
                        if (smsDeliveryList.size() > DEFAULT_VALUE) {
                            modifiedList.add(createSectionHeader(NotificationType.SMS_DELIVERY.toString()));
                            modifiedList.addAll(smsDeliveryList);
                        }

                        // The share-document header is added only when its list has rows, matching
                        // the size check of the loop below, so a header is never left without
                        // rows.
                        if (notificationShareDocsResponse == null || notificationShareDocsResponse.size() == 0){

                        }else {
                            modifiedList.add(createSectionHeader(NotificationType.SHARE_DOC.toString()));
                        }

                        if (notificationShareDocsResponse != null) {
                            int size = notificationShareDocsResponse.size();
                            if (size > DEFAULT_VALUE) {
                                // Shared-document rows follow the recency comparator's order and
                                // form the last section of the list.
                                Collections.sort(notificationShareDocsResponse, new NotificationRecencyComparator(this));
                                for (int i = DEFAULT_VALUE; i < size; i++) {
                                    ViewNotificationsResponse notifications =
                                            notificationShareDocsResponse.get(i);
                                    SectionedNotificationInfo info = new SectionedNotificationInfo();
                                    NotificationInfo notificationInfo = new NotificationInfo();
                                    notificationInfo.setMessage(notifications.getNotificationMessage());
                                    notificationInfo.setDate(notifications.getUpdatedAt());
                                    notificationInfo.setData(notifications);
                                    notificationInfo.setNotificationType(NotificationType.SHARE_DOC.toString());
                                    info.setHeader(false);
                                    info.setNotificationInfo(notificationInfo);
                                    modifiedList.add(info);

                                }
                            }
                        }
                        // A new layout manager and adapter replace the old ones on each successful
                        // load; the layout manager is built with the application context.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(BrimetroApplication.getAppContext());
                        rvNotificationList.setLayoutManager(layoutManager);
                        rvNotificationList.setItemAnimator(new DefaultItemAnimator());
                        // The adapter gets the finished flat list and this activity as its
                        // listener, which wires row callbacks back to onNotificationClick and
                        // onNotificationAction.
                        NotificationsAdapter notificationsAdapter = new NotificationsAdapter(modifiedList, this);
                        rvNotificationList.setAdapter(notificationsAdapter);
                    }
                    else {
                        // Every list null or empty: the no-notifications dialog is shown and the
                        // RecyclerView keeps whatever adapter it had before.
                        DialogUtils.showNoNotificationsDialog(this);
                    }
                } else {
                    // A success with null data shows the same dialog as an empty result.
                    DialogUtils.showNoNotificationsDialog(this);
                }
                break;
            // loading
            case Resource.Status.LOADING:
                // Shown while the repository reports loading and dismissed again by the success or
                // error branch.
                DialogUtils.showProgressDialog(this);
                break;

            // error
            case Resource.Status.ERROR:
                // On error, data is expected to hold an ErrorResponse or be null; any other type
                // would fail this cast.
                ErrorResponse errorResponse = ((ErrorResponse) response.data);
                DialogUtils.dismissProgressDialog();
                // Message precedence: the ErrorResponse's message first, then the Resource's own
                // message, and the default failure string only if both are missing.
                String errorMessage = getString(R.string.failure_default_message);
                if (errorResponse != null) {
                    errorMessage = errorResponse.getMessage();
                } else if (response.message != null) {
                    errorMessage = response.message;
                }

                // The dialog takes the activity itself, so the error dialog is tied to this
                // screen.
                DialogUtils.showFinishOnceDialog(this, getString(R.string.error), errorMessage);
                break;
        }
    }

    /**
     * Sends a read-status update for one notification id; the result is handled by
     * NotificationReadObserver, observed for this activity's lifecycle.
     */
    private void markNotificationRead(int notificationId) {

        NotificationsViewModel viewModelStore = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        // Posting to the main looper delays the repository call until the current callback
        // returns, so it runs after the row event that triggered it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(viewModelStore);
                // A new repository and observation are created for each call, so marking several
                // rows read starts several independent requests.
                new NotificationRepository().updateNotificationStatus(notificationId).
                        observe(NotificationsActivity.this, new NotificationReadObserver(NotificationsActivity.this));
            }
        });
    }

    /**
     * Header items carry only a section title and the header flag; they have no NotificationInfo,
     * so code that reads a row's info must be given non-header items.
     */
    private SectionedNotificationInfo createSectionHeader(String sectionName) {
        SectionedNotificationInfo info = new SectionedNotificationInfo();
        info.setSectionTitle(sectionName);
        info.setHeader(true);
        return info;
    }

    @Override
    public void onNotificationAction(SectionedNotificationInfo notification) {
        Integer id;
        // A null row is ignored; a non-null row must have a NotificationInfo with a non-null type
        // tag, or the equals calls below throw.
        if (notification != null) {
            String notoficationType = notification.getNotificationInfo().getNotificationType();

            // The cast below relies on the tag set during building: GROUP_CIRCLE rows always hold
            // a NotificationGroupCircleResponse.
            if (notoficationType.equals(NotificationType.GROUP_CIRCLE.toString())) {
                NotificationGroupCircleResponse response =
                        (NotificationGroupCircleResponse) notification.getNotificationInfo().getData();
                id = response.getId();
            } else if (notoficationType.equals(NotificationType.PRIVATE_CIRCLE.toString())) {

                // PRIVATE_CIRCLE rows always hold a NotificationPrivateCircleResponse, so this
                // cast matches how the rows were built.
                NotificationPrivateCircleResponse response =
                        (NotificationPrivateCircleResponse) notification.getNotificationInfo().getData();
                id = response.getId();
            } else if (notoficationType.equals(NotificationType.SMS_DELIVERY.toString())
                    || notoficationType.equals(NotificationType.SHARE_DOC.toString())
                    || notoficationType.equals(NotificationType.RPM_DASHBOARD.toString())
                    || notoficationType.equals(NotificationType.RPM_ENROLMENT.toString())
                    || notoficationType.equals(NotificationType.SURVEY.toString())
                    || notoficationType.equals(NotificationType.ACTION_CLOSED.toString())) {

                // Every tag in this group was set on a ViewNotificationsResponse row, so the cast
                // holds; they use getNotificationId rather than getId.
                ViewNotificationsResponse response =
                        (ViewNotificationsResponse) notification.getNotificationInfo().getData();
                id = response.getNotificationId();
            } else {

                // Events, family approvals, voice messages, care plan approvals and both
                // assigned-action types reach this branch, which shows the row text as a toast and
                // marks nothing read.
                Toast.makeText(this,
                        notification.getNotificationInfo().getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only reached from the three branches above, so id is always assigned here.
            markNotificationRead(id);
        }
    }

    @Override
    public void onNotificationClick(SectionedNotificationInfo notification) {
        if (notification != null) {
            String notoficationType = notification.getNotificationInfo().getNotificationType();

            // EVENT rows hold a NotificationEventResponse, as set while building the event
            // section.
            if (notoficationType.equals(NotificationType.EVENT.toString())) {
                NotificationEventResponse response =
                        (NotificationEventResponse) notification.getNotificationInfo().getData();
                Intent eventDetailsIntent = new Intent(this, EventDetailActivity.class);
                // The id is turned into a string and parsed as a long; for example an id of 42
                // becomes "42" and then 42L under the "EventId" extra.
                eventDetailsIntent.putExtra("EventId", Long.parseLong(response.getId() + ""));
                eventDetailsIntent.putExtra("EventTitle", response.getTitle());
                startActivity(eventDetailsIntent);

            } else if (notoficationType.equals(NotificationType.GROUP_CIRCLE.toString())) {

                NotificationGroupCircleResponse response =
                        (NotificationGroupCircleResponse) notification.getNotificationInfo().getData();

                // Rebuilds a GroupCircle from the invitation with member type "member" and a
                // status flag taken from CircleStatus.value(4), then passes it under
                // "circle_object" to the group details screen.
                GroupCircle circle = new GroupCircle();
                circle.setGroupCircleName(response.getName());
                circle.setGroupCircleId(String.valueOf(response.getGroupCircleId()));
                circle.setGroupOwnerId(String.valueOf(response.getOwnerId()));
                circle.setGroupCircleMemberType("member");
                circle.setGroupCircleStatusFlag(String.valueOf(CircleStatus.value(4)));

                Intent groupDetailsIntent = new Intent(this, GroupCircleDetailsActivity.class);
                groupDetailsIntent.putExtra("circle_object", circle);
                startActivity(groupDetailsIntent);
            } else if (notoficationType.equals(NotificationType.SURVEY.toString())) {
                ViewNotificationsResponse response =
                        (ViewNotificationsResponse) notification.getNotificationInfo().getData();

                // Reads the patient id from the row, then uses the payload's redirect URL when
                // present.
                int pat_id = response.getPatientId();
                String surveyUrl = null;
                Payload payload;
                // TextUtils.isEmpty treats null and "" alike, so a missing payload skips JSON
                // parsing; a non-empty payload that is not valid JSON makes Gson throw here.
                if (!TextUtils.isEmpty(response.getPayload())){
                    payload = new Gson().fromJson(response.getPayload(), Payload.class);
                    if (!TextUtils.isEmpty(payload.getRedirectURL())){
                        surveyUrl = payload.getRedirectURL();
                        openRpmWeb(String.valueOf(pat_id), surveyUrl);
                        return;
                    }
                }
                // Reached when there is no payload or its redirect URL is empty; the web view is
                // opened with a null URL for the patient.
                openRpmWeb(String.valueOf(pat_id), surveyUrl);

            } else if (notoficationType.equals(NotificationType.PRIVATE_CIRCLE.toString())) {

                NotificationPrivateCircleResponse response =
                        (NotificationPrivateCircleResponse) notification.getNotificationInfo().getData();

                // Rebuilds a PrivateCircle from the invitation with both names, its ids and a
                // status flag from CircleStatus.value(1), then opens the non-connected private
                // circle screen with it.
                PrivateCircle privateCircle = new PrivateCircle();
                privateCircle.setPrivateCircleFirstName(response.getFirstName());
                privateCircle.setPrivateCircleLastName(response.getLastName());
                privateCircle.setPrivateCircleId(response.getPrivateCircleId());
                privateCircle.setPrivateCircleOrgId(String.valueOf(response.getOrgId()));
                privateCircle.setPrivateCircleStatusFlag(String.valueOf(CircleStatus.value(1)));

                Intent nonConnectedPrivateCircleIntent =
                        new Intent(this, NonConnectedPrivateCircleDetailsActivity.class);
                nonConnectedPrivateCircleIntent.putExtra("circle_object", privateCircle);
                startActivity(nonConnectedPrivateCircleIntent);
            } else if (notoficationType.equals(NotificationType.RPM_DASHBOARD.toString())) {

                    ViewNotificationsResponse response =
                            (ViewNotificationsResponse) notification.getNotificationInfo().getData();

                    // The read update is queued before the web view opens, because
                    // markNotificationRead posts its request to the main looper instead of sending
                    // it at once.
                    markNotificationRead(response.getNotificationId());
                    Payload payload;
                    int pat_id = response.getPatientId();
                    // Same payload handling as the survey branch: the redirect URL wins when
                    // present, otherwise the patient's web view opens with a null URL.
                    String touchPointURL = null;
                    if (!TextUtils.isEmpty(response.getPayload())){
                        payload = new Gson().fromJson(response.getPayload(), Payload.class);
                        if (!TextUtils.isEmpty(payload.getRedirectURL())){
                            touchPointURL = payload.getRedirectURL();
                            openRpmWeb(String.valueOf(pat_id), touchPointURL);
                            return;
                        }
                    }
                    openRpmWeb(String.valueOf(pat_id), touchPointURL);


            } else if (notoficationType.equals(NotificationType.ACTION_ASSIGNED_TO_ME.toString())) {
                    ViewNotificationsResponse response =
                            (ViewNotificationsResponse) notification.getNotificationInfo().getData();
                // Assigned-to-me actions open the patient's web view without marking the
                // notification read.
                int pat_id = response.getPatientId();
                String touchPointURL = null;
                Payload payload;
                if (!TextUtils.isEmpty(response.getPayload())){
                    payload = new Gson().fromJson(response.getPayload(), Payload.class);
                    if (!TextUtils.isEmpty(payload.getRedirectURL())){
                        touchPointURL = payload.getRedirectURL();
                        openRpmWeb(String.valueOf(pat_id), touchPointURL);
                        return;
                    }
                }
                openRpmWeb(String.valueOf(pat_id), touchPointURL);
            } else if (notoficationType.equals(NotificationType.ACTION_ASSIGNED_BY_ME.toString())) {
                    ViewNotificationsResponse response =
                            (ViewNotificationsResponse) notification.getNotificationInfo().getData();
                Payload payload;
                    // Assigned-by-me actions follow the same payload rule and are not marked read
                    // on click.
                    int pat_id = response.getPatientId();
                    String touchPointURL = null;
                    if (!TextUtils.isEmpty(response.getPayload())){
                        payload = new Gson().fromJson(response.getPayload(), Payload.class);
                        if (!TextUtils.isEmpty(payload.getRedirectURL())){
                            touchPointURL = payload.getRedirectURL();
                            openRpmWeb(String.valueOf(pat_id), touchPointURL);
                            return;
                        }
                    }
                    openRpmWeb(String.valueOf(pat_id), touchPointURL);
            } else if (notoficationType.equals(NotificationType.ACTION_CLOSED.toString())) {

                ViewNotificationsResponse response =
                        (ViewNotificationsResponse) notification.getNotificationInfo().getData();

                // Closed actions, like RPM dashboard rows, are marked read before the web view
                // opens.
                markNotificationRead(response.getNotificationId());
                Payload payload;
                int pat_id = response.getPatientId();
                String touchPointURL = null;
                if (!TextUtils.isEmpty(response.getPayload())){
                    payload = new Gson().fromJson(response.getPayload(), Payload.class);
                    if (!TextUtils.isEmpty(payload.getRedirectURL())){
                        touchPointURL = payload.getRedirectURL();
                        openRpmWeb(String.valueOf(pat_id), touchPointURL);
                        return;
                    }
                }
                openRpmWeb(String.valueOf(pat_id), touchPointURL);


            } else if (notoficationType.equals(NotificationType.CCM_CARE_PLAN_APPROVAL.toString())) {

                    ViewNotificationsResponse response =
                            (ViewNotificationsResponse) notification.getNotificationInfo().getData();
                Payload payload;
                    // Care plan approvals open the patient's web view using the payload's redirect
                    // URL when it is set.
                    int pat_id = response.getPatientId();
                    String touchPointURL = null;
                    if (!TextUtils.isEmpty(response.getPayload())){
                        payload = new Gson().fromJson(response.getPayload(), Payload.class);
                        if (!TextUtils.isEmpty(payload.getRedirectURL())){
                            touchPointURL = payload.getRedirectURL();
                            openRpmWeb(String.valueOf(pat_id), touchPointURL);
                            return;
                        }
                    }
                    openRpmWeb(String.valueOf(pat_id), touchPointURL);
            }else if (notoficationType.equals(NotificationType.VOICE_MESSAGE.toString())){
                    ViewNotificationsResponse response =
                            (ViewNotificationsResponse) notification.getNotificationInfo().getData();
                Payload payload;
                    // Voice messages follow the same payload rule as the other web view branches
                    // and are not marked read on click.
                    int pat_id = response.getPatientId();
                    String touchPointURL = null;
                    if (!TextUtils.isEmpty(response.getPayload())){
                        payload = new Gson().fromJson(response.getPayload(), Payload.class);
                        if (!TextUtils.isEmpty(payload.getRedirectURL())){
                            touchPointURL = payload.getRedirectURL();
                            openRpmWeb(String.valueOf(pat_id), touchPointURL);
                            return;
                        }
                    }
                    openRpmWeb(String.valueOf(pat_id), touchPointURL);
            }else if (notoficationType.equals(NotificationType.RPM_ENROLMENT.toString())){
                    ViewNotificationsResponse response =
                            (ViewNotificationsResponse) notification.getNotificationInfo().getData();
                String token1 = response.getToken();
                String orgID1 = response.getOemID();
                // Builds the enrolment URL from the base URL, the row's OEM id and token; for
                // example an OEM id of "17" and token "abc" gives BASE_URL +
                // "terms-and-conditions-rpm/17?token=abc".
                openRpmEnrolment(AppConfig.BASE_URL + "terms-and-conditions-rpm/" + orgID1 + "?token=" + token1);
            }else if (notoficationType.equals(NotificationType.FAMILY_MEMBER_APPROVAL.toString())){
                // Family approval rows ignore their data and open the family members screen.
                openFamilyMembers();
            }
            else {

                // Any tag without a branch above, including SMS delivery and shared documents,
                // only shows the row's message as a short toast.
                Toast.makeText(this,
                        notification.getNotificationInfo().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
