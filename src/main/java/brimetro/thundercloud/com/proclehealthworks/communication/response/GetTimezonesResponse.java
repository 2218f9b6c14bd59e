/*
 * Adds a list of plain strings under "data" to the inherited status and message.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model that reads the reply's "data" array into a list of timezone names.
 */
public class GetTimezonesResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<String> timezoneList;

    /**
     * Each entry is a timezone name string as sent; the list itself is null when "data" is
     * missing.
     */
    public List<String> getTimezoneList() {
        return timezoneList;
    }
}
