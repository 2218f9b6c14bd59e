/*
 * Extends BaseResponse with the data key read as a list of AreasOfInterest items. The list is
 * null, not empty, when data is missing, and the setter lets callers replace it whole.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAreasOfInterestResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<AreasOfInterest> areasOfInterests;

    public List<AreasOfInterest> getAreasOfInterests() {
        return areasOfInterests;
    }

    public void setAreasOfInterests(List<AreasOfInterest> areasOfInterests) {
        this.areasOfInterests = areasOfInterests;
    }
}
