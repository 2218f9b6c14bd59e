/*
 * Extends BaseResponse with the JSON list array, each element read as a TimezoneMap. The getter
 * returns the stored list itself, or null if the key is missing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimezoneNameConversionResponse extends BaseResponse {

    @SerializedName("list")
    private ArrayList<TimezoneMap> timezoneMapArrayList;

    public ArrayList<TimezoneMap> getTimezoneMapArrayList() {
        return timezoneMapArrayList;
    }
}
