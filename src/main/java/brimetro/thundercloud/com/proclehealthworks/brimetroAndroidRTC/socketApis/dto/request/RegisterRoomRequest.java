/*
 * Holds the fields of a room registration message for Gson to serialize, including the auth token,
 * the room owner and whether the collaboration is instant.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request;

import com.google.gson.annotations.SerializedName;

public class RegisterRoomRequest {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private int name;
    /**
     * Stored as roomName but written to JSON under the key room.
     */
    @SerializedName("room")
    private String roomName;
    @SerializedName("type")
    private String type;
    @SerializedName("authToken")
    private String authToken;
    @SerializedName("roomOwner")
    private int roomOwner;
    @SerializedName("instant_collaboration")
    private boolean instant_collaboration;
    @SerializedName("osName")
    private String osName;
    @SerializedName("osVersion")
    private String osVersion;

    /**
     * name and roomOwner are ints here. osName is not a parameter and is always set to android
     * below.
     */
    public RegisterRoomRequest(String id, int name, String roomName, String type, String authToken, int roomOwner, boolean instant_collaboration, String osVersion) {
        this.id = id;
        this.name = name;
        this.roomName = roomName;
        this.type = type;
        this.authToken = authToken;
        this.roomOwner = roomOwner;
        this.instant_collaboration = instant_collaboration;
        this.osName = "android";
        this.osVersion = osVersion;
    }
}
