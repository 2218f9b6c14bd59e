package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shadows the parent's countryCodes field; this subclass field is transient so the JSON key binds
 * to the parent's field, and the overrides make the getters and setters use the parent's field.
 */
public class CountryErrorResponse extends ErrorResponse {
    @Expose
    @SerializedName("countryCodes")
    private transient List<Country> countryCodes;

    @Override
    public List<Country> getCountryCodes() {
        return super.getCountryCodes();
    }

    @Override
    public void setCountryCodes(List<Country> countryCodes) {
        super.setCountryCodes(countryCodes);
    }
}
