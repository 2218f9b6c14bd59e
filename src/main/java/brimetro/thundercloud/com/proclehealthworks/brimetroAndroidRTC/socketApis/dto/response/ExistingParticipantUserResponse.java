/*
 * Maps one existing participant from JSON, pairing the user key, kept as the String userId, with a
 * nested UserResponse read from userObject.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

public class ExistingParticipantUserResponse {

    @SerializedName("id")
    public String id;
    @SerializedName("user")
    public String userId;
    @SerializedName("userObject")
    public UserResponse userResponse;


    public String getUserId() {
        return userId;
    }

    /**
     * Returns the single UserResponse object, not a list, despite the method name.
     */
    public UserResponse getUserResponseList() {
        return userResponse;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserResponseList(UserResponse userResponse) {
        this.userResponse = userResponse;
    }
}
