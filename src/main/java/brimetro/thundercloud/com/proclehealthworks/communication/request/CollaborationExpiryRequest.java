/*
 * Request body for checking a collaboration, with no getters or setters. The constructor puts the
 * circle id under exactly one of two keys, picked by a flag, and always sets "check" to true.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Request Object of Check Collab Expiry
 */
public class CollaborationExpiryRequest {

    @SerializedName("group_circle")
    private String groupCircleID;

    @SerializedName("private_circle")
    private String privateCircleID;

    @SerializedName("user_id")
    private String userID;
    @SerializedName("collaboration_type")
    private String callType;

    @SerializedName("check")
    private boolean check;

    @SerializedName("collaboration_id")
    private Integer collaborationId;

    /**
     * Example: circle "12" with isGroupCircle true sets group_circle to "12" and leaves
     * private_circle null, so Gson by default writes only "group_circle".
     */
    public CollaborationExpiryRequest(String circle, String userID, String callType, boolean isGroupCircle, Integer collaborationId) {
        if(isGroupCircle)
            this.groupCircleID = circle;
        else
            this.privateCircleID = circle;
        this.userID = userID;
        this.callType = callType;
        this.check = true;
        this.collaborationId = collaborationId;
    }
}
