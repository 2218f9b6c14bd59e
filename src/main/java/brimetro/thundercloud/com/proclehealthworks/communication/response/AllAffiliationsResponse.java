/*
 * Extends BaseResponse with the list of affiliations that the server returns under the "data" key.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllAffiliationsResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private List<UserAffiliationResponse> userAffiliationResponses;

    /**
     * Returns the list as Gson built it, or null when the JSON had no "data" key, so callers check
     * before iterating.
     */
    public List<UserAffiliationResponse> getUserAffiliationResponses() {
        return userAffiliationResponses;
    }

    public void setUserAffiliationResponses(List<UserAffiliationResponse> userAffiliationResponses) {
        this.userAffiliationResponses = userAffiliationResponses;
    }
}
