/*
 * Maps a registration reply: an id, a success flag, and the registered user's details nested as a
 * UserResponse under the userObject key.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {
    @SerializedName("id")
    public String id;
    @SerializedName("success")
    public boolean success;
    @SerializedName("userObject")
    public UserResponse user;


    public UserResponse getUser() {
        return user;
    }

    public void setUser(UserResponse user) {
        this.user = user;
    }
}
