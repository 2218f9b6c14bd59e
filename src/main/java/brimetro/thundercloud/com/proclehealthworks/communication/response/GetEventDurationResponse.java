/*
 * Extends BaseResponse and reads "data" as a list of EventDuration records, each holding two
 * integer durations.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEventDurationResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<EventDuration> data;

    public List<EventDuration> getData() {
        return data;
    }

    public class EventDuration {

        @Expose
        @SerializedName("telemedicine_duration")
        private int telemedicineDuration;
        /**
         * Read from "events_duration" and returned by getOtherEventDuration; as a primitive int, a
         * missing key or JSON null leaves 0, so absence and a real zero look the same.
         */
        @Expose
        @SerializedName("events_duration")
        private int eventDuration;

        public int getOtherEventDuration() {
            return eventDuration;
        }

        public int getTelemedicineDuration() {
            return telemedicineDuration;
        }
    }
}
