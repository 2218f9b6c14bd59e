/*
 * Adds the city list to the inherited status and message.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model that reads the reply's "data" array into a list of City entries.
 */
public class GetCitiesResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<City> cityList;

    /**
     * Returns null, not an empty list, when the reply has no "data" key; the list order follows
     * the JSON array.
     */
    public List<City> getCityList() {
        return cityList;
    }
}
