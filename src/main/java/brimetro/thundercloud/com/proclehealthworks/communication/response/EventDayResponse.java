/*
 * Extends EventBaseResponse with a nested owner object and one private circle id. The owner stays
 * null when its key is absent, while private_circle_id falls back to 0.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDayResponse extends EventBaseResponse {

    @SerializedName("owner")
    @Expose
    private EventOwnerResponse eventOwnerResponse;

    @SerializedName("private_circle_id")
    @Expose
    private int privateCircleId;

    public EventOwnerResponse getEventOwnerResponse() {
        return eventOwnerResponse;
    }

    public int getPrivateCircleId() {
        return privateCircleId;
    }
}
