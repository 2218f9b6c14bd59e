/*
 * Holds one event as Gson reads it from a JSON object, with each field bound to the snake_case key
 * in its @SerializedName. The fields are private and have only getters, so values come from
 * deserialization alone. EventDayResponse and EventDetailResponse extend this class and add their
 * own keys. Because Gson also reads superclass fields, none of those added keys may repeat a key
 * declared here, or Gson rejects the class.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventBaseResponse {

    /**
     * The flag and id fields are plain ints, so a key missing from the JSON leaves 0 rather than
     * null, and callers cannot tell an absent value from a real zero.
     */
    @SerializedName("active_flag")
    @Expose
    private int activeFlag;

    @SerializedName("call_type")
    @Expose
    private int callType;

    @SerializedName("delete_flag")
    @Expose
    private int deleteFlag;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Start and end times are kept as the raw strings received; nothing here parses them or checks
     * their order.
     */
    @SerializedName("event_end_dt_tm")
    @Expose
    private String eventEndDateTime;

    @SerializedName("event_start_dt_tm")
    @Expose
    private String eventStartDateTime;

    @SerializedName("event_type")
    @Expose
    private String eventType;

    /**
     * Both circle lists are null, not empty, when their key is absent, so check for null before
     * iterating either one.
     */
    @SerializedName("group_circles")
    @Expose
    private List<EventCircleResponse> groupCircleResponseList;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("owner_id")
    @Expose
    private int ownerId;

    @SerializedName("private_circles")
    @Expose
    private List<EventCircleResponse> privateCircleResponse;

    @SerializedName("recording_type")
    @Expose
    private String recordingType;

    @SerializedName("require_recording")
    @Expose
    private int requireRecording;

    @SerializedName("status_flag")
    @Expose
    private int statusFlag;

    @SerializedName("title")
    @Expose
    private String title;

    public int getActiveFlag() {
        return activeFlag;
    }

    public int getCallType() {
        return callType;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getDescription() {
        return description;
    }

    public String getEventEndDateTime() {
        return eventEndDateTime;
    }

    public String getEventStartDateTime() {
        return eventStartDateTime;
    }

    public String getEventType() {
        return eventType;
    }

    public List<EventCircleResponse> getGroupCircleResponseList() {
        return groupCircleResponseList;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public List<EventCircleResponse> getPrivateCircleResponse() {
        return privateCircleResponse;
    }

    public String getRecordingType() {
        return recordingType;
    }

    public int getRequireRecording() {
        return requireRecording;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public String getTitle() {
        return title;
    }
}
