/*
 * Handles a tap on a push notification by reading the FcmNotificationInfo from the intent and
 * branching on its event type. In most branches, when the unread count is zero and the user is
 * logged in, the info goes to the application's registered notification listener and nothing is
 * started. Otherwise the branch starts SelfFinishActivity for a logged-in user or LoginActivity
 * for a logged-out one. The started activity gets a bundle carrying the info and the action flags.
 * The branches differ in which listener method they call and in a few flag choices.
 */
package brimetro.thundercloud.com.proclehealthworks.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationCallback;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotificationDialogRunnable;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SelfFinishActivity;

public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Held in a field but read only within onReceive, after it is set from the extras.
     */
    FcmNotificationInfo notificationInfo;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent activityIntent;
        Bundle extras = intent.getExtras();
        // An intent without extras carries no notification, so nothing is done.
        if (extras == null)
            return;
        // The branches below call getEventType on it, so the extra must hold an
        // FcmNotificationInfo.
        notificationInfo = (FcmNotificationInfo) extras.getSerializable("notification_info");

        // This bundle goes to whichever activity is started: it marks the launch as coming from a
        // notification and carries the info and the action flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_notification", true);
        bundle.putSerializable("notification_info", notificationInfo);
        boolean isFromNotification = extras.getBoolean("fromNotificationAction", false);
        bundle.putBoolean("fromNotificationAction", isFromNotification);

        // For a notification action button, the accepted or declined choice is stored on the info
        // before any branch passes it on.
        if (isFromNotification) {
            boolean isCallAccepted = extras.getBoolean("notificationActionCallAccepted", false);
            notificationInfo.setAcceptedCollaboration(isCallAccepted);
        }

        // Only the collaboration types are matched ignoring case; the other types below must match
        // exactly.
        if (notificationInfo.getEventType().equalsIgnoreCase("Collaboration Call")
                || notificationInfo.getEventType().equalsIgnoreCase("Collaboration Chat")) {
            // With no unread notifications and a live session, the app handles the notification in
            // place. The listener is cast to BaseActivity here, so it must be one.
            if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
                if (BrimetroApplication.getNotificationListener() == null)
                    return;

                ((BaseActivity) BrimetroApplication.getNotificationListener()).handleCollaborationNotification(notificationInfo);
                return;
            }
            // Logged in but with unread items: SelfFinishActivity is started with
            // FLAG_ACTIVITY_NEW_TASK, which a receiver context needs in order to start an
            // activity.
            if (SessionPreferences.getInstance().isLoggedIn()) {

                activityIntent = new Intent(context, SelfFinishActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
            } else {
                // A logged-out user goes to LoginActivity, where CLEAR_TASK together with NEW_TASK
                // replaces whatever task the app had.
                activityIntent = new Intent(context, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activityIntent.putExtras(bundle);
            }
        } else if (notificationInfo.getEventType().equals("Event Reminder")) {

            if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
                if (BrimetroApplication.getNotificationListener() == null)
                    return;

                // The listener is used through the NotificationCallback interface here, with no
                // cast.
                BrimetroApplication.getNotificationListener().onNotificationDismissed(notificationInfo);
                return;
            }

            // The login check is inverted compared with the collaboration branch but yields the
            // same two targets.
            if (!SessionPreferences.getInstance().isLoggedIn()) {
                activityIntent = new Intent(context, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activityIntent.putExtras(bundle);
            } else {
                activityIntent = new Intent(context, SelfFinishActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
            }
        } else if (notificationInfo.getEventType().equals("Event Creation")) {
			if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
                if (BrimetroApplication.getNotificationListener() == null)
                    return;
                BrimetroApplication.getNotificationListener().onNotificationReceived(notificationInfo);
                return;
            }
			if (SessionPreferences.getInstance().isLoggedIn()) {

                activityIntent = new Intent(context, SelfFinishActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
            } else {
                activityIntent = new Intent(context, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activityIntent.putExtras(bundle);
            }
        } else if (notificationInfo.getEventType().equals("Patient Joined")) {
			if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
                if (BrimetroApplication.getNotificationListener() == null)
                    return;
                BrimetroApplication.getNotificationListener().onNotificationReceived(notificationInfo);
                return;
            }
			if (SessionPreferences.getInstance().isLoggedIn()) {

                activityIntent = new Intent(context, SelfFinishActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
            } else {
                activityIntent = new Intent(context, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activityIntent.putExtras(bundle);
            }
        } else if (notificationInfo.getEventType().equals("Document uploaded in circle")) {
			if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
                if (BrimetroApplication.getNotificationListener() == null)
                    return;
                BrimetroApplication.getNotificationListener().onNotificationReceived(notificationInfo);
                return;
            }
			if (SessionPreferences.getInstance().isLoggedIn()) {

                activityIntent = new Intent(context, SelfFinishActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
            } else {
                activityIntent = new Intent(context, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activityIntent.putExtras(bundle);
            }
        } else if (notificationInfo.getEventType().equals("SMS Delivery Failed")) {
            if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
                if (BrimetroApplication.getNotificationListener() == null)
                    return;
                BrimetroApplication.getNotificationListener().onNotificationReceived(notificationInfo);
                return;
            }

            if (SessionPreferences.getInstance().isLoggedIn()) {
                return;
            } else {
                activityIntent = new Intent(context, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activityIntent.putExtras(bundle);
            }

        }else if(notificationInfo.getEventType().startsWith("rpm_")){
            if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
                // If no listener is registered, the method returns without opening any activity.
                if (BrimetroApplication.getNotificationListener() != null) {
                    NotificationCallback callback = BrimetroApplication.getNotificationListener();
                    FcmNotificationInfo info = notificationInfo;
                    final BaseActivity activity = ((BaseActivity) callback);
                    activity.runOnUiThread(new NotificationDialogRunnable(activity, info));
                }
                return;
            }


            if (!SessionPreferences.getInstance().isLoggedIn()) {
                activityIntent = new Intent(context, LoginActivity.class);
                // Unlike the other logged-out paths, LoginActivity is started here without
                // FLAG_ACTIVITY_CLEAR_TASK.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityIntent.putExtras(bundle);
            } else {
                activityIntent = new Intent(context, SelfFinishActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
            }




        }else if (notificationInfo.getEventType().equals("fm-approval-patient")) {
            if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
                if (BrimetroApplication.getNotificationListener() != null) {
                    NotificationCallback callback = BrimetroApplication.getNotificationListener();
                    FcmNotificationInfo info = notificationInfo;
                    ((BaseActivity) callback).handleFamilyApproval(info);
                }
                return;
            }
            if (!SessionPreferences.getInstance().isLoggedIn()) {
                activityIntent = new Intent(context, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activityIntent.putExtras(bundle);
            } else {
                activityIntent = new Intent(context, SelfFinishActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
            }
        } else {
            if (BrimetroApplication.getUnreadCount() == 0 && SessionPreferences.getInstance().isLoggedIn()) {
				if (BrimetroApplication.getNotificationListener() == null)
                    return;
                BrimetroApplication.getNotificationListener().onNotificationReceived(notificationInfo);
                return;
            }
			if (!SessionPreferences.getInstance().isLoggedIn()) {
                activityIntent = new Intent(context, LoginActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activityIntent.putExtras(bundle);
            } else {

                activityIntent = new Intent(context, SelfFinishActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
            }
        }
        // Only branches that assigned activityIntent reach this line, because every in-app or
        // ignored case returned earlier.
        context.startActivity(activityIntent);
    }
}
