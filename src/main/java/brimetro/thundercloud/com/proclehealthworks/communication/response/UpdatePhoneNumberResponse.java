/*
 * Extends BaseResponse with a country code and a phone number, both kept as strings exactly as the
 * JSON sends them.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePhoneNumberResponse extends BaseResponse {
    /**
     * The explicit null is the same as the default for a String field, and Gson overwrites it only
     * when the key is present.
     */
    @SerializedName("country_phone_no_code")
    @Expose
    private String countryPhoneNoCode = null;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;

    public String getCountryPhoneNoCode() {
        return countryPhoneNoCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setCountryPhoneNoCode(String countryPhoneNoCode) {
        this.countryPhoneNoCode = countryPhoneNoCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
