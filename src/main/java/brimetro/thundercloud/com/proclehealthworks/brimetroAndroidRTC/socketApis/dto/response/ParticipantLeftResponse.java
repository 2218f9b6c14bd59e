/*
 * Read-only Gson model of a participant leaving; Gson fills the private fields by reflection, and
 * callers read them through the three getters.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "participantLeft" message, with the same keys as ExistingParticipantUserResponse.
 */
public class ParticipantLeftResponse {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The JSON key "userObject" maps to the field userResponse; renaming the field keeps the
     * mapping, but changing the key breaks it.
     */
    @Expose
    @SerializedName("userObject")
    private UserResponse userResponse;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when the message carries no "userObject" key.
     */
    public UserResponse getUserResponse() {
        return userResponse;
    }
}
