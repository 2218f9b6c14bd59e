/*
 * Gson model of a camera on/off notice, read only through its two getters.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "videoStatus" message: whose camera was turned on or off.
 */
public class VideoStatusResponse {
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Primitive boolean, so a message without "status" reads as false, the same as camera off.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }
}
