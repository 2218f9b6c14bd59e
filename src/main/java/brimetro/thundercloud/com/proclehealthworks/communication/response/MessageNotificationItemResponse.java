/*
 * Holds one notification record: the target user, the creating and modifying users, the related
 * feed and group circle, a message text, an action string, a numeric type and timestamps. Gson
 * maps each snake_case key to its field. The "created_at" and "updated_at" keys land in
 * createdAtTime and updatedAtTime, whose names differ from the JSON.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageNotificationItemResponse 
{
	/**
	 * action is an unconstrained string kept exactly as received; nothing here limits its values.
	 */
	@Expose
	@SerializedName("action")
	private String action;

	@Expose
	@SerializedName("active_flag")
	private boolean activeFlag;

	@Expose
	@SerializedName("created_at")
	private String createdAtTime;

	@Expose
	@SerializedName("created_user_id")
	private Integer createdUserId;

	@Expose
	@SerializedName("delete_flag")
	private boolean deleteFlag;

	/**
	 * feedId and groupCircleId are boxed, so either is null when its key is absent or null; check
	 * before unboxing.
	 */
	@Expose
	@SerializedName("feed_id")
	private Integer feedId;

	@Expose
	@SerializedName("group_circle_id")
	private Integer groupCircleId;

	@Expose
	@SerializedName("id")
	private Integer id;

	@Expose
	@SerializedName("modified_user_id")
	private Integer modifiedUserId;

	@Expose
	@SerializedName("notification_message")
	private String notificationMessage;

	/**
	 * notificationType is a primitive int, so a missing or null key reads as 0. Code branching on
	 * the type sees 0 in that case, unlike the boxed ids, which stay null.
	 */
	@Expose
	@SerializedName("notification_type")
	private int notificationType;

	@Expose
	@SerializedName("updated_at")
	private String updatedAtTime;

	@Expose
	@SerializedName("user_id")
	private Integer userId;


	public String getAction()
	{
		return this.action;
	}


	/**
	 * Both flags are primitive booleans and read as false when their keys are missing.
	 */
	public boolean getActiveFlag()
	{
		return this.activeFlag;
	}


	public String getCreatedAtTime()
	{
		return this.createdAtTime;
	}


	public Integer getCreatedUserId()
	{
		return this.createdUserId;
	}


	public boolean getDeleteFlag()
	{
		return this.deleteFlag;
	}


	public Integer getFeedId()
	{
		return this.feedId;
	}


	public Integer getGroupCircleId()
	{
		return this.groupCircleId;
	}


	public Integer getId()
	{
		return this.id;
	}


	public Integer getModifiedUserId()
	{
		return this.modifiedUserId;
	}


	public String getNotificationMessage()
	{
		return this.notificationMessage;
	}


	public int getNotificationType()
	{
		return this.notificationType;
	}


	public String getUpdatedAtTime()
	{
		return this.updatedAtTime;
	}


	public Integer getUserId()
	{
		return this.userId;
	}


	public void setAction(String action)
	{
		this.action = action;
	}


	public void setActiveFlag(boolean activeFlag)
	{
		this.activeFlag = activeFlag;
	}


	public void setCreatedAtTime(String createdAtTime)
	{
		this.createdAtTime = createdAtTime;
	}


	public void setCreatedUserId(Integer createdUserId)
	{
		this.createdUserId = createdUserId;
	}


	public void setDeleteFlag(boolean deleteFlag)
	{
		this.deleteFlag = deleteFlag;
	}


	public void setFeedId(Integer feedId)
	{
		this.feedId = feedId;
	}


	public void setGroupCircleId(Integer groupCircleId)
	{
		this.groupCircleId = groupCircleId;
	}


	public void setId(Integer id)
	{
		this.id = id;
	}


	public void setModifiedUserId(Integer modifiedUserId)
	{
		this.modifiedUserId = modifiedUserId;
	}


	public void setNotificationMessage(String notificationMessage)
	{
		this.notificationMessage = notificationMessage;
	}


	public void setNotificationType(int notificationType)
	{
		this.notificationType = notificationType;
	}


	public void setUpdatedAtTime(String updatedAtTime)
	{
		this.updatedAtTime = updatedAtTime;
	}


	public void setUserId(Integer  userId)
	{
		this.userId = userId;
	}
}
