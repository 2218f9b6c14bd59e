/*
 * Routes a tapped push notification by reading the serialized notification info from the launch
 * extras. When the session pending flag is set, the event type picks one path: a reminder dialog,
 * a one-button dialog, an event detail screen, collaboration handling, RPM pages or the family
 * members screen. When the flag is not set, it restarts login in a fresh task and passes the
 * notification along. Paths that show a dialog or hand off a collaboration return without
 * finishing, so the activity stays under the dialog. Missing extras, a missing notification, and
 * the RPM and family-approval paths all reach finish().
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

public class SelfFinishActivity extends BaseActivity {

    public static final int NO_EVENT_ID = 0;

    /**
     * Set from the "notification_info" extra in initializeViews; stays null when the extras lack
     * it, which leads straight to finish().
     */
    FcmNotificationInfo notificationInfo;

    @Override
    protected void initializeViews() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            notificationInfo = (FcmNotificationInfo) bundle.getSerializable("notification_info");

            if (notificationInfo != null) {
                // Only a pending session routes by event type; otherwise the notification is
                // forwarded to login in the else branch.
                if (SessionPreferences.getInstance().getPendingFlag()) {
                    if (notificationInfo.getEventType().equals("Event Reminder")) {
                        // Reminders are shown through the same non-cancelable dialog as dismissed
                        // notifications; the return keeps this activity alive until a dialog
                        // button is pressed.
                        onNotificationDismissed(notificationInfo);
                        return;

                    } else if (notificationInfo.getEventType().equals("Event Creation")) {

                        String message = notificationInfo.getEventTitle();

                        // The event title is used as the message with an empty title, and an empty
                        // negative label leaves only "OK", handled by SelfFinishDialogListener.
                        DialogUtils.showOptionalButtonsDialog(this, "", message,
                                "OK", "",
                                new SelfFinishDialogListener(SelfFinishActivity.this),
                                null
                        );
                        return;

                    } else if (notificationInfo.getEventType().equals("Patient Joined")) {

                        String message = notificationInfo.getEventTitle();

                        DialogUtils.showOptionalButtonsDialog(this, "", message,
                                "OK", "",
                                new SelfFinishDialogListener(SelfFinishActivity.this),
                                null
                        );
                        return;

                    } else if (notificationInfo.getEventType().equals("Collaboration Call")) {

                        // A positive event id opens the event's detail screen; an id of 0 or below
                        // takes the collaboration path instead.
                        if (notificationInfo.getEventId() > 0) {
                            openEventDetail(notificationInfo.getEventId(), notificationInfo.getEventTitle());

                        } else {
                            // Defaults to false when the notification was tapped rather than
                            // triggered from an action button.
                            boolean fromNotificationAction = bundle.getBoolean("fromNotificationAction", false);
                            FcmNotificationInfo fcmNotificationInfo = (FcmNotificationInfo) bundle.getSerializable("notification_info");

                            if (fromNotificationAction && fcmNotificationInfo != null) {
                                // From an action button, the accept/decline answer carried in the
                                // notification is applied at once, and the notification is then
                                // removed by its event id (here 0 or below, since this branch only
                                // runs when the id is not positive).
                                checkCollaborationCall(parseCollaborationInvite(fcmNotificationInfo.getCollabInfoString()),
                                        fcmNotificationInfo.isAcceptedCollaboration());
                                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                notificationManager.cancel(fcmNotificationInfo.getEventId());
                            } else {

                                handleCollaborationNotification(fcmNotificationInfo);
                            }
                        }
                        return;

                    } else if (notificationInfo.getEventType().startsWith("rpm_")) {
                        // For example "rpm_RPM Enrolment" opens enrolment, while any other "rpm_"
                        // type opens the RPM web page for the patient; neither returns, so the
                        // activity finishes afterwards.
                        if (notificationInfo.getEventType().contains("RPM Enrolment")) {
                            openRpmEnrolment(notificationInfo.getWebViewURL());
                        } else {
                            openRpmWeb(notificationInfo.getPatientID(), notificationInfo.getWebViewURL());
                        }

                    } else if (notificationInfo.getEventType().equals("Collaboration Chat")) {
                        handleCollaborationNotification(notificationInfo);
                        return;
                    } else if (notificationInfo.getEventType().equals("fm-approval-patient")) {
                        openFamilyMembers();
                    } else if (notificationInfo.getEventType().equals("fm-approval-member")) {
                        // Member approvals open the web URL with the fixed patient id "0".
                        openRpmWeb("0", notificationInfo.getWebViewURL());
                    } else {
                        // Unknown event types leave the activity open
                        return;
                    }

                } else {
                    // NEW_TASK with CLEAR_TASK discards the current task, this activity included,
                    // so login starts alone and receives the notification to handle after sign-in.
                    Bundle extras = new Bundle();
                    extras.putBoolean("is_from_notification", true);
                    extras.putSerializable("notification_info", notificationInfo);
                    Intent intent = new Intent(SelfFinishActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtras(extras);
                    startActivity(intent);
                    return;
                }
            }
        }

        // Reached when nothing in the extras can be routed, or after a branch that opened another
        // screen without returning.
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_finish_layout;
    }

    @Override
    public void onNotificationDismissed(FcmNotificationInfo notificationInfo) {
        // The dialog must be built on the main thread; runOnUiThread runs the work at once if
        // already there and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (notificationInfo != null) {
                    NotificationSoundPlayer.getInstance().playRingtone(true);
                    Activity activity = SelfFinishActivity.this;
                    String exitDialogTitle = activity.getString(R.string.brimetro);
                    String notificationMessage = notificationInfo.getNotificationTitle();
                    AlertDialog exitDialog = new AlertDialog.Builder(activity).create();

                    exitDialog.setTitle(exitDialogTitle);
                    exitDialog.setMessage(notificationMessage);


                    // Call and patient-joined notifications ask yes/no: yes is handled by
                    // FcmEventDialogClickListener and no by ActivityDismissClickListener. All
                    // other types get a single OK handled by ReminderClickListener.
                    if (notificationInfo.getEventType().equals("Collaboration Call") ||
                            notificationInfo.getEventType().equals("Patient Joined")) {

                        exitDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes), new FcmEventDialogClickListener(activity, notificationInfo));
                        exitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no), new ActivityDismissClickListener(activity));
                    } else {
                        DialogInterface.OnClickListener enterAppClickListener = new ReminderClickListener(notificationInfo, activity);

                        exitDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok), enterAppClickListener);
                    }

                    // With back and outside taps disabled, a button must be pressed, and that
                    // button's listener decides what happens to the activity.
                    exitDialog.setCancelable(false);
                    exitDialog.show();

                }
            }
        });
    }
}
