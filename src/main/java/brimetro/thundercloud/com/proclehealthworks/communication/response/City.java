/*
 * Gson model of one city name, read from the "city" key.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "data" list of GetCitiesResponse.
 */
public class City {
    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Returns null when an entry lacks the "city" key.
     */
    public String getCity() {
        return city;
    }
}
