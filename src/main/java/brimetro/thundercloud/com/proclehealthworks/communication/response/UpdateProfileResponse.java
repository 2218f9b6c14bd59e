/*
 * Wraps the profile that Gson reads from the response's data key, beside the fields inherited from
 * BaseResponse; updateProfile stays null when data is missing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private UpdateProfile updateProfile;

    public UpdateProfile getUpdateProfile() {
        return updateProfile;
    }

    public void setUpdateProfile(UpdateProfile updateProfile) {
        this.updateProfile = updateProfile;
    }

}
