package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shadows the parent's countryCodes field under the same JSON key; the overrides make the getters
 * and setters use this subclass field.
 */
public class CountryErrorResponse extends ErrorResponse {
    @Expose
    @SerializedName("countryCodes")
    private List<Country> countryCodes;

    @Override
    public List<Country> getCountryCodes() {
        return this.countryCodes;
    }

    @Override
    public void setCountryCodes(List<Country> countryCodes) {
        this.countryCodes = countryCodes;
    }
}
