/*
 * Adds to EventBaseResponse a collaboration id and status, a first and last name, prefix and
 * image, and the join-button timing keys, all read by Gson. Because Gson also reads the superclass
 * fields, one JSON object fills both levels, so none of these keys may duplicate a key in
 * EventBaseResponse.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDetailResponse extends EventBaseResponse {

    @SerializedName("collaboration_id")
    @Expose
    private int collaborationId;

    @SerializedName("collaboration_status")
    @Expose
    private String collaborationStatus;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    /**
     * Unlike the other keys, these two are camelCase in the JSON and must match it exactly.
     * joinButtonActiveMin is an int that defaults to 0, and joinButtonActiveTime is kept as an
     * unparsed string.
     */
    @SerializedName("joinButtonActiveMin")
    @Expose
    private int joinButtonActiveMin;

    @SerializedName("joinButtonActiveTime")
    @Expose
    private String joinButtonActiveTime;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("prefix")
    @Expose
    private String prefix;

    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;

    public int getCollaborationId() {
        return collaborationId;
    }

    public String getCollaborationStatus() {
        return collaborationStatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getJoinButtonActiveMin() {
        return joinButtonActiveMin;
    }

    public String getJoinButtonActiveTime() {
        return joinButtonActiveTime;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }
}
