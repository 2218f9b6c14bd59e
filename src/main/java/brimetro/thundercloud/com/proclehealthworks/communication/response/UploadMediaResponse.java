/*
 * Wraps an upload reply whose data object Gson parses into a MediaResponse, alongside the fields
 * BaseResponse carries; callers read it through getMediaResponse.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadMediaResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private MediaResponse mediaResponse;

    public MediaResponse getMediaResponse() {
        return mediaResponse;
    }

    public void setMediaResponse(MediaResponse mediaResponse) {
        this.mediaResponse = mediaResponse;
    }
}
