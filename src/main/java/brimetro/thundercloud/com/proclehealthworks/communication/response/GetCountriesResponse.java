/*
 * Adds the country list to the inherited status and message; Country is a Gson model in the same
 * package.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model that reads the reply's "data" array into a list of Country entries.
 */
public class GetCountriesResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<Country> countryList;

    /**
     * Returns null rather than an empty list when "data" is missing; the list order follows the
     * JSON array.
     */
    public List<Country> getCountryList() {
        return countryList;
    }
}
