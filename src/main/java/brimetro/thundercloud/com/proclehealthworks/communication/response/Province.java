/*
 * Gson model of one state name, read from the "state" key.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "data" list of GetStatesResponse.
 */
public class Province {
    @Expose
    @SerializedName("state")
    private String state;

    /**
     * Returns null when an entry lacks the "state" key.
     */
    public String getState() {
        return state;
    }
}
