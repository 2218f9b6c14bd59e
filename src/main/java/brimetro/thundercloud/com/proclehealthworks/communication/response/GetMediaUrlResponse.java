/*
 * Adds one "url" string to the inherited status and message.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of api/media/s3: the address to play the media from.
 */
public class GetMediaUrlResponse extends BaseResponse {

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Returns null when the reply carries no "url" key.
     */
    public String getUrl() {
        return url;
    }
}
