/*
 * Builds a lookup body that sends one circle id under either the group key or the private key,
 * chosen by the isGroup flag.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetChatRoomDetailsRequets {

    @SerializedName("check")
    @Expose
    private Boolean check;
    /**
     * Defaults to empty rather than null, so the circle key not chosen is still serialized
     * alongside the one that is set.
     */
    @SerializedName("group_circle")
    @Expose
    private String groupCircleId = "";
    @SerializedName("private_circle")
    @Expose
    private String privateCircleId = "";
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Example: isGroup true with circleId "42" puts "42" in group_circle and leaves private_circle
     * empty.
     */
    public GetChatRoomDetailsRequets(Boolean check, String circleId, String userId, boolean isGroup) {
        this.check = check;
        if (isGroup) {
            this.groupCircleId = circleId;
        } else {
            this.privateCircleId = circleId;
        }
        this.userId = userId;
    }

    public Boolean getCheck() {
        return check;
    }

    public String getGroupCircleId() {
        return groupCircleId;
    }

    public String getPrivateCircleId() {
        return privateCircleId;
    }

    public String getUserId() {
        return userId;
    }
}
