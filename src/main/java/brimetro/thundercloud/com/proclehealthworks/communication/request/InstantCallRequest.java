/*
 * Body naming a collaboration and a user, plus one circle id routed to either the group key or the
 * private key.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class InstantCallRequest {
    @SerializedName("collaboration_id")
    String collaborationId;

    /**
     * Empty by default, so the key the constructor does not choose is still written, as an empty
     * string.
     */
    @SerializedName("group_circles")
    String groupcircles = "";

    @SerializedName("private_circles")
    String privateCircle = "";

    @SerializedName("user_id")
    String userId;

    boolean isGroupCall;

    public InstantCallRequest(String collaborationId, String circleId, String userId, boolean isGroup) {
        this.collaborationId = collaborationId;
        if (isGroup)
            groupcircles = circleId;
        else
            privateCircle = circleId;
        this.userId = userId;
    }
}
