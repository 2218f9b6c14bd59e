/*
 * Holds the JSON body for a phone number or timezone update. Each of the two constructors fills
 * one group of fields and sets the other to null. With Gson's default settings null fields are
 * left out, so an unchanged request built by one constructor carries only the timezone or only the
 * code and number pair.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePhoneNumberRequest {

    @SerializedName("country_phone_no_code")
    private String countryPhoneNumberCode;

    @SerializedName("phone_no")
    private String phoneNo;

    @SerializedName("timezone")
    private String timezone;


    /**
     * The timezone field has no setter, so this constructor is the only way to give it a value.
     */
    public UpdatePhoneNumberRequest(String timezone)
    {
        this.timezone = timezone;
        this.countryPhoneNumberCode = null;
        this.phoneNo = null;
    }

    /**
     * Building with the phone pair leaves timezone null for good, because no method can set it
     * afterwards.
     */
    public UpdatePhoneNumberRequest(String countryPhoneNumberCode, String phoneNo)
    {
        this.countryPhoneNumberCode = countryPhoneNumberCode;
        this.phoneNo = phoneNo;
        this.timezone = null;
    }

    public String getCountryPhoneNumberCode() {
        return countryPhoneNumberCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setCountryPhoneNumberCode(String countryPhoneNumberCode) {
        this.countryPhoneNumberCode = countryPhoneNumberCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
