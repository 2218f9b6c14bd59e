/*
 * Holds one entry of the "im_notifications" array carried by InviteNotificationsResponse. Gson
 * fills each field from the JSON key named in its @SerializedName, and the nested "owner" object
 * is read into OwnerResponse. The start and end times stay as the raw strings received, with no
 * parsing or time-zone handling.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImNotificationsResponse
{
	@Expose
	@SerializedName("collaboration_room_id")
	private String collaborationRoomId;

	@Expose
	@SerializedName("end_date_time")
	private String endDateTime;

	/**
	 * The three ids are boxed Integers, so a key that is missing or JSON null leaves them null
	 * rather than 0; unboxing one without a null check throws NullPointerException.
	 */
	@Expose
	@SerializedName("group_circle_id")
	private Integer groupCircleId;

	@Expose
	@SerializedName("im_session_id")
	private Integer imSessionId;

	@Expose
	@SerializedName("owner")
	private OwnerResponse ownerResponse;

	@Expose
	@SerializedName("private_circle_id")
	private Integer privateCircleId;

	@Expose
	@SerializedName("start_date_time")
	private String startDateTime;


	public String getCollaborationRoomId()
	{
		return this.collaborationRoomId;
	}


	public String getEndDateTime()
	{
		return this.endDateTime;
	}


	public Integer getGroupCircleId()
	{
		return this.groupCircleId;
	}


	public Integer getImSessionId()
	{
		return this.imSessionId;
	}


	public OwnerResponse getOwnerResponse()
	{
		return this.ownerResponse;
	}


	public Integer getPrivateCircleId()
	{
		return this.privateCircleId;
	}


	public String getStartDateTime()
	{
		return this.startDateTime;
	}


	public void setCollaborationRoomId(String collaborationRoomId)
	{
		this.collaborationRoomId = collaborationRoomId;
	}


	public void setEndDateTime(String endDateTime)
	{
		this.endDateTime = endDateTime;
	}


	public void setGroupCircleId(Integer groupCircleId)
	{
		this.groupCircleId = groupCircleId;
	}


	public void setImSessionId(Integer imSessionId)
	{
		this.imSessionId = imSessionId;
	}


	public void setOwnerResponse(OwnerResponse ownerResponse)
	{
		this.ownerResponse = ownerResponse;
	}


	public void setPrivateCircleId(Integer privateCircleId)
	{
		this.privateCircleId = privateCircleId;
	}


	public void setStartDateTime(String startDateTime)
	{
		this.startDateTime = startDateTime;
	}
}
