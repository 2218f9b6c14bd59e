/*
 * Carries a chat session id, a user id and two circle strings, each written under a snake_case key
 * and fixed at construction.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteMemberForChatRequest {
    @SerializedName("im_session_id")
    @Expose
    private int imSessionId;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("private_circles")
    @Expose
    private String privateCircles;
    @SerializedName("group_circles")
    @Expose
    private String groupCircles;

    /**
     * Both circle strings are stored as given; unlike the chat room lookup, nulls are not replaced
     * with empty strings.
     */
    public InviteMemberForChatRequest(int imSessionId, int userId, String privateCircles, String groupCircles) {
        this.imSessionId = imSessionId;
        this.userId = userId;
        this.privateCircles = privateCircles;
        this.groupCircles = groupCircles;
    }

    public String getGroupCircles() {
        return groupCircles;
    }

    public int getImSessionId() {
        return imSessionId;
    }

    public String getPrivateCircles() {
        return privateCircles;
    }

    public int getUserId() {
        return userId;
    }
}
