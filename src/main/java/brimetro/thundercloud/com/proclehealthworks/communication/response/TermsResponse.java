/*
 * Describes one terms record read from JSON by Gson, with every date kept as an unparsed string.
 * It does not extend BaseResponse, so it holds only the six fields declared here.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsResponse {

    /**
     * The id is a String rather than a number, so compare it with equals, not ==.
     */
    @SerializedName("terms_and_condition_id")
    @Expose
    private String termsAndConditionId;

    @SerializedName("terms_type")
    @Expose
    private String termsType;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("term_updated_date")
    @Expose
    private String termUpdatedDate;

    /**
     * A nullable Integer flag: a missing key gives null, and unboxing that into an int throws a
     * NullPointerException.
     */
    @SerializedName("is_updated")
    @Expose
    private Integer isUpdated;

    /**
     * Kept as the raw JSON string, and null when the key is missing.
     */
    @SerializedName("user_accepted_on")
    @Expose
    private String userAcceptedOn;

    public Integer getIsUpdated() {
        return isUpdated;
    }

    public String getTermUpdatedDate() {
        return termUpdatedDate;
    }

    public String getTermsAndConditionId() {
        return termsAndConditionId;
    }

    public String getTermsType() {
        return termsType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserAcceptedOn() {
        return userAcceptedOn;
    }

    public void setIsUpdated(Integer isUpdated) {
        this.isUpdated = isUpdated;
    }

    public void setTermUpdatedDate(String termUpdatedDate) {
        this.termUpdatedDate = termUpdatedDate;
    }

    public void setTermsAndConditionId(String termsAndConditionId) {
        this.termsAndConditionId = termsAndConditionId;
    }

    public void setTermsType(String termsType) {
        this.termsType = termsType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserAcceptedOn(String userAcceptedOn) {
        this.userAcceptedOn = userAcceptedOn;
    }
}
