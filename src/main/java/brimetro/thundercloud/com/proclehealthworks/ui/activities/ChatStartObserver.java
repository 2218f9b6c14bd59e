/*
 * Observes the result of answering a chat invite. On success with a true result and startChat set,
 * it rebuilds the inviting owner as a PrivateCircle and the session as ChatRoomDetails from the
 * notification. It then opens the chat screen with both as extras. Activities that are
 * SelfFinishActivity instances finish after any successful result, whether a chat was opened or
 * not.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.ChatNotification;
import brimetro.thundercloud.com.proclehealthworks.model.ChatRoomDetails;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

public final class ChatStartObserver
implements Observer {

    public final BaseActivity activity;

    public final boolean startChat;

    public final ChatNotification notification;

    @Override
    public final void onChanged(Object object) {
        Objects.requireNonNull(this.activity);
        Resource it = (Resource)object;
        // Loading and error results are ignored here; nothing happens until a success arrives.
        if (it.status == Resource.Status.SUCCESS) {
            Boolean data = (Boolean)it.data;
            // A successful response of false, or one observed with startChat off, skips the chat
            // screen but still reaches the finish check below.
            if (data && this.startChat) {
                PrivateCircle circle = new PrivateCircle();
                circle.setFirstName(notification.getOwner().getFirstName());
                circle.setLastName(notification.getOwner().getLastName());
                circle.setPrivateCirclePrefix(notification.getOwner().getPrefix());
                circle.setCircleID(String.valueOf(notification.getOwner().getId()));
                circle.setProfileImage(notification.getOwner().getProfileImagePath());
                ChatRoomDetails roomDetails = new ChatRoomDetails();
                roomDetails.setId(notification.getImSessionId());
                roomDetails.setCollaborationRoomId(notification.getCollaborationRoomId());
                roomDetails.setStartDateTime(notification.getStartDateTime());
                roomDetails.setEndDateTime(notification.getEndDateTime());
                roomDetails.setOwnerId(notification.getOwner().getId());
                Intent intent = new Intent(this.activity, BrimetroChatActivity.class);
                // The room details travel as a Gson JSON string under incoming_chat, while the
                // circle is put as its own extra under circle_object.
                intent.putExtra("incoming_chat", new Gson().toJson(roomDetails));
                intent.putExtra("circle_object", circle);
                activity.startActivity(intent);
            }
            if (this.activity instanceof SelfFinishActivity) {
                this.activity.finish();
            }
        }
    }

    public ChatStartObserver(BaseActivity activity, boolean startChat, ChatNotification notification) {
        this.activity = activity;
        this.startChat = startChat;
        this.notification = notification;
    }
}
