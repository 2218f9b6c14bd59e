/*
 * Links a collaboration id with a user id, as used in the accepted and rejected lists of
 * CollaborateCallInviteData. Both are nullable Integers read from snake_case keys.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollaborationAcceptRejectResponse {
    @Expose
    @SerializedName("collaboration_id")
    private Integer collaborationId;
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    public Integer getCollaborationId() {
        return this.collaborationId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setCollaborationId(Integer collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
