/*
 * Carries an uploaded profile image path that Gson reads from profile_image_path; with no setter,
 * only deserialization fills it.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadUserProfileImageResponse extends BaseResponse {

    public String getUserProfileImage() {
        return userProfileImage;
    }

    @Expose
    @SerializedName("profile_image_path")
    private String userProfileImage;
}
