/*
 * Reads only the call_type and event_type keys of an event through Gson and ignores all other
 * keys. call_type is a boxed Integer that stays null when absent, and setters let callers fill
 * either field directly.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventCalenderResponse {

    @SerializedName("call_type")
    @Expose
    private Integer callType;

    @SerializedName("event_type")
    @Expose
    private String eventType;

    public Integer getCallType() {
        return callType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
