/*
 * Stores a room name together with event, call and collaboration settings as a plain mutable
 * holder. Each field has a setter and a getter, and no method checks or combines values. Integer
 * fields start as null, while int and boolean fields start at 0 and false, so callers can tell an
 * unset Integer apart from a set one.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

public class JoinInfo {
	private String roomName;
	private boolean groupCall;
	private String eventType;
	private int doctorId;
	private int eventId;
	/**
	 * Boxed, unlike doctorId and eventId, so these fields can hold null.
	 */
	private Integer defaultInviteeId;
	private Integer ownerID;
	/**
	 * A raw int code; nothing here limits which values are allowed.
	 */
	private int callType;
	private String state;
	private String subject;
	private String description;
	private String collaborationType;
	private Integer collaborationId;
	private boolean requestSent;
	private Integer requiredRecording;



	public Integer getCollaborationId() {
		return collaborationId;
	}

	public String getCollaborationType() {

		return collaborationType;
	}

	public void setCollaborationType(String collaborationType) {
		this.collaborationType = collaborationType;
	}

	public void setCollaborationId(Integer collaborationId) {
		this.collaborationId = collaborationId;
	}

	public Integer getDefaultInviteeId() {
		return defaultInviteeId;
	}

	public void setDefaultInviteeId(Integer defaultInviteeId) {
		this.defaultInviteeId = defaultInviteeId;
	}

	public Integer getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(Integer ownerID) {
		this.ownerID = ownerID;
	}

	public String getSubject() {
		return subject;

	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public int getEventId() {
		return eventId;

	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public boolean isGroupCall() {
		return groupCall;
	}

	public void setGroupCall(boolean groupCall) {
		this.groupCall = groupCall;
	}

	public int getCallType() {
		return callType;

	}

	public void setCallType(int callType) {
		this.callType = callType;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isRequestSent() {
		return requestSent;

	}

	public void setRequestSent(boolean requestSent) {
		this.requestSent = requestSent;
	}

	/**
	 * Holds an Integer despite the is-prefixed getter. isRequiredRecording and
	 * getRequiredRecording return the same field, which is null until it is set.
	 */
	public void setRequiredRecording(Integer requiredRecording) {
		this.requiredRecording = requiredRecording;
    }

    public Integer isRequiredRecording() {
		return requiredRecording;
	}
    public Integer getRequiredRecording() {
		return requiredRecording;
	}
}
