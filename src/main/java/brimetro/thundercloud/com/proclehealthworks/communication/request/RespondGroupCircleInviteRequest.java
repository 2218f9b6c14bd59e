/*
 * Body for accepting or declining a group-circle invitation, keyed by circle_id and user_id.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class RespondGroupCircleInviteRequest {

    @SerializedName("action")
    private String action;

    @SerializedName("circle_id")
    private int circleId;

    @SerializedName("user_id")
    private int loggedInUserId;

    public RespondGroupCircleInviteRequest(int loggedInUserId, int circleId, boolean action) {
        // The boolean is turned into the text "true" or "false", so the JSON carries a quoted
        // string rather than a JSON boolean.
        this.action = action == true ? "true" : "false";
        this.loggedInUserId = loggedInUserId;
        this.circleId = circleId;
    }

    public String getAction() {
        return action;
    }

    public int getCircleId() {
        return circleId;
    }

    public int getLoggedInUserId() {
        return loggedInUserId;
    }
}
