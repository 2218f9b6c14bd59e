/*
 * Handles the decline button of a collaboration invite. It passes the held invite to the
 * activity's checkCollaborationCall with false, then stops playback on the shared
 * NotificationSoundPlayer.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

public final class CollabInviteDeclineListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final CollaborateCallInviteInfo inviteInfo;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity baseActivity = this.activity;
        baseActivity.checkCollaborationCall(this.inviteInfo, false);
        // Playback stops only after checkCollaborationCall returns, so the sound lasts through the
        // whole decline check.
        NotificationSoundPlayer.getInstance().stopPlayback();
    }

    public CollabInviteDeclineListener(BaseActivity baseActivity, CollaborateCallInviteInfo collaborateCallInviteInfo) {
        this.activity = baseActivity;
        this.inviteInfo = collaborateCallInviteInfo;
    }

}
