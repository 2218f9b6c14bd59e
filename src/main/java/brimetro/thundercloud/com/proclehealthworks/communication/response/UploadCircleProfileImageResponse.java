/*
 * Adds a nested UploadProfileImage object under "data" to the inherited status and message.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import brimetro.thundercloud.com.proclehealthworks.model.UploadProfileImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the circle image upload; "data" carries the stored image path.
 */
public class UploadCircleProfileImageResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private UploadProfileImage data;

    /**
     * Returns null when the reply has no "data" object.
     */
    public UploadProfileImage getData() {
        return data;
    }
}
