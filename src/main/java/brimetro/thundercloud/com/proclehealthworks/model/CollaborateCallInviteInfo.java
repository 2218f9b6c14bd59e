/*
 * Serializable bean for an incoming call or collaboration invite. It holds owner id, name and
 * image, room name, collaboration id and type, circle type, video standard, group and instant
 * flags, and an optional group circle id. Setters store values as given, and only getEventType
 * substitutes a default.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import java.io.Serializable;

public class CollaborateCallInviteInfo implements Serializable {
    private String eventType;
    /**
     * Starts at -1, so a reader can tell no call type was set, unless -1 itself is passed to
     * setCallType.
     */
    private int callType = -1;
    private String circleType;
    private int ownerId;
    private String roomName;
    private int collaborationId;
    private String ownerName;
    private boolean isGroupCall;
    private String videoStandard;
    private String ownerImagePath;
    private boolean isInstantCall;
    private String collaborationType;
    /**
     * Boxed Integer that stays null unless set, unlike the int ids here, which default to 0.
     */
    private Integer groupCircleId;

    public int getCallType() {
        return callType;
    }

    public String getCircleType() {
        return circleType;
    }

    public int getCollaborationId() {
        return collaborationId;
    }

    public String getCollaborationType() {
        return collaborationType;
    }

    /**
     * Returns "Internal_Call" when the stored value is null or zero-length, so callers never get
     * null. A string of spaces is returned unchanged, because isEmpty only checks length.
     */
    public String getEventType() {
        return (eventType == null || eventType.isEmpty()) ? "Internal_Call" : eventType;
    }

    public Integer getGroupCircleId() {
        return groupCircleId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getOwnerImagePath() {
        return ownerImagePath;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getVideoStandard() {
        return videoStandard;
    }

    public boolean isGroupCall() {
        return isGroupCall;
    }

    public boolean isInstantCall() {
        return isInstantCall;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public void setCollaborationId(int collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setCollaborationType(String collaborationType) {
        this.collaborationType = collaborationType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGroupCall(boolean groupCall) {
        isGroupCall = groupCall;
    }

    public void setGroupCircleId(Integer groupCircleId) {
        this.groupCircleId = groupCircleId;
    }

    public void setInstantCall(boolean instantCall) {
        isInstantCall = instantCall;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerImagePath(String ownerImagePath) {
        this.ownerImagePath = ownerImagePath;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setVideoStandard(String videoStandard) {
        this.videoStandard = videoStandard;
    }

}
