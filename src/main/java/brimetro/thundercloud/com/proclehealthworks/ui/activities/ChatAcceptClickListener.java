/*
 * Accept-button handler for an incoming chat invite dialog. It queues the activity's invite
 * response on the main thread with acceptance set to true, and stops the notification sound at
 * once.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.model.ChatNotification;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

public final class ChatAcceptClickListener
implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public final ChatNotification notification;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Objects.requireNonNull(this.activity);
        ChatNotification chatNotification = this.notification;
        // Posting runs the response after this click callback returns, so the sound is stopped
        // before the response starts.
        new Handler(Looper.getMainLooper()).post(() -> activity.respondChatInvite(chatNotification, true));
        NotificationSoundPlayer.getInstance().stopPlayback();
    }

    public ChatAcceptClickListener(BaseActivity baseActivity, ChatNotification chatNotification) {
        this.activity = baseActivity;
        this.notification = chatNotification;
    }
}
