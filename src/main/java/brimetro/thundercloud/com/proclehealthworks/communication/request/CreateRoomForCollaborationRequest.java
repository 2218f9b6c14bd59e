package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Request Body to get Room For Collaboration
 */
public class CreateRoomForCollaborationRequest {

    /**
     * Package-private fields with no getters; only serialization reads them.
     */
    @SerializedName("user_id")
    String userId;
    @SerializedName("collaboration_type")
    String collaborationType;

    public CreateRoomForCollaborationRequest(String userId, String collaborationType) {
        this.userId = userId;
        this.collaborationType = collaborationType;
    }
}
