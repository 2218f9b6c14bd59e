/*
 * Extends BaseResponse with the room created for an instant collaboration, read from the "data"
 * key.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

public class CollaborationCreateRoomResponse extends BaseResponse {
    @SerializedName("data")
    public InstantCollaboration instantCollaboration;

    public class InstantCollaboration {
        @SerializedName("room_name")
        public String roomName;
        @SerializedName("owner_id")
        public String ownerId;
        /**
         * The JSON "id" is kept as a String named collaborationId, while other responses hold
         * collaboration ids as Integer.
         */
        @SerializedName("id")
        public String collaborationId;
    }

}
