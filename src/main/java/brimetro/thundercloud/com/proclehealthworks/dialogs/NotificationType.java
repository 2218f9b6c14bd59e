/*
 * Notification categories, each holding a label read from string resources when the enum loads.
 * toString returns that label, so views that show these constants display the resource text.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public enum NotificationType {
    /**
     * Labels are read once at enum load, so a later locale change does not update them.
     */
    EVENT(BrimetroApplication.getAppContext().getString(R.string.events), 0),
    GROUP_CIRCLE(BrimetroApplication.getAppContext().getString(R.string.group_circle_invitation), 1),
    PRIVATE_CIRCLE(BrimetroApplication.getAppContext().getString(R.string.private_circle_invitation), 2),
    SMS_DELIVERY(BrimetroApplication.getAppContext().getString(R.string.sms_delivery_notification), 3),
    SHARE_DOC(BrimetroApplication.getAppContext().getString(R.string.share_doc), 4),
    RPM_DASHBOARD(BrimetroApplication.getAppContext().getString(R.string.rpm_extended), 5),
    RPM_ENROLMENT(BrimetroApplication.getAppContext().getString(R.string.rpm_enrolment), 6),
    FAMILY_MEMBER_APPROVAL(BrimetroApplication.getAppContext().getString(R.string.family_member_approval), 7),
    SURVEY(BrimetroApplication.getAppContext().getString(R.string.survey_header), 8),
    ACTION_ASSIGNED_TO_ME(BrimetroApplication.getAppContext().getString(R.string.actions_assigned_to_me), 9),
    ACTION_ASSIGNED_BY_ME(BrimetroApplication.getAppContext().getString(R.string.actions_assigned_by_me), 10),
    ACTION_CLOSED(BrimetroApplication.getAppContext().getString(R.string.actions_closed), 11),
    CCM_CARE_PLAN_APPROVAL(BrimetroApplication.getAppContext().getString(R.string.ccm_care_plan_approval), 12),
    VOICE_MESSAGE(BrimetroApplication.getAppContext().getString(R.string.voice_message_from_patient), 13),


    ;



    private final String label;
    NotificationType(String label, int position) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Returns the resource label, not the constant name; use name() to get the identifier.
        return label;
    }
}
