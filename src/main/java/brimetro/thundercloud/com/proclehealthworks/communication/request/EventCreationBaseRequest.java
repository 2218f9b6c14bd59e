/*
 * Request body for creating an event. It carries the call type, creator and modifier ids, owner
 * id, title, description, start and end times, event type, timezone offset, and the group and
 * private circles. Times, offset and circles are Strings, so callers must format them before
 * building the request. Fields are package-private, with no setters, so only code in this package
 * can change them after construction.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Event Creation Request
 */

public class EventCreationBaseRequest {
    @SerializedName("call_type")
    Integer callType;
    @SerializedName("created_user_id")
    Integer createdUserId;
    @SerializedName("description")
    String description;
    /**
     * Times are sent as strings, exactly as given; no parsing or check that the end comes after
     * the start happens here.
     */
    @SerializedName("event_end_dt_tm")
    String endDate;
    @SerializedName("event_start_dt_tm")
    String startDate;
    @SerializedName("event_type")
    String eventType;
    @SerializedName("group_circles")
    String groupCircles;
    @SerializedName("modified_user_id")
    Integer modifiedUserId;
    @SerializedName("owner_id")
    Integer ownerId;
    @SerializedName("private_circles")
    String privateCircles;
    /**
     * Offset is a String, so its format is whatever the caller produces; nothing here converts or
     * checks it.
     */
    @SerializedName("timezone_offset")
    String timezoneOffset;
    @SerializedName("title")
    String title;

    /**
     * endDate comes before startDate in the argument list, so two date strings passed in the
     * natural order end up swapped without a compile error.
     */
    public EventCreationBaseRequest(Integer callType, Integer createdUserId, String description, String endDate, String startDate, String eventType, String groupCircles, Integer modifiedUserId, Integer ownerId, String privateCircles, String timezoneOffset, String title) {
        this.callType = callType;
        this.createdUserId = createdUserId;
        this.description = description;
        this.endDate = endDate;
        this.startDate = startDate;
        this.eventType = eventType;
        this.groupCircles = groupCircles;
        this.modifiedUserId = modifiedUserId;
        this.ownerId = ownerId;
        this.privateCircles = privateCircles;
        this.timezoneOffset = timezoneOffset;
        this.title = title;
    }

    public Integer getCallType() {
        return callType;
    }

    public Integer getCreatedUserId() {
        return createdUserId;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGroupCircles() {
        return groupCircles;
    }

    public Integer getModifiedUserId() {
        return modifiedUserId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public String getPrivateCircles() {
        return privateCircles;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getTitle() {
        return title;
    }
}
