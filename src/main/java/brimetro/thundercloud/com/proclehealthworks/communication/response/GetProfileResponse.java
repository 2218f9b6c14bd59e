/*
 * Extends BaseResponse and pairs two parts of a profile reply: the "data" object as a
 * ProfileResponse and the "access" array as AccessResponse entries. Both parts have setters, so
 * the object can also be assembled by hand rather than only parsed.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfileResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private ProfileResponse profileResponse;

    @SerializedName("access")
    @Expose
    private List<AccessResponse> accessResponseList;

    public List<AccessResponse> getAccessResponseList() {
        return accessResponseList;
    }

    public ProfileResponse getProfileResponse() {
        return profileResponse;
    }

    public void setAccessResponseList(List<AccessResponse> accessResponseList) {
        this.accessResponseList = accessResponseList;
    }

    public void setProfileResponse(ProfileResponse profileResponse) {
        this.profileResponse = profileResponse;
    }
}
