/*
 * Request body for an event tied to a private circle. It combines the twelve shared event fields
 * held by the parent with a circle id, recording settings, a status flag and a caller-chosen
 * forceCreate value. It differs from the group variant in its circle key and the added flag, and
 * from the personal variant in that the flag is not fixed at 1. All extra fields are set once in
 * the constructor; forceCreate has no getter.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class EventCreationPrivateRequest extends EventCreationBaseRequest {
    /**
     * A primitive, so it is always written to the JSON, even when 0.
     */
    @SerializedName("forceCreate")
    int forceCreate;

    @SerializedName("default_private_circle")
    Integer defaultPrivateCircle;

    @SerializedName("recording_type")
    String recordingType;

    @SerializedName("require_recording")
    Integer requireRecording;

    @SerializedName("status_flag")
    Integer statusFlag;

    public EventCreationPrivateRequest(Integer userId,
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
                                       Integer defaultPrivateCircle,
                                       String recordingType,
                                       Integer requireRecording,
                                       Integer statusFlag,
                                       Integer forceCreateValue) {
        super(userId, orgId, title, description, startDate, endDate, location, duration, reminder, attendees, notes, timeZone);
        this.defaultPrivateCircle = defaultPrivateCircle;
        this.recordingType = recordingType;
        this.requireRecording = requireRecording;
        this.statusFlag = statusFlag;
        // Auto-unboxes the Integer, so a null forceCreateValue throws NullPointerException here;
        // callers must pass a number.
        forceCreate = forceCreateValue;
    }

    public Integer getDefaultPrivateCircle() {
        return defaultPrivateCircle;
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
