/*
 * Builds the body for creating an event tied to a group circle. The twelve shared event fields go
 * to the parent constructor, and four group-specific values are stored here. Gson writes those
 * four under the keys in their @SerializedName annotations, so renaming a Java field leaves the
 * JSON unchanged but editing an annotation changes it. Values are fixed at construction and read
 * only through getters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class EventCreationGroupRequest extends EventCreationBaseRequest {
    /**
     * Integer rather than int, so a null argument stays null, and Gson by default leaves null
     * fields out of the JSON entirely.
     */
    @SerializedName("default_group_circle")
    Integer defaultGroupCircle;

    @SerializedName("recording_type")
    String recordingType;

    @SerializedName("require_recording")
    Integer requireRecording;

    @SerializedName("status_flag")
    Integer statusFlag;

    public EventCreationGroupRequest(Integer userId,
                                     Integer orgId,
                                     String title,
                                     String description,
                                     String startDate,
                                     String endDate,
                                     String location,
                                     Integer duration,
                                     Integer reminder,
                                     String attendees,
                                     String notes,
                                     String timeZone,
                                     Integer defaultGroupCircle,
                                     String recordingType,
                                     Integer requireRecording,
                                     Integer statusFlag) {
        // The parent takes the shared fields in this exact order, so swapping two same-typed
        // arguments such as startDate and endDate would compile silently and mix up the values.
        super(userId, orgId, title, description, startDate, endDate, location, duration, reminder, attendees, notes, timeZone);
        this.defaultGroupCircle = defaultGroupCircle;
        this.recordingType = recordingType;
        this.requireRecording = requireRecording;
        this.statusFlag = statusFlag;
    }

    public Integer getDefaultGroupCircle() {
        return defaultGroupCircle;
    }

    public String getRecordingType() {
        return recordingType;
    }

    public Integer getRequireRecording() {
        return requireRecording;
    }

    public Integer getStatusFlag() {
        return statusFlag;
    }
}
