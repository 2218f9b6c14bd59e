/*
 * When the user declines a chat invite dialog, this listener sends a decline response for that
 * invite through the activity and stops the notification sound.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import brimetro.thundercloud.com.proclehealthworks.model.ChatNotification;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;

public final class ChatCallDeclineListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final ChatNotification notification;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity baseActivity = this.activity;
        ChatNotification chatNotification = this.notification;
        Handler handler = new Handler(Looper.getMainLooper());
        // The response is posted to the main looper, so it runs after this click handler returns;
        // stopPlayback therefore runs before respondChatInvite(notification, false).
        handler.post(() -> baseActivity.respondChatInvite(chatNotification,false));
        NotificationSoundPlayer.getInstance().stopPlayback();
    }

    public ChatCallDeclineListener(BaseActivity baseActivity, ChatNotification chatNotification) {
        this.activity = baseActivity;
        this.notification = chatNotification;
    }
}
