/*
 * Handles the accept button of a collaboration invite. It passes the held invite to the activity's
 * checkCollaborationCall with true, then stops playback on the shared NotificationSoundPlayer.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

public final class CollabInviteAcceptListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final CollaborateCallInviteInfo inviteInfo;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity baseActivity = this.activity;
        baseActivity.checkCollaborationCall(this.inviteInfo, true);
        // Playback stops only after checkCollaborationCall returns, so the sound runs for the
        // whole time that check takes.
        NotificationSoundPlayer.getInstance().stopPlayback();
    }

    public CollabInviteAcceptListener(BaseActivity baseActivity, CollaborateCallInviteInfo collaborateCallInviteInfo) {
        this.activity = baseActivity;
        this.inviteInfo = collaborateCallInviteInfo;
    }

}
