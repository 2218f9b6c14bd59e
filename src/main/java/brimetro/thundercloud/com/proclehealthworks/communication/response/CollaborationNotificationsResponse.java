/*
 * Holds one collaboration notification as Gson reads it: ids for the collaboration and its
 * circles, the token and room name, type, state, recording settings, the owner and an attached
 * calendar event. Ids are boxed Integers and stay null when their keys are missing, while the two
 * booleans fall back to false. Getters and setters expose every field, so the object can also be
 * built in code.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollaborationNotificationsResponse {
    @Expose
    @SerializedName("collaboration_id")
    private Integer collaborationId;
    @Expose
    @SerializedName("collaboration_token")
    private String collaborationToken;
    @Expose
    @SerializedName("collaboration_type")
    private String collaborationType;
    /**
     * A nested object, null when the "event_calendar" key is absent.
     */
    @Expose
    @SerializedName("event_calendar")
    private EventCalenderResponse eventCalender;
    /**
     * Either circle id may be null; this class does not tie one to the other.
     */
    @Expose
    @SerializedName("group_circle_id")
    private Integer groupCircleId;
    /**
     * The getter is isCollaborativeInvite and the setter setCollaborativeInvite, though the JSON
     * key is "is_collaboration_invite".
     */
    @Expose
    @SerializedName("is_collaboration_invite")
    private boolean isCollaborativeInvite;
    
    /**
     * Holds one OwnerResponse object from the "owner" key, not a list, despite the field name.
     */
    @Expose
    @SerializedName("owner")
    private OwnerResponse ownerResponseList;
    @Expose
    @SerializedName("private_circle_id")
    private Integer privateCircleId;
    @Expose
    @SerializedName("recording_type")
    private String recordingType;
    /**
     * Defaults to false when the key is missing, which reads the same as an explicit false.
     */
    @Expose
    @SerializedName("require_recording")
    private boolean requireRecording;
    @Expose
    @SerializedName("room_name")
    private String roomName;
    /**
     * Raw string from the server; nothing here checks it against a fixed set.
     */
    @Expose
    @SerializedName("state")
    private String state;

    public Integer getCollaborationId() {
        return this.collaborationId;
    }

    public String getCollaborationToken() {
        return this.collaborationToken;
    }

    public String getCollaborationType() {
        return this.collaborationType;
    }

    public EventCalenderResponse getEventCalender() {
        return this.eventCalender;
    }

    public Integer getGroupCircleId() {
        return this.groupCircleId;
    }

    public OwnerResponse getOwnerResponseList() {
        return this.ownerResponseList;
    }

    public Integer getPrivateCircleId() {
        return this.privateCircleId;
    }

    public String getRecordingType() {
        return this.recordingType;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public String getState() {
        return this.state;
    }

    public boolean isCollaborativeInvite() {
        return this.isCollaborativeInvite;
    }

    public boolean isRequireRecording() {
        return this.requireRecording;
    }

    public void setCollaborationId(Integer collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setCollaborationToken(String collaborationToken) {
        this.collaborationToken = collaborationToken;
    }

    public void setCollaborationType(String collaborationType) {
        this.collaborationType = collaborationType;
    }

    public void setCollaborativeInvite(boolean collaborativeInvite) {
        this.isCollaborativeInvite = collaborativeInvite;
    }

    public void setEventCalender(EventCalenderResponse eventCalender) {
        this.eventCalender = eventCalender;
    }

    public void setGroupCircleId(Integer groupCircleId) {
        this.groupCircleId = groupCircleId;
    }

    public void setOwnerResponseList(OwnerResponse ownerResponseList) {
        this.ownerResponseList = ownerResponseList;
    }

    public void setPrivateCircleId(Integer privateCircleId) {
        this.privateCircleId = privateCircleId;
    }

    public void setRecordingType(String recordingType) {
        this.recordingType = recordingType;
    }

    public void setRequireRecording(boolean requireRecording) {
        this.requireRecording = requireRecording;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setState(String state) {
        this.state = state;
    }
}
