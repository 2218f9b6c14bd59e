/*
 * Pairs a TimeZone name with its moment_timezone counterpart. There are no setters, so Gson fills
 * both fields by reflection.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

public class TimezoneMap {

    @SerializedName("TimeZone")
    private String brimetroTimezone;

    @SerializedName("moment_timezone")
    private String systemTimezone;

    public String getBrimetroTimezone() {
        return brimetroTimezone;
    }

    public String getSystemTimezone() {
        return systemTimezone;
    }
}
