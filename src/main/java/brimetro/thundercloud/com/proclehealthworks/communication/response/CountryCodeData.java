/*
 * Holds one country's ISO-style code, dialing prefix, id, display name and expected phone number
 * length, as Gson reads them.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryCodeData {
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Kept as a String, so any leading plus sign or zeros the server sends are preserved.
     */
    @Expose
    @SerializedName("country_phone_number_code")
    private String countryPhoneNumberCode;
    @Expose
    @SerializedName("id")
    private int id;
    /**
     * A primitive int, so a missing key gives 0; treat 0 as unknown rather than as a length.
     */
    @Expose
    @SerializedName("phone_number_length")
    private int phoneNumberLength;
    @Expose
    @SerializedName("name")
    private String name;

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryPhoneNumberCode() {
        return this.countryPhoneNumberCode;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getPhoneNumberLength() {
        return this.phoneNumberLength;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryPhoneNumberCode(String countryPhoneNumberCode) {
        this.countryPhoneNumberCode = countryPhoneNumberCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumberLength(int phoneNumberLength) {
        this.phoneNumberLength = phoneNumberLength;
    }
}
