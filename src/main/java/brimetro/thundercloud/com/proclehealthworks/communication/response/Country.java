/*
 * Pairs a country name with its code details, as one element of the countryCodes list in
 * ErrorResponse.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {
    @Expose
    @SerializedName("countryCodeData")
    private CountryCodeData countryCodeData;
    /**
     * The JSON key is "CountryName" with a capital C; Gson matches keys by exact case, so
     * "countryName" would not bind.
     */
    @Expose
    @SerializedName("CountryName")
    private String countryName;

    public CountryCodeData getCountryCodeData() {
        return this.countryCodeData;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public void setCountryCodeData(CountryCodeData countryCodeData) {
        this.countryCodeData = countryCodeData;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
