/*
 * Mutable two-field body that pairs a collaboration id with a user id, both kept as strings and
 * written under snake_case keys.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class ExtendCounterRequest {


    @SerializedName("collaboration_id")
    private String  collaborationId;

    @SerializedName("user_id")
    private String  userId;

    public ExtendCounterRequest(String collaborationId, String userId) {
        this.collaborationId = collaborationId;
        this.userId = userId;
    }

    public String getCollaborationId() {
        return collaborationId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters allow one instance to be pointed at another collaboration or user without rebuilding
     * it.
     */
    public void setCollaborationId(String collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
