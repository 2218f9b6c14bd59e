/*
 * Body for answering a request to join a circle. It carries the circle, the contact and the acting
 * user, plus the decision as the string "true" or "false".
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class RespondJoinCircleRequest {

    @SerializedName("action")
    private String action;

    @SerializedName("circle_id")
    private int circleId;

    @SerializedName("contact")
    private int contactUserId;

    @SerializedName("user_id")
    private int userId;

    /**
     * The argument order is circle, contact, user, then action. All three ids are plain ints, so
     * swapping two of them still compiles.
     */
    public RespondJoinCircleRequest(int circle_id, int contactUserId, int userID, boolean action) {
        this.circleId = circle_id;
        this.contactUserId = contactUserId;
        this.userId = userID;
        this.action = action == true ? "true" : "false";
    }

    public String getAction() {
        return action;
    }

    public int getCircleId() {
        return circleId;
    }

    public int getContactUserId() {
        return contactUserId;
    }

    public int getUserId() {
        return userId;
    }
}
