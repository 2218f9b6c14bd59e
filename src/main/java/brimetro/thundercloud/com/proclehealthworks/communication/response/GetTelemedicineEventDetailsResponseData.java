/*
 * Gson model for the "data" object of a telemedicine reply. It groups event details, UserDetails,
 * a payment mode string and a list of OrgSettingsFlag entries. It does not extend BaseResponse and
 * is reached through GetTelemedicineEventDetailsResponse.getData.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTelemedicineEventDetailsResponseData {

    @Expose
    @SerializedName("event_details")
    private GetTelemedicineEventDetails eventDetails;
    @Expose
    @SerializedName("user_details")
    private UserDetails userDetails;
    /**
     * The key is the camel-case "paymentMode", unlike the snake-case keys beside it, so any change
     * to the annotation must keep this exact spelling.
     */
    @Expose
    @SerializedName("paymentMode")
    private String paymentMode;
    /**
     * Starts null and stays null when the reply omits "orgSettingsFlag", so check it before
     * iterating.
     */
    @Expose
    @SerializedName("orgSettingsFlag")
    private List<OrgSettingsFlag> orgSettingsFlag = null;

    public GetTelemedicineEventDetails getEventDetails() {
        return eventDetails;
    }

    public List<OrgSettingsFlag> getOrgSettingsFlag() {
        return orgSettingsFlag;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setEventDetails(GetTelemedicineEventDetails eventDetails) {
        this.eventDetails = eventDetails;
    }

    public void setOrgSettingsFlag(List<OrgSettingsFlag> orgSettingsFlag) {
        this.orgSettingsFlag = orgSettingsFlag;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
