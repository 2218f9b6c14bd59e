/*
 * Builds a participant-joined message for Gson to turn into JSON, with the call flag and start
 * time nested in a callDetails object rather than placed at the top level.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request;

import com.google.gson.annotations.SerializedName;

public class ParticipantJoinedRequest {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("room")
    String room;
    @SerializedName("type")
    String type;
    @SerializedName("authToken")
    String authToken;
    @SerializedName("roomOwner")
    String roomOwner;
    @SerializedName("callDetails")
    CallDetails callDetails;
    /**
     * flag and callStartTime are not stored on this class but go into a new CallDetails, so the
     * JSON takes the form {..., "callDetails": {"flag": ..., "callStartTime": ...}}.
     */
    public ParticipantJoinedRequest(String id, String name, String room, String type, String authToken, String roomOwner, String flag, String callStartTime) {
        this.id = id;
        this.name = name;
        this.room = room;
        this.type = type;
        this.authToken = authToken;
        this.roomOwner = roomOwner;
        this.callDetails = new CallDetails(flag, callStartTime);
    }

    /**
     * A non-static inner class, so it can only be created through an enclosing
     * ParticipantJoinedRequest, as the constructor above does.
     */
    public class CallDetails {
        @SerializedName("flag")
        String flag;
        @SerializedName("callStartTime")
        String callStartTime;

        public CallDetails(String flag, String callStartTime) {
            this.flag = flag;
            this.callStartTime = callStartTime;
        }
    }
}
