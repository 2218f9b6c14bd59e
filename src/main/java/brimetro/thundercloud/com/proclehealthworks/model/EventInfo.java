/*
 * Base record for an event: timing strings, type, title and description, flags, owner id,
 * recording settings and two lists of circle entries. It is abstract, so instances come from
 * subclasses such as EventDetailInfo, which add their own fields. Each property has a getter and
 * setter, but callType, description, the two date-time strings, eventType and title are also
 * public fields that callers can read or write directly. isOwner is the only method that reads
 * outside state, comparing the stored owner id with the signed-in user's id from
 * SessionPreferences.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import java.io.Serializable;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Serializing an instance also serializes the stored circle lists, so it succeeds only when those
 * lists and their EventCircleInfo elements are serializable too.
 */
public abstract class EventInfo implements Serializable {
    private int activeFlag;

    public int callType;
    private int deleteFlag;
    public String description;
    public String eventEndDateTime;
    public String eventStartDateTime;
    public String eventType;
    /**
     * Both circle lists stay null until set, and the getters hand back the stored reference
     * itself.
     */
    private List<EventCircleInfo> groupCircleInfoList;

    private int id;
    private int ownerId;

    private List<EventCircleInfo> privateCircleInfoList;

    private String recordingType;
    private int requireRecording;
    private int statusFlag;
    public String title;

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

    public List<EventCircleInfo> getGroupCircleInfoList() {
        return groupCircleInfoList;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public List<EventCircleInfo> getPrivateCircleInfoList() {
        return privateCircleInfoList;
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



    /**
     * Reads the user id from the SessionPreferences singleton on every call, converts it with
     * Integer.valueOf and unboxes it for the int comparison; the result is true only when ownerId
     * equals that id, so an unset ownerId of 0 matches only a user id of 0.
     */
    public boolean isOwner(){
        return ownerId == Integer.valueOf(SessionPreferences.getInstance().getUserId());
    }
    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventEndDateTime(String eventEndDateTime) {
        this.eventEndDateTime = eventEndDateTime;
    }

    public void setEventStartDateTime(String eventStartDateTime) {
        this.eventStartDateTime = eventStartDateTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGroupCircleInfoList(List<EventCircleInfo> groupCircleInfoList) {
        this.groupCircleInfoList = groupCircleInfoList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPrivateCircleInfoList(List<EventCircleInfo> privateCircleInfoList) {
        this.privateCircleInfoList = privateCircleInfoList;
    }

    public void setRecordingType(String recordingType) {
        this.recordingType = recordingType;
    }

    public void setRequireRecording(int requireRecording) {
        this.requireRecording = requireRecording;
    }

    public void setStatusFlag(int statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
