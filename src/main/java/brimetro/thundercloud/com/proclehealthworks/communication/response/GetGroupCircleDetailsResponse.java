/*
 * Extends BaseResponse and maps the "data" object to a single GroupCircleDetails model from the
 * model package, returned by getGroupDetailResponse or null if absent.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brimetro.thundercloud.com.proclehealthworks.model.GroupCircleDetails;

public class GetGroupCircleDetailsResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private GroupCircleDetails groupDetailResponse;

    public GroupCircleDetails getGroupDetailResponse() {
        return groupDetailResponse;
    }
}
