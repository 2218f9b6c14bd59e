package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Delete Event Request Body
 */

public class DeleteEventRequest {

    /**
     * A long id; the key is "event_id".
     */
    @SerializedName("event_id")
    private long eventID;

    public DeleteEventRequest(long eventID) {
        this.eventID = eventID;
    }
}
