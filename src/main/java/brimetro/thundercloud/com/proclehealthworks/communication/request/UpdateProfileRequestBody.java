/*
 * Wraps an UpdateProfileRequest under the key user_details, next to a numeric user_id, to form the
 * outer JSON body of a profile update. The constructor sets both parts.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequestBody {

    @SerializedName("user_details")
    private UpdateProfileRequest updateProfileRequest;

    /**
     * A primitive int, so user_id is always written, as 0 if it was never set.
     */
    @SerializedName("user_id")
    private int userId;

    public UpdateProfileRequestBody(int userId, UpdateProfileRequest userDetails) {
        this.userId = userId;
        this.updateProfileRequest = userDetails;
    }

    public UpdateProfileRequest getUpdateProfileRequest() {
        return updateProfileRequest;
    }

    public int getUserId() {
        return userId;
    }

    public void setUpdateProfileRequest(UpdateProfileRequest updateProfileRequest) {
        this.updateProfileRequest = updateProfileRequest;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
