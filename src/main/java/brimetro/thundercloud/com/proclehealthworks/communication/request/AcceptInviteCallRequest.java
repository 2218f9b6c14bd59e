/*
 * Request body that Gson turns into JSON, using the keys given in its annotations. It carries the
 * user id, the collaboration id, a boolean action flag and the device token. All four are set by
 * the constructor, and setters allow them to be changed before the request is sent.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Accept Decline invited call Request Body
 */

public class AcceptInviteCallRequest {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("collaboration_id")
    private int collaborationId;
    /**
     * Sent as a JSON boolean, true or false, not as a string or a number.
     */
    @SerializedName("action")
    private boolean action;
    /**
     * Stays null if null is passed, and Gson then leaves the key out of the JSON by default.
     */
    @SerializedName("device_token")
    private String deviceToken;
    public AcceptInviteCallRequest(String userId, int collaborationId, boolean action, String deviceToken) {
        this.userId = userId;
        this.collaborationId = collaborationId;
        this.action = action;
        this.deviceToken = deviceToken;
    }

    public int getCollaborationId() {
        return collaborationId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAction() {
        return action;
    }

    public void setAction(boolean action) {
        this.action = action;
    }

    public void setCollaborationId(int collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
