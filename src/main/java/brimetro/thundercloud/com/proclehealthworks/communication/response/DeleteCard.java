/*
 * Holds the Boolean found under the inner "data" key of a card deletion reply.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteCard {
    /**
     * Boxed Boolean, so it is null when the key is missing rather than false.
     */
    @Expose
    @SerializedName("data")
    private Boolean chatRoomDetails;

    public Boolean getChatRoomDetails() {
        return this.chatRoomDetails;
    }

    public void setChatRoomDetails(Boolean bool) {
        this.chatRoomDetails = bool;
    }
}
