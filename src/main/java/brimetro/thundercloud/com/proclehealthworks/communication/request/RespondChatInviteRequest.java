/*
 * Body for answering a chat invitation. The action string is passed through unchanged, and the two
 * ids are written as user_id and im_session_id.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class RespondChatInviteRequest {

    @SerializedName("action")
    private String action;

    @SerializedName("im_session_id")
    private int imSessionId;

    @SerializedName("user_id")
    private int loggedInUserId;


    public RespondChatInviteRequest(int loggedInUserId, int contactUserId, String action) {
        this.loggedInUserId = loggedInUserId;
        // The second argument, named contactUserId, is stored as the session id and sent as
        // im_session_id.
        this.imSessionId = contactUserId;
        this.action = action;
    }


    public String getAction() {
        return action;
    }

    public int getImSessionId() {
        return imSessionId;
    }

    public int getLoggedInUserId() {
        return loggedInUserId;
    }
}
