/*
 * Body for answering a private-circle invitation from a contact, with the decision sent as the
 * string "true" or "false".
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class RespondPrivateCircleInviteRequest {

    @SerializedName("action")
    private String action;

    @SerializedName("contact_user_id")
    private int contactUserId;

    private int loggedInUserId;

    public RespondPrivateCircleInviteRequest(int loggedInUserId, int contactUserId, boolean action) {
        this.loggedInUserId = loggedInUserId;
        this.contactUserId = contactUserId;
        this.action = action == true ? "true" : "false";
    }

    public String getAction() {
        return action;
    }

    public int getContactUserId() {
        return contactUserId;
    }

    public int getLoggedInUserId() {
        return loggedInUserId;
    }
}
