/*
 * Carries one collaboration session record: its ids, token, room name, subject, timing, recording
 * settings and extend counters, plus nested EventCalendarResponse, GroupCircleResponse,
 * OwnerResponse, PrivateCircleResponse and UserResponse objects. Gson fills each field from the
 * JSON key given in @SerializedName, and nothing here validates or converts the values. Every
 * timestamp is kept as the raw string the server sent. The class only stores data, which callers
 * read back through the getters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinResponse
{
	/**
	 * activeFlag and deleteFlag are primitive booleans, so a missing key reads as false. Gson also
	 * leaves a primitive at its default when the JSON value is null, so false cannot tell "absent"
	 * from "explicitly false".
	 */
	@Expose
	@SerializedName("active_flag")
	private boolean activeFlag;

	@Expose
	@SerializedName("call_start_time")
	private String callStartTime;

	/**
	 * collaborationId and id come from separate keys ("collaboration_id" and "id") and are stored
	 * independently; nothing here keeps them equal.
	 */
	@Expose
	@SerializedName("collaboration_id")
	private Integer collaborationId;

	@Expose
	@SerializedName("collaboration_token")
	private String collaborationToken;

	@Expose
	@SerializedName("collaboration_type")
	private String collaborationType;

	@Expose
	@SerializedName("created_at")
	private String createdAt;

	@Expose
	@SerializedName("created_user_id")
	private Integer createdUserId;

	@Expose
	@SerializedName("delete_flag")
	private boolean deleteFlag;

	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("doctor_id")
	private Integer doctorId;

	@Expose
	@SerializedName("end_date_time")
	private String endDateTime;

	@Expose
	@SerializedName("event_calendar")
	private EventCalendarResponse eventCalendar;

	@Expose
	@SerializedName("event_id")
	private Integer eventId;

	/**
	 * extendCounter and noChargeExtendCounter are boxed, so an absent key yields null rather than
	 * 0. Arithmetic such as incrementing a counter must check for null first, or unboxing throws
	 * NullPointerException.
	 */
	@Expose
	@SerializedName("extend_counter")
	private Integer extendCounter;

	@Expose
	@SerializedName("group_circle")
	private GroupCircleResponse groupCircleResponse;

	@Expose
	@SerializedName("id")
	private Integer id;

	@Expose
	@SerializedName("identification_tags")
	private String identificationTags;

	@Expose
	@SerializedName("modified_user_id")
	private Integer modifiedUserId;

	@Expose
	@SerializedName("no_charge_extend_counter")
	private Integer noChargeExtendCounter;

	@Expose
	@SerializedName("owner_id")
	private Integer ownerId;

	/**
	 * ownerId holds the numeric "owner_id" key and ownerResponse holds the nested "owner" object.
	 * The two are read independently, so one can be set while the other is null.
	 */
	@Expose
	@SerializedName("owner")
	private OwnerResponse ownerResponse;

	@Expose
	@SerializedName("patient_id")
	private Integer patientId;

	@Expose
	@SerializedName("private_circle")
	private PrivateCircleResponse privateCircle;

	/**
	 * Because this is an Integer, a JSON value above 2147483647 (Integer.MAX_VALUE), such as
	 * 3000000000, makes Gson fail the whole parse with a JsonSyntaxException rather than truncate
	 * the value.
	 */
	@Expose
	@SerializedName("recording_file_size")
	private Integer recordingFileSize;

	@Expose
	@SerializedName("recording_type")
	private String recordingType;

	@Expose
	@SerializedName("reference_file_path")
	private String referenceFilePath;

	/**
	 * requireRecording is an Integer, not a boolean, so this flag arrives as a number and is not
	 * mapped to true or false here.
	 */
	@Expose
	@SerializedName("require_recording")
	private Integer requireRecording;

	@Expose
	@SerializedName("room_name")
	private String roomName;

	@Expose
	@SerializedName("start_date_time")
	private String startDateTime;

	/**
	 * state, collaborationType and recordingType are plain strings with no enum or check on them.
	 * Any comparison must match the server's exact spelling and case.
	 */
	@Expose
	@SerializedName("state")
	private String state;

	@Expose
	@SerializedName("subject")
	private String subject;

	@Expose
	@SerializedName("updated_at")
	private String updatedAt;

	@Expose
	@SerializedName("user")
	private UserResponse user;


	/**
	 * getActiveFlag and isActiveFlag both return the same activeFlag field, as getDeleteFlag and
	 * isDeleteFlag both return deleteFlag, so either spelling gives the same value.
	 */
	public boolean getActiveFlag()
	{
		return this.activeFlag;
	}


	public String getCallStartTime()
	{
		return this.callStartTime;
	}


	public Integer getCollaborationId()
	{
		return this.collaborationId;
	}


	public String getCollaborationToken()
	{
		return this.collaborationToken;
	}


	public String getCollaborationType()
	{
		return this.collaborationType;
	}


	public String getCreatedAt()
	{
		return this.createdAt;
	}


	public Integer getCreatedUserId()
	{
		return this.createdUserId;
	}


	public boolean getDeleteFlag()
	{
		return this.deleteFlag;
	}


	public String getDescription()
	{
		return this.description;
	}


	public Integer getDoctorId()
	{
		return this.doctorId;
	}


	public String getEndDateTime()
	{
		return this.endDateTime;
	}


	public EventCalendarResponse getEventCalendar()
	{
		return this.eventCalendar;
	}


	public Integer getEventId()
	{
		return this.eventId;
	}


	public Integer getExtendCounter()
	{
		return this.extendCounter;
	}


	public GroupCircleResponse getGroupCircleResponse()
	{
		return this.groupCircleResponse;
	}


	public Integer getId()
	{
		return this.id;
	}


	public String getIdentificationTags()
	{
		return this.identificationTags;
	}


	public Integer getModifiedUserId()
	{
		return this.modifiedUserId;
	}


	public Integer getNoChargeExtendCounter()
	{
		return this.noChargeExtendCounter;
	}


	public Integer getOwnerId()
	{
		return this.ownerId;
	}


	public OwnerResponse getOwnerResponse()
	{
		return this.ownerResponse;
	}


	public Integer getPatientId()
	{
		return this.patientId;
	}


	public PrivateCircleResponse getPrivateCircle()
	{
		return this.privateCircle;
	}


	public Integer getRecordingFileSize()
	{
		return this.recordingFileSize;
	}


	public String getRecordingType()
	{
		return this.recordingType;
	}


	public String getReferenceFilePath()
	{
		return this.referenceFilePath;
	}


	public Integer getRequireRecording()
	{
		return this.requireRecording;
	}


	public String getRoomName()
	{
		return this.roomName;
	}


	public String getStartDateTime()
	{
		return this.startDateTime;
	}


	public String getState()
	{
		return this.state;
	}


	public String getSubject()
	{
		return this.subject;
	}


	public String getUpdatedAt()
	{
		return this.updatedAt;
	}


	public UserResponse getUser()
	{
		return this.user;
	}


	public boolean isActiveFlag()
	{
		return this.activeFlag;
	}


	public boolean isDeleteFlag()
	{
		return this.deleteFlag;
	}


	public void setActiveFlag(boolean activeFlag)
	{
		this.activeFlag = activeFlag;
	}


	public void setCallStartTime(String callStartTime)
	{
		this.callStartTime = callStartTime;
	}


	public void setCollaborationId(Integer collaborationId)
	{
		this.collaborationId = collaborationId;
	}


	public void setCollaborationToken(String collaborationToken)
	{
		this.collaborationToken = collaborationToken;
	}


	public void setCollaborationType(String collaborationType)
	{
		this.collaborationType = collaborationType;
	}


	public void setCreatedAt(String createdAt)
	{
		this.createdAt = createdAt;
	}


	public void setCreatedUserId(Integer createdUserId)
	{
		this.createdUserId = createdUserId;
	}


	public void setDeleteFlag(boolean deleteFlag)
	{
		this.deleteFlag = deleteFlag;
	}


	public void setDescription(String description)
	{
		this.description = description;
	}


	public void setDoctorId(Integer doctorId)
	{
		this.doctorId = doctorId;
	}


	public void setEndDateTime(String endDateTime)
	{
		this.endDateTime = endDateTime;
	}


	public void setEventCalendar(EventCalendarResponse eventCalendar)
	{
		this.eventCalendar = eventCalendar;
	}


	public void setEventId(Integer eventId)
	{
		this.eventId = eventId;
	}


	public void setExtendCounter(Integer extendCounter)
	{
		this.extendCounter = extendCounter;
	}


	public void setGroupCircleResponse(GroupCircleResponse groupCircleResponse)
	{
		this.groupCircleResponse = groupCircleResponse;
	}


	public void setId(Integer id)
	{
		this.id = id;
	}


	public void setIdentificationTags(String identificationTags)
	{
		this.identificationTags = identificationTags;
	}


	public void setModifiedUserId(Integer modifiedUserId)
	{
		this.modifiedUserId = modifiedUserId;
	}


	public void setNoChargeExtendCounter(Integer noChargeExtendCounter)
	{
		this.noChargeExtendCounter = noChargeExtendCounter;
	}


	/**
	 * Each setter replaces only its own field; setOwnerId, for example, leaves ownerResponse
	 * unchanged, so the two can disagree after a manual update.
	 */
	public void setOwnerId(Integer ownerId)
	{
		this.ownerId = ownerId;
	}


	public void setOwnerResponse(OwnerResponse ownerResponse)
	{
		this.ownerResponse = ownerResponse;
	}


	public void setPatientId(Integer patientId)
	{
		this.patientId = patientId;
	}


	public void setPrivateCircle(PrivateCircleResponse privateCircle)
	{
		this.privateCircle = privateCircle;
	}


	public void setRecordingFileSize(Integer recordingFileSize)
	{
		this.recordingFileSize = recordingFileSize;
	}


	public void setRecordingType(String recordingType)
	{
		this.recordingType = recordingType;
	}


	public void setReferenceFilePath(String referenceFilePath)
	{
		this.referenceFilePath = referenceFilePath;
	}


	public void setRequireRecording(Integer requireRecording)
	{
		this.requireRecording = requireRecording;
	}


	public void setRoomName(String roomName)
	{
		this.roomName = roomName;
	}


	public void setStartDateTime(String startDateTime)
	{
		this.startDateTime = startDateTime;
	}


	public void setState(String state)
	{
		this.state = state;
	}


	public void setSubject(String subject)
	{
		this.subject = subject;
	}


	public void setUpdatedAt(String updatedAt)
	{
		this.updatedAt = updatedAt;
	}


	public void setUser(UserResponse user)
	{
		this.user = user;
	}
}
