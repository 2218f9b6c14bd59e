/*
 * Turns a collaboration-invite notification into an accept/decline alert on the given activity.
 * When run, it asks the activity to parse the notification's collab info string. It then shows the
 * alert with an accept listener and a decline listener. Both listeners carry the same parsed
 * invite object, so either button acts on one shared invite.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;

public final class CollabCallInviteRunnable implements Runnable {
    public final BaseActivity activity;
    public final FcmNotificationInfo notificationInfo;

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        FcmNotificationInfo fcmNotificationInfo = this.notificationInfo;
        // The parsed invite is used below with no null check, so parseCollaborationInvite has to
        // return an object here.
        CollaborateCallInviteInfo collaborateCallInviteInfoParseCollaborationInvite = baseActivity.parseCollaborationInvite(fcmNotificationInfo.getCollabInfoString());
        // The title is the collaboration type plus " call", so a type of Video gives "Video call".
        // The message formats owner_initiated_call_type with the owner name and that same text as
        // its arguments.
        DialogUtils.showAcceptDeclineAlert(baseActivity, new CollabInviteAcceptListener(baseActivity, collaborateCallInviteInfoParseCollaborationInvite), new CollabInviteDeclineListener(baseActivity, collaborateCallInviteInfoParseCollaborationInvite), collaborateCallInviteInfoParseCollaborationInvite.getCollaborationType() + " call", String.format(baseActivity.getString(R.string.owner_initiated_call_type), collaborateCallInviteInfoParseCollaborationInvite.getOwnerName(), collaborateCallInviteInfoParseCollaborationInvite.getCollaborationType() + " call"));
    }

    public CollabCallInviteRunnable(BaseActivity baseActivity, FcmNotificationInfo fcmNotificationInfo) {
        this.activity = baseActivity;
        this.notificationInfo = fcmNotificationInfo;
    }

}
