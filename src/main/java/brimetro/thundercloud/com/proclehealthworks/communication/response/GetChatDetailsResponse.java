/*
 * Extends BaseResponse with the data object read into a ChatRoomDetails. The field has no setter
 * and is null when data is absent.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brimetro.thundercloud.com.proclehealthworks.model.ChatRoomDetails;

public class GetChatDetailsResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private ChatRoomDetails chatRoomDetails;

    public ChatRoomDetails getChatRoomDetails() {
        return chatRoomDetails;
    }
}
