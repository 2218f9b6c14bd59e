/*
 * Extends BaseResponse and maps the single "data" object to one EventDetailResponse, which is null
 * when the key is missing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEventDetailResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private EventDetailResponse eventDetailResponse;

    public EventDetailResponse getEventDetailResponse() {
        return eventDetailResponse;
    }
}
