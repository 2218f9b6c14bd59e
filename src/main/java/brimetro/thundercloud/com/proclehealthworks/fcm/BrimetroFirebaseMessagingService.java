/*
 * Turns incoming Firebase data messages into either in-app callbacks or system notifications.
 * onMessageReceived reads event_type and the fields that type carries into one
 * FcmNotificationInfo, then branches on the type. When BrimetroApplication reports the foreground
 * state and the SessionPreferences pending flag is set, the info goes straight to the current
 * activity. Otherwise a PendingIntent to a launch activity is built and a notification is posted.
 * buildLaunchIntent picks that activity from the same pending flag, randomRequestCode supplies
 * request codes and notification ids, and showNotification, or an inline copy of its steps,
 * creates the channel and posts.
 */
package brimetro.thundercloud.com.proclehealthworks.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import platform.app.base.AppInitializer;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.NotificationChannels;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotificationDialogRunnable;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SelfFinishActivity;

/**
 * Runs as the app's Firebase messaging service. The Firebase library calls onMessageReceived on a
 * background thread, so work that touches an activity's views must be posted with runOnUiThread,
 * as the Instant Call Response and rpm_ branches do.
 */
public class BrimetroFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the fully qualified name of the runtime class. It serves as the log tag at the message
     * entry point.
     */
    private final String tag = getClass().getName();

    @Override
    public void onNewToken(String token) {
    }

    /**
     * Handles one data message in three stages: it parses the map into fcmNotificationInfo,
     * refreshes the dashboard badge if that screen is current, then runs the branch for the event
     * type. Most branches return on their own. Only the rpm_, fm-approval and fallback branches
     * fall through to the shared tail, which posts on the info channel. Map values arrive as
     * strings, so numeric fields go through Integer.parseInt.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(tag, "NOTIFICATION RECEIVED");
        // Only the data payload is read. An empty map yields a null event_type, which the next
        // check rejects, so nothing is shown.
        if (remoteMessage.getData() != null) {
            Map<String, String> data = remoteMessage.getData();
            String type = data.get("event_type");
            // TextUtils.isEmpty treats null and "" alike. A message without event_type ends here
            // without touching the badge or posting anything.
            if (!TextUtils.isEmpty(type)) {
                // Holds one info object per message. It is filled from the locals below and then
                // serialized into every bundle built for this message, so a later setter call only
                // reaches intents created after that call.
                FcmNotificationInfo fcmNotificationInfo = new FcmNotificationInfo();

                // event_title is read for every type and becomes the notification text in most
                // branches. pn_title becomes the notification heading.
                String title = data.get("event_title");
                String pnTitle = data.get("pn_title");
                // These are the defaults for fields a type does not carry: numbers start at 0 and
                // strings at null, except collab, which starts empty. Each type's branch below
                // overwrites only the fields it reads.
                int event_id = 0;
                String owner_name = null;
                String patientname = null;
                String message = null;
                String date = null;
                String start_time = null;
                String end_time = null;
                String sound = null;
                String collab = "";
                String patient_id = null;
                int collaboration_id = 0;
                String webview_url = null;
                String positiveBottomButtonTxt = null;
                int status_flag = 0;
                // owner_id and user_id are parsed for every type before branching. If either key
                // is absent or not a whole number, parseInt throws NumberFormatException and
                // nothing after this line runs for the message.
                int owner_id = Integer.parseInt(data.get("owner_id"));
                int user_id = Integer.parseInt(data.get("user_id"));
                // Collaboration messages may omit event_id, and an empty or missing value maps to
                // 0 instead of throwing. That value matters later: an id of 0 or below sends a
                // Collaboration Call to the Accept/Decline notification and, in the foreground, to
                // handleCollaborationNotification.
                if (type.equals("Collaboration Call") || type.equals("Collaboration Chat")) {
                    String eventId = data.get("event_id");
                    event_id = TextUtils.isEmpty(eventId) ? 0 : Integer.parseInt(eventId);
                    owner_name = data.get("owner_name");
                    message = data.get("message");
                    sound = data.get("sound");
                    pnTitle = data.get("pn_title");
                    // collab_details replaces the empty default. If the key is absent, the value
                    // becomes null.
                    collab = data.get("collab_details");
                } else if (type.equals("Patient Joined")) {
                    // Unlike the collaboration branch, event_id and collaboration_id are parsed
                    // directly here, so a missing or non-numeric value throws
                    // NumberFormatException.
                    event_id = Integer.parseInt(data.get("event_id"));
                    owner_name = data.get("owner_name");
                    collaboration_id = Integer.parseInt(data.get("collaboration_id"));
                    patientname = data.get("patient_name");
                    sound = data.get("sound");
                    pnTitle = data.get("pn_title");
                    message = data.get("message");
                } else if (type.equals("Event Creation") || type.equals("Event Reminder")) {
                    // Event Creation and Event Reminder need a numeric event_id. The date and the
                    // start and end times are kept as raw strings, unparsed.
                    event_id = Integer.parseInt(data.get("event_id"));
                    date = data.get("event_date");
                    start_time = data.get("event_start_time");
                    end_time = data.get("event_end_time");
                    pnTitle = data.get("pn_title");
                    message = data.get("message");
                } else if (type.equals("Document uploaded in circle") || type.equals("SMS Delivery Failed")) {
                    // These two types carry only text, so their event id stays at the default of
                    // 0.
                    message = data.get("message");
                    pnTitle = data.get("pn_title");
                } else if (type.startsWith("rpm_")) {
                    // Any type that starts with rpm_ takes this branch. A missing
                    // positive_button_text becomes an empty string rather than null.
                    patient_id = data.get("patient_id");
                    webview_url = data.get("webview_url");
                    positiveBottomButtonTxt = data.get("positive_button_text") != null
                            ? data.get("positive_button_text") : "";
                } else if (type.equals("Instant Call Response")) {
                    // status_flag must be present and numeric, or parseInt throws. The value is
                    // later handed to the call screen's setCallMode.
                    status_flag = Integer.parseInt(data.get("status_flag"));
                } else if (type.equals("fm-approval-member")) {
                    // Only fm-approval-member reads webview_url. fm-approval-patient is handled
                    // further down but keeps webview_url null.
                    webview_url = data.get("webview_url");
                }

                // Every field is copied whether or not the branch set it, so the info carries the
                // defaults above for any field its type lacks.
                fcmNotificationInfo.setCollaborationId(collaboration_id);
                fcmNotificationInfo.setOwnerName(owner_name);
                fcmNotificationInfo.setRingtoneFile(sound);
                fcmNotificationInfo.setEventDate(date);
                fcmNotificationInfo.setEventStartTime(start_time);
                fcmNotificationInfo.setEventEndTime(end_time);
                fcmNotificationInfo.setPatientName(patientname);
                fcmNotificationInfo.setEventTitle(title);
                fcmNotificationInfo.setEventId(event_id);
                fcmNotificationInfo.setOwnerId(owner_id);
                fcmNotificationInfo.setUserId(user_id);
                fcmNotificationInfo.setEventType(type);
                fcmNotificationInfo.setMessage(message);

                fcmNotificationInfo.setPnTitle(pnTitle);
                // collab is "" for non-collaboration types and null for a collaboration message
                // without collab_details.
                fcmNotificationInfo.setCollabInfoString(collab);

                // patient_id and the button text are set only by rpm_ types. webview_url is set by
                // rpm_ types and fm-approval-member, and stays null otherwise.
                fcmNotificationInfo.setPatientID(patient_id);
                fcmNotificationInfo.setWebViewURL(webview_url);
                fcmNotificationInfo.setPositive_button_text(positiveBottomButtonTxt);
                // statusFlag is 0 for every type except Instant Call Response.
                fcmNotificationInfo.setStatusFlag(status_flag);

                // This runs for every typed message before the type branches. Even types that post
                // nothing, such as Update In App Notifications, still refresh the dashboard badge
                // when the dashboard is the current activity.
                if (BrimetroApplication.getCurrentActivity() != null) {
                    BaseActivity currentActivity = (BaseActivity) BrimetroApplication.getCurrentActivity();
                    if (currentActivity instanceof DashboardActivity) {
                        ((DashboardActivity) currentActivity).observeBadgeOnMain();
                    }
                }

                // These are declared without values. Java's definite-assignment rule then forces
                // every path that reaches a use to set them first, which is why each foreground
                // path that skips building pendingIntent ends in a return.
                String channelID, description;
                int importance;
                PendingIntent pendingIntent;

                if (type.equals("Collaboration Call") || type.equals("Collaboration Chat")) {
                    // The message field read earlier is replaced by the event title for display.
                    // The info object still holds the original text from setMessage.
                    message = fcmNotificationInfo.getEventTitle();
                    fcmNotificationInfo.setNotificationTitle(message);
                    // Foreground alone is not enough; the pending flag must also be set. Otherwise
                    // the message is posted as a system notification even while the app is open.
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {

                        // With no current activity there is nowhere to deliver the info, so the
                        // method returns without posting anything.
                        if (BrimetroApplication.getCurrentActivity() == null) return;

                        // An id of 0 or below, including a missing event_id, goes to
                        // handleCollaborationNotification, and a positive id goes to
                        // onNotificationDismissed. For example, event_id "57" takes the second
                        // call, while an absent event_id takes the first.
                        if (fcmNotificationInfo.getEventId() <= 0) {
                            ((BaseActivity) BrimetroApplication.getCurrentActivity()).handleCollaborationNotification(fcmNotificationInfo);
                            return;
                        } else {
                            BrimetroApplication.getCurrentActivity().onNotificationDismissed(fcmNotificationInfo);
                            return;
                        }
                    } else {

                        // Every branch uses the same bundle keys, is_from_notification and
                        // notification_info, so the launched activity reads them the same way
                        // whatever the type.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putSerializable("notification_info", fcmNotificationInfo);
                        // buildLaunchIntent chooses SelfFinishActivity or LoginActivity from the
                        // pending flag and copies the bundle into the intent.
                        Intent launchIntent = buildLaunchIntent(bundle);
                        // Intent equality ignores extras, so a random request code keeps each
                        // call or chat PendingIntent separate, and tapping an older notification
                        // opens with its own notification_info.
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                randomRequestCode(), launchIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    // A positive event id, or any chat, gets a plain high-importance notification
                    // on the call channel. Only a Collaboration Call with id 0 or below reaches
                    // the Accept/Decline branch. For example, a chat with event id 0 still takes
                    // this first branch.
                    if (fcmNotificationInfo.getEventId() > 0 || fcmNotificationInfo.getEventType().equals("Collaboration Chat")) {
                        channelID = NotificationChannels.CHANNEL_CALL;
                        description = BrimetroApplication.getInstance().getString(R.string.call_channel_description);
                        int notificationID = fcmNotificationInfo.getEventId();
                        // pn_title may be null here, in which case showNotification falls back to
                        // the default heading.
                        title = fcmNotificationInfo.getPnTitle();
                        importance = NotificationManager.IMPORTANCE_HIGH;
                        // showNotification posts under a random id, so repeated messages for the
                        // same event stack instead of replacing one another.
                        showNotification(channelID, description, importance, title, message, pendingIntent, true);
                    } else if (fcmNotificationInfo.getEventType().equals("Collaboration Call")) {
                        // showNotification cannot add action buttons, so the builder for this
                        // Accept/Decline notification is assembled inline. The channel and sound
                        // steps mirror that method's steps with playSound true.
                        channelID = NotificationChannels.CHANNEL_CALL;
                        description = BrimetroApplication.getInstance().getString(R.string.call_channel_description);
                        int notificationID = fcmNotificationInfo.getEventId();
                        importance = NotificationManager.IMPORTANCE_HIGH;

                        title = fcmNotificationInfo.getPnTitle();
                        // This is the same fallback heading that showNotification uses when
                        // pn_title is null or empty.
                        if (title == null || title.isEmpty()) title = "Brimetro Healthworks";

                        // channelID was just set to the call channel, so this picks the ringtone
                        // resource unless the two channel constants are equal.
                        String soundRingtoneFile = channelID.equals(NotificationChannels.CHANNEL_INFO) ? "notification_bell" : "ringtone";
                        Uri soundUri = Uri.parse(
                                new StringBuilder("android.resource://").append(BrimetroApplication.getInstance().getPackageName()).append("/")
                                        .append(soundRingtoneFile.equals("notification_bell") ? R.raw.notification_bell :
                                                R.raw.ringtone)
                                        .toString());

                        NotificationCompat.Builder mNotificationBuilder = null;
                        NotificationManager mNotificationManager = null;
                        // Channels exist only from Android 8.0 (API 26). On those versions the
                        // channel, not the builder, owns the sound, lights and vibration. The
                        // audio attributes tag the sound with ringtone usage.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            AudioAttributes att = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .build();
                            // The channel id doubles as its user-visible name. Importance is fixed
                            // at creation, here high.
                            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID, importance);
                            notificationChannel.enableLights(true);
                            notificationChannel.setSound(soundUri, att);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setDescription(description);
                            mNotificationManager = getSystemService(NotificationManager.class);
                            // Once a channel id exists, creating it again keeps its original sound
                            // and importance. Editing those values here therefore does not change
                            // a channel that a device has already created.
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }

                        // On 8.0 and later the builder is tied to the channel. Earlier versions
                        // have no channel, so the sound is set on the notification itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelID);
                            mNotificationBuilder.setChannelId(channelID);
                        } else {
                            // The cast selects the String overload of the constructor. No channel
                            // is used on versions before 8.0.
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
                            mNotificationBuilder.setSound(soundUri);
                        }
                        //intent when user click on Accept
                        Bundle Accept_bundle = new Bundle();
                        Accept_bundle.putBoolean("is_from_notification", true);
                        Accept_bundle.putSerializable("notification_info", fcmNotificationInfo);
                        // notificationActionCallAccepted tells the two actions apart.
                        // fromNotificationAction marks a launch that came from an action button
                        // rather than from a tap on the body.
                        Accept_bundle.putBoolean("notificationActionCallAccepted", true);
                        Accept_bundle.putBoolean("fromNotificationAction", true);

                        // The action target follows the pending flag the same way
                        // buildLaunchIntent does, but no task flags are added to these intents.
                        Intent Accept_Intent = SessionPreferences.getInstance().getPendingFlag() ? new Intent(getApplicationContext(), SelfFinishActivity.class) :
                                new Intent(getApplicationContext(), LoginActivity.class);
                        Accept_Intent.putExtras(Accept_bundle);
                        // The flag is set after the bundle is filled but before getActivity. The
                        // intent's extras are parcelled when the PendingIntent is created, so
                        // Accept carries true. The body PendingIntent was created earlier and is
                        // unaffected.
                        fcmNotificationInfo.setAcceptedCollaboration(true);
                        // Each action gets its own random request code. Accept and Decline differ
                        // only in extras, which intent matching ignores, so with one shared code
                        // FLAG_UPDATE_CURRENT would merge them into one PendingIntent with the
                        // last extras.
                        PendingIntent PendingIntent_Accept = PendingIntent.getActivity(getApplicationContext(),
                                randomRequestCode(), Accept_Intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

                        //intent when user click on decline
                        Bundle Decline_bundle = new Bundle();
                        Decline_bundle.putBoolean("is_from_notification", true);
                        Decline_bundle.putSerializable("notification_info", fcmNotificationInfo);
                        Decline_bundle.putBoolean("notificationActionCallAccepted", false);
                        Decline_bundle.putBoolean("fromNotificationAction", true);

                        Intent Decline_Intent = SessionPreferences.getInstance().getPendingFlag() ? new Intent(getApplicationContext(), SelfFinishActivity.class) :
                                new Intent(getApplicationContext(), LoginActivity.class);
                        // Set to false before the Decline PendingIntent is created, so the decline
                        // launch carries false. The info object itself ends with false.
                        fcmNotificationInfo.setAcceptedCollaboration(false);
                        Decline_Intent.putExtras(Decline_bundle);

                        Random _random = new Random();
                        PendingIntent PendingIntent_Decline = PendingIntent.getActivity(getApplicationContext(), randomRequestCode(),
                                Decline_Intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

                        // The heading is pn_title or the fallback, and the text is the event title
                        // assigned at the start of this branch.
                        mNotificationBuilder.setContentTitle(title);
                        mNotificationBuilder.setContentText(message);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(message);
                        mNotificationBuilder.setStyle(bigTextStyle);
                        // Auto-cancel removes the notification when its body is tapped.
                        mNotificationBuilder.setAutoCancel(true);
                        mNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                        // A tap on the body uses the pendingIntent built above. That intent opens
                        // the launch activity without the notificationActionCallAccepted or
                        // fromNotificationAction extras.
                        mNotificationBuilder.setContentIntent(pendingIntent);
                        // Actions appear in the order they are added, Accept first and then
                        // Decline, each firing its own PendingIntent.
                        mNotificationBuilder.addAction(R.drawable.ic_accept_tick, getString(R.string.accept), PendingIntent_Accept);

                        mNotificationBuilder.addAction(R.drawable.ic_accept_tick, getString(R.string.decline), PendingIntent_Decline);

                        Notification notification = mNotificationBuilder.build();
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Posted under the event id, which is 0 or below on this path (0 when
                        // event_id was missing). A later call with the same id replaces this
                        // notification instead of stacking beside it.
                        manager.notify(fcmNotificationInfo.getEventId(), notification);

                    }
                    // Every collaboration path has either posted a notification or handed off the
                    // info by this point.
                    return;
                } else if (fcmNotificationInfo.getEventType().equals("Event Reminder")) {
                    // Builds the reminder text by prefixing the event title with the localized
                    // reminder word. For example, an event title of Checkup gives "<reminder>:
                    // Checkup".
                    String eventTitle = getApplicationContext().getString(R.string.reminder);
                    message = eventTitle + ": " + fcmNotificationInfo.getEventTitle();
                    fcmNotificationInfo.setNotificationTitle(message);
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {
                        // Only a positive event id is handed to the activity, through
                        // onNotificationDismissed. With an id of 0 or below in the foreground,
                        // nothing is handed off and nothing is posted.
                        if (fcmNotificationInfo.getEventId() > 0 && BrimetroApplication.getCurrentActivity() != null) {
                            BrimetroApplication.getCurrentActivity().onNotificationDismissed(fcmNotificationInfo);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putSerializable("notification_info", fcmNotificationInfo);
                        Intent launchIntent = buildLaunchIntent(bundle);
                        // A random request code gives each reminder its own PendingIntent, so each
                        // tap carries its own extras.
                        int requestID = randomRequestCode();
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                requestID, launchIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

                        // Reminders use the high-importance call channel with the ringtone. Event
                        // Creation, by contrast, uses the info channel with the bell.
                        channelID = NotificationChannels.CHANNEL_CALL;
                        description = BrimetroApplication.getInstance().getString(R.string.call_channel_description);
                        int notificationID = fcmNotificationInfo.getEventId();
                        title = fcmNotificationInfo.getPnTitle();
                        importance = NotificationManager.IMPORTANCE_HIGH;

                        if (title == null || title.isEmpty()) title = "Brimetro Healthworks";

                        String soundRingtoneFile = channelID.equals(NotificationChannels.CHANNEL_INFO) ? "notification_bell" : "ringtone";
                        Uri soundUri = Uri.parse(
                                new StringBuilder("android.resource://").append(BrimetroApplication.getInstance().getPackageName()).append("/")
                                        .append(soundRingtoneFile.equals("notification_bell") ? R.raw.notification_bell :
                                                R.raw.ringtone)
                                        .toString()
                        );
                        // These steps match showNotification with playSound true. They create the
                        // channel on 8.0 and later, set the sound on the builder below that, and
                        // apply the same styling.
                        NotificationCompat.Builder mNotificationBuilder = null;
                        NotificationManager mNotificationManager = null;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            AudioAttributes att = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .build();
                            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID, importance);
                            notificationChannel.enableLights(true);
                            notificationChannel.setSound(soundUri, att);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setDescription(description);
                            mNotificationManager = getSystemService(NotificationManager.class);
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelID);
                            mNotificationBuilder.setChannelId(channelID);
                        } else {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
                            mNotificationBuilder.setSound(soundUri);
                        }
                        mNotificationBuilder.setContentTitle(title);
                        mNotificationBuilder.setContentText(message);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(message);
                        mNotificationBuilder.setStyle(bigTextStyle);
                        mNotificationBuilder.setAutoCancel(true);
                        mNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                        mNotificationBuilder.setContentIntent(pendingIntent);

                        Notification notification = mNotificationBuilder.build();
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // A fresh random id, so every reminder stays as a separate notification.
                        manager.notify(randomRequestCode(), notification);
                    }
                    return;
                } else if (fcmNotificationInfo.getEventType().equals("Event Creation")) {
                    // The event title becomes the text. In the foreground, Event Creation goes to
                    // onNotificationReceived, while reminders and joins go to
                    // onNotificationDismissed.
                    message = fcmNotificationInfo.getEventTitle();
                    fcmNotificationInfo.setNotificationTitle(message);
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {
                        if (fcmNotificationInfo.getEventId() > 0 && BrimetroApplication.getCurrentActivity() != null) {
                            // As with reminders, only a positive event id is handed to the
                            // activity.
                            BrimetroApplication.getCurrentActivity().onNotificationReceived(fcmNotificationInfo);
                        }
                    } else {
                        message = fcmNotificationInfo.getEventTitle();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putSerializable("notification_info", fcmNotificationInfo);
                        Intent launchIntent = buildLaunchIntent(bundle);
                        int requestID = randomRequestCode();
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                requestID, launchIntent,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                        // New events use the info channel at default importance. The sound choice
                        // below therefore resolves to the notification bell.
                        channelID = NotificationChannels.CHANNEL_INFO;
                        description = BrimetroApplication.getInstance().getString(R.string.info_channel_description);
                        // The random id keeps each new-event notification separate from earlier
                        // ones.
                        int notificationID = randomRequestCode();
                        title = fcmNotificationInfo.getPnTitle();
                        importance = NotificationManager.IMPORTANCE_DEFAULT;

                        if (title == null || title.isEmpty()) title = "Brimetro Healthworks";

                        // channelID is the info channel here, so this selects the
                        // notification_bell raw resource.
                        String soundRingtoneFile = channelID.equals(NotificationChannels.CHANNEL_INFO) ? "notification_bell" : "ringtone";
                        Uri soundUri = Uri.parse(
                                new StringBuilder("android.resource://").append(BrimetroApplication.getInstance().getPackageName()).append("/")
                                        .append(soundRingtoneFile.equals("notification_bell") ? R.raw.notification_bell :
                                                R.raw.ringtone)
                                        .toString()
                        );
                        NotificationCompat.Builder mNotificationBuilder = null;
                        NotificationManager mNotificationManager = null;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            AudioAttributes att = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .build();
                            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID, importance);
                            notificationChannel.enableLights(true);
                            notificationChannel.setSound(soundUri, att);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setDescription(description);
                            mNotificationManager = getSystemService(NotificationManager.class);
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelID);
                            mNotificationBuilder.setChannelId(channelID);
                        } else {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
                            mNotificationBuilder.setSound(soundUri);
                        }
                        mNotificationBuilder.setContentTitle(title);
                        mNotificationBuilder.setContentText(message);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(message);
                        mNotificationBuilder.setStyle(bigTextStyle);
                        mNotificationBuilder.setAutoCancel(true);
                        mNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                        mNotificationBuilder.setContentIntent(pendingIntent);

                        Notification notification = mNotificationBuilder.build();
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Posted under the random id drawn above, so no earlier notification is
                        // replaced.
                        manager.notify(notificationID, notification);
                    }
                    return;
                } else if (fcmNotificationInfo.getEventType().equals("Patient Joined")) {
                    // Builds "<patient name> <joined message>". If patient_name was absent, string
                    // concatenation renders it as the text null.
                    message = fcmNotificationInfo.getPatientName() + " " + getApplicationContext().getString(R.string.patient_joined_notification_message);
                    fcmNotificationInfo.setNotificationTitle(message);
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {
                        // A positive event id and a current activity are both needed. Otherwise
                        // the foreground message is neither handed off nor posted.
                        if (fcmNotificationInfo.getEventId() > 0 && BrimetroApplication.getCurrentActivity() != null) {
                            BrimetroApplication.getCurrentActivity().onNotificationDismissed(fcmNotificationInfo);
                        }
                    } else {
                        message = fcmNotificationInfo.getPatientName() + " " + getApplicationContext().getString(R.string.patient_joined_notification_message);
                        // Any exception while building the intent or posting is caught and logged,
                        // and the method then returns without a notification.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_from_notification", true);
                            bundle.putSerializable("notification_info", fcmNotificationInfo);
                            Intent launchIntent = buildLaunchIntent(bundle);
                            int requestID = randomRequestCode();
                            pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                    requestID, launchIntent,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                            channelID = NotificationChannels.CHANNEL_CALL;
                            description = BrimetroApplication.getInstance().getString(R.string.call_channel_description);
                            int notificationID = fcmNotificationInfo.getEventId();
                            importance = NotificationManager.IMPORTANCE_HIGH;

                            // Joins go to the high-importance call channel with the ringtone. A
                            // null pn_title gets the fallback heading inside showNotification.
                            showNotification(channelID, description, importance, fcmNotificationInfo.getPnTitle(), message, pendingIntent, true);
                        } catch (Exception e) {
                            Log.d("====>", "handleFcmNotification:EVENT_CREATION " + e);
                        }
                        return;
                    }
                    return;

                } else if (fcmNotificationInfo.getEventType().equals("Document uploaded in circle")) {
                    // The text comes from the message field, not the event title as in most other
                    // types.
                    message = fcmNotificationInfo.getMessage();
                    fcmNotificationInfo.setNotificationTitle(message);
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {
                        // This message carries no event id, so the notice needs none.
                        if (BrimetroApplication.getCurrentActivity() != null) {
                            BrimetroApplication.getCurrentActivity().onNotificationReceived(fcmNotificationInfo);
                        }
                    } else {

                        // In the background the document notice opens the launch activity chosen
                        // by buildLaunchIntent.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putSerializable("notification_info", fcmNotificationInfo);
                        Intent launchIntent = buildLaunchIntent(bundle);
                        int requestID = randomRequestCode();
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                requestID, launchIntent,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

                        // Document notices use the info channel at default importance with the
                        // bell sound.
                        channelID = NotificationChannels.CHANNEL_INFO;
                        description = BrimetroApplication.getInstance().getString(R.string.info_channel_description);
                        int notificationID = randomRequestCode();
                        title = fcmNotificationInfo.getPnTitle();
                        importance = NotificationManager.IMPORTANCE_DEFAULT;

                        if (title == null || title.isEmpty()) title = "Brimetro Healthworks";

                        // With the info channel set above, this selects notification_bell.
                        String soundRingtoneFile = channelID.equals(NotificationChannels.CHANNEL_INFO) ? "notification_bell" : "ringtone";
                        Uri soundUri = Uri.parse(
                                new StringBuilder("android.resource://").append(BrimetroApplication.getInstance().getPackageName()).append("/")
                                        .append(soundRingtoneFile.equals("notification_bell") ? R.raw.notification_bell :
                                                R.raw.ringtone)
                                        .toString()
                        );
                        NotificationCompat.Builder mNotificationBuilder = null;
                        NotificationManager mNotificationManager = null;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            AudioAttributes att = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .build();
                            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID, importance);
                            notificationChannel.enableLights(true);
                            notificationChannel.setSound(soundUri, att);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setDescription(description);
                            mNotificationManager = getSystemService(NotificationManager.class);
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelID);
                            mNotificationBuilder.setChannelId(channelID);
                        } else {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
                            mNotificationBuilder.setSound(soundUri);
                        }
                        mNotificationBuilder.setContentTitle(title);
                        mNotificationBuilder.setContentText(message);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(message);
                        mNotificationBuilder.setStyle(bigTextStyle);
                        mNotificationBuilder.setAutoCancel(true);
                        mNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                        mNotificationBuilder.setContentIntent(pendingIntent);

                        Notification notification = mNotificationBuilder.build();
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // The random id keeps each document notice as a separate entry.
                        manager.notify(notificationID, notification);
                    }
                    return;
                } else if (fcmNotificationInfo.getEventType().equals("SMS Delivery Failed")) {
                    // The SMS failure text is the event title. The message field read earlier
                    // stays only in the info object.
                    message = fcmNotificationInfo.getEventTitle();
                    fcmNotificationInfo.setNotificationTitle(message);
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {
                        if (fcmNotificationInfo.getEventId() > 0 && BrimetroApplication.getCurrentActivity() != null) {
                            BrimetroApplication.getCurrentActivity().onNotificationReceived(fcmNotificationInfo);
                        }
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putSerializable("notification_info", fcmNotificationInfo);
                        // This branch builds its own intent instead of calling buildLaunchIntent.
                        // With the pending flag set it opens DashboardActivity directly, and in
                        // both cases NEW_TASK plus CLEAR_TASK replaces whatever task the app had
                        // open.
                        Intent launchIntent = SessionPreferences.getInstance().getPendingFlag() ? new Intent(getApplicationContext(), DashboardActivity.class)
                                : new Intent(getApplicationContext(), LoginActivity.class);
                        launchIntent.putExtras(bundle);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        int requestID = randomRequestCode();
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                requestID, launchIntent,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

                        channelID = NotificationChannels.CHANNEL_INFO;
                        description = BrimetroApplication.getInstance().getString(R.string.info_channel_description);
                        // A random id keeps each SMS failure notice separate.
                        int notificationID = randomRequestCode();
                        title = fcmNotificationInfo.getPnTitle();
                        importance = NotificationManager.IMPORTANCE_DEFAULT;

                        if (title == null || title.isEmpty()) title = "Brimetro Healthworks";

                        // The info channel set above resolves this to notification_bell.
                        String soundRingtoneFile = channelID.equals(NotificationChannels.CHANNEL_INFO) ? "notification_bell" : "ringtone";
                        Uri soundUri = Uri.parse(
                                new StringBuilder("android.resource://").append(BrimetroApplication.getInstance().getPackageName()).append("/")
                                        .append(soundRingtoneFile.equals("notification_bell") ? R.raw.notification_bell :
                                                R.raw.ringtone)
                                        .toString()
                        );
                        NotificationCompat.Builder mNotificationBuilder = null;
                        NotificationManager mNotificationManager = null;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            AudioAttributes att = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .build();
                            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID, importance);
                            notificationChannel.enableLights(true);
                            notificationChannel.setSound(soundUri, att);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setDescription(description);
                            mNotificationManager = getSystemService(NotificationManager.class);
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelID);
                            mNotificationBuilder.setChannelId(channelID);
                        } else {
                            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
                            mNotificationBuilder.setSound(soundUri);
                        }
                        mNotificationBuilder.setContentTitle(title);
                        mNotificationBuilder.setContentText(message);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(message);
                        mNotificationBuilder.setStyle(bigTextStyle);
                        mNotificationBuilder.setAutoCancel(true);
                        mNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                        mNotificationBuilder.setContentIntent(pendingIntent);

                        Notification notification = mNotificationBuilder.build();
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.notify(notificationID, notification);
                    }
                    return;
                } else if (fcmNotificationInfo.getEventType().equals("Instant Call Response")) {
                    // All three conditions must hold, or the response is ignored. This type never
                    // posts a notification, even when the app is in the background.
                    if (BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND
                            && SessionPreferences.getInstance().getPendingFlag()
                            && BrimetroApplication.getCurrentActivity() != null) {
                        int statusFlag = fcmNotificationInfo.getStatusFlag();
                        Activity activity = (BaseActivity) BrimetroApplication.getCurrentActivity();
                        // Only the call screen reacts. On any other screen the status flag is
                        // discarded.
                        if (activity instanceof BrimetroCallActivity) {
                            BrimetroCallActivity procCallActivity = (BrimetroCallActivity) activity;
                            // onMessageReceived runs off the main thread, so setCallMode is posted
                            // to the UI thread. statusFlag is an effectively final local, which
                            // lets the lambda capture it.
                            activity.runOnUiThread(() -> procCallActivity.setCallMode(statusFlag));
                        }
                    }
                    return;
                } else if (fcmNotificationInfo.getEventType().startsWith("rpm_")) {
                    // For rpm_ types the event title is the text, and the info object also carries
                    // the patient id, web view address and button text set earlier.
                    message = fcmNotificationInfo.getEventTitle();
                    fcmNotificationInfo.setNotificationTitle(message);
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {
                        if (BrimetroApplication.getCurrentActivity() != null) {
                            BaseActivity activity = (BaseActivity) BrimetroApplication.getCurrentActivity();
                            // The dialog runnable receives the activity and the info and runs on
                            // the UI thread, so the dialog is created on the main thread.
                            activity.runOnUiThread(new NotificationDialogRunnable(activity, fcmNotificationInfo));
                        }
                        return;
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putSerializable("notification_info", fcmNotificationInfo);
                        // The background path only builds pendingIntent here. Posting happens in
                        // the shared tail after the branch chain.
                        Intent launchIntent = buildLaunchIntent(bundle);
                        int requestID = randomRequestCode();
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                requestID, launchIntent,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                } else if (fcmNotificationInfo.getEventType().equals("fm-approval-patient") ||
                        fcmNotificationInfo.getEventType().equals("fm-approval-member")) {
                    // Both fm-approval types share this branch, but only the member variant
                    // carries a webview_url.
                    message = fcmNotificationInfo.getEventTitle();
                    fcmNotificationInfo.setNotificationTitle(message);
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {
                        // In the foreground, handleFamilyApproval receives the info directly and
                        // no notification is posted.
                        if (BrimetroApplication.getCurrentActivity() != null) {
                            ((BaseActivity) BrimetroApplication.getCurrentActivity()).handleFamilyApproval(fcmNotificationInfo);
                        }
                        return;
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putSerializable("notification_info", fcmNotificationInfo);
                        // As with rpm_, the notification itself is posted by the shared tail
                        // below.
                        Intent launchIntent = buildLaunchIntent(bundle);
                        int requestID = randomRequestCode();
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                requestID, launchIntent,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                } else if (fcmNotificationInfo.getEventType().equals("Update In App Notifications")) {
                    // Update In App Notifications ends here. Its only effect is the dashboard
                    // badge refresh done before the branches.
                    return;
                } else {
                    // Any type not matched above lands here. For example, an unknown event_type is
                    // shown with its event title as the text.
                    message = fcmNotificationInfo.getEventTitle();
                    fcmNotificationInfo.setNotificationTitle(message);
                    if ((BrimetroApplication.getAppState() == AppInitializer.STATE_FOREGROUND) && SessionPreferences.getInstance().getPendingFlag()) {
                        // Only a positive event id reaches onNotificationReceived, and the method
                        // returns either way in the foreground.
                        if (fcmNotificationInfo.getEventId() > 0 && BrimetroApplication.getCurrentActivity() != null) {
                            BrimetroApplication.getCurrentActivity().onNotificationReceived(fcmNotificationInfo);
                        }
                        return;
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putSerializable("notification_info", fcmNotificationInfo);
                        // The launch target follows the pending flag through buildLaunchIntent,
                        // and the tail below posts the notification.
                        Intent launchIntent = buildLaunchIntent(bundle);
                        int requestID = randomRequestCode();
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                requestID, launchIntent,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }

                // Reached only by the rpm_, fm-approval and fallback branches after their
                // background paths have set pendingIntent. All three share the info channel at
                // default importance with the bell.
                channelID = NotificationChannels.CHANNEL_INFO;
                description = BrimetroApplication.getInstance().getString(R.string.info_channel_description);
                int notificationID = fcmNotificationInfo.getEventId();
                // pn_title may be null or empty, in which case showNotification substitutes the
                // fallback heading.
                title = fcmNotificationInfo.getPnTitle();
                importance = NotificationManager.IMPORTANCE_DEFAULT;

                // showNotification posts under a random id, so these notices stack rather than
                // replace one another.
                showNotification(channelID, description, importance, title, message, pendingIntent, true);
            }
        }
    }


    /**
     * Creates the channel when the platform supports channels, builds a big-text notification with
     * the given tap intent, and posts it under a fresh random id. The channel decides the sound:
     * the info channel gets notification_bell and any other channel gets ringtone. Every caller in
     * this file passes playSound true.
     */
    private void showNotification(String channelID, String description, int importance, String title, String message, PendingIntent pendingIntent, boolean playSound) {

        // Substitutes the fallback heading when the caller passes a null or empty title.
        if (title == null || title.isEmpty()) title = "Brimetro Healthworks";

        Uri soundUri = null;
        // With playSound false, soundUri stays null. The channel is then created with a null sound
        // and the builder on older versions gets no sound.
        if (playSound) {
            // For example, CHANNEL_INFO maps to notification_bell and CHANNEL_CALL maps to
            // ringtone, assuming the two constants differ.
            String soundRingtoneFile = channelID.equals(NotificationChannels.CHANNEL_INFO) ? "notification_bell" : "ringtone";
            soundUri = Uri.parse(
                    new StringBuilder("android.resource://").append(BrimetroApplication.getInstance().getPackageName()).append("/")
                            .append(soundRingtoneFile.equals("notification_bell") ? R.raw.notification_bell :
                                    R.raw.ringtone)
                            .toString()
            );
        }

        NotificationCompat.Builder mNotificationBuilder = null;
        NotificationManager mNotificationManager = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            // The id is also used as the visible name. Importance and sound take effect only the
            // first time this channel id is created on a device.
            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID, importance);
            notificationChannel.enableLights(true);
            // On 8.0 and later the sound is set here on the channel. The builder's own sound only
            // applies below 8.0.
            notificationChannel.setSound(soundUri, att);
            notificationChannel.enableVibration(true);
            notificationChannel.setDescription(description);
            mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // On 8.0 and later the builder must name a channel for the notification to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelID);
            mNotificationBuilder.setChannelId(channelID);
        } else {
            mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
            // Below 8.0 there are no channels, so the sound rides on the notification itself.
            mNotificationBuilder.setSound(soundUri);
        }
        mNotificationBuilder.setContentTitle(title);
        mNotificationBuilder.setContentText(message);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        mNotificationBuilder.setStyle(bigTextStyle);
        // The notification is removed once its body is tapped and the content intent fires.
        mNotificationBuilder.setAutoCancel(true);
        mNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mNotificationBuilder.setContentIntent(pendingIntent);

        Notification notification = mNotificationBuilder.build();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A new random id each time means no earlier notification is replaced. Two posts would
        // only collide if the same id were drawn twice.
        manager.notify(randomRequestCode(), notification);
    }

    /**
     * Returns a random int for PendingIntent request codes and notification ids. A new Random is
     * created per call and negative draws are negated, so -42 becomes 42. Integer.MIN_VALUE has no
     * positive int counterpart and stays unchanged when multiplied by -1.
     */
    public int randomRequestCode() {
        int randomNum = new Random().nextInt();
        if (randomNum < 0) {
            randomNum = randomNum * -1;
        }

        return randomNum;
    }

    /**
     * Chooses the activity a notification tap opens, based on the SessionPreferences pending flag,
     * and copies the given bundle into the intent's extras.
     */
    public Intent buildLaunchIntent(Bundle bundle) {
        final Intent launchIntent;
        // With the pending flag set, SelfFinishActivity is started with only NEW_TASK, so any task
        // the app already has stays in place.
        if (SessionPreferences.getInstance().getPendingFlag()) {
            launchIntent = new Intent(getApplicationContext(), SelfFinishActivity.class);
            launchIntent.putExtras(bundle);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            launchIntent = new Intent(getApplicationContext(), LoginActivity.class);
            launchIntent.putExtras(bundle);
            // Without the flag, LoginActivity is started, and CLEAR_TASK together with NEW_TASK
            // removes the app's existing task before the login screen opens.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return launchIntent;
    }

}
