/*
 * Request body holding an accept or decline action on an event, identified by event id and user
 * id. All three values are fixed at construction.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Accept Decline Event Request Body
 */

public class EventActionRequest {

    @Expose
    @SerializedName("event_id")
    private long eventId;

    @Expose
    @SerializedName("user_id")
    private long userId;

    @Expose
    @SerializedName("action")
    private boolean action;

    public EventActionRequest(long eventId, long userId, boolean action) {
        this.eventId = eventId;
        this.userId = userId;
        this.action = action;
    }

    /**
     * Returns the primitive field boxed as Boolean, so the result is never null.
     */
    public Boolean getAction() {
        return action;
    }

    public long getEventId() {
        return eventId;
    }

    public long getUserId() {
        return userId;
    }

}
