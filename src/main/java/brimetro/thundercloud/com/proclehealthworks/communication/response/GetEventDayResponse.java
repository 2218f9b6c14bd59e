/*
 * Gson target that inherits BaseResponse and fills a list of EventDayResponse from the "data"
 * array; the list stays null when that key is absent or null.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEventDayResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<EventDayResponse> eventDayResponseList;

    public List<EventDayResponse> getEventDayResponseList() {
        return eventDayResponseList;
    }
}
