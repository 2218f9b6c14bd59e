/*
 * Maps a chat message from JSON and turns it into a Message for display, marking whether the
 * logged-in user sent it.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

import brimetro.thundercloud.com.proclehealthworks.model.Message;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class MessageResponse {
    @SerializedName("id")
    String id;
    @SerializedName("sender")
    UserResponse userResponse;
    @SerializedName("sender_name")
    String senderId;
    @SerializedName("message")
    String message;


    public Message getMessage(){
        // 1: sent by the logged-in user, 2: sent by another user, 3: no sender
        int position;
        // A null or empty sender_name counts as no sender. Otherwise the value is compared
        // exactly, case included, with the session's user id; for example, "42" against "42" gives
        // SELF.
        if (senderId!= null && !senderId.isEmpty()){
            String userId = SessionPreferences.getInstance().getUserId();
            position = userId.equals(senderId) ? Message.SELF: Message.OTHER;
        }else {
            position = Message.NOTIFICATION;
        }
        // The name, profile path, roles and pid come from the nested sender object, so
        // userResponse must be non-null here, even for a notification.
        return new Message(senderId, userResponse.getFullName(), message, userResponse.getProfilePath(),userResponse.getUserRoles(), userResponse.getUserPid(), position);
    }


}
