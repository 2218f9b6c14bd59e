/*
 * JSON body naming a user and a collaboration, with both keys set by @SerializedName.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class ExpireCollaborationRequest {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("collaboration_id")
    private int collaborationID;

    public ExpireCollaborationRequest(String userId, int collaborationID) {
        this.userId = userId;
        this.collaborationID = collaborationID;
    }

    /**
     * Starts non-null, so Gson always emits the action key.
     */
    @SerializedName("action")
    private String action = "";




}
