/*
 * Groups four notification lists that arrive in one payload: collaboration notifications, accepted
 * collaborations, rejected collaborations and IM notifications. The accepted and rejected lists
 * share the CollaborationAcceptRejectResponse element type. Gson builds each list from the JSON
 * array under the key named in @SerializedName.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteNotificationsResponse
{
	/**
	 * For each List field, Gson creates an ArrayList when the array is present. If the key is
	 * absent or null, the field stays null, so callers iterating any of these lists need a null
	 * check. An empty JSON array gives an empty list.
	 */
	@Expose
	@SerializedName("collaboration_notifications")
	private List<CollaborationNotificationsResponse> collaborationNotificationsResponseList;

	@Expose
	@SerializedName("collaborations_accepted")
	private List<CollaborationAcceptRejectResponse> collaborationsAccepted;

	@Expose
	@SerializedName("collaborations_rejected")
	private List<CollaborationAcceptRejectResponse> collaborationsRejected;

	@Expose
	@SerializedName("im_notifications")
	private List<ImNotificationsResponse> imNotificationsResponseList;


	public List<CollaborationNotificationsResponse> getCollaborationNotificationsResponseList()
	{
		return this.collaborationNotificationsResponseList;
	}


	public List<CollaborationAcceptRejectResponse> getCollaborationsAccepted()
	{
		return this.collaborationsAccepted;
	}


	public  List<CollaborationAcceptRejectResponse> getCollaborationsRejected()
	{
		return collaborationsRejected;
	}


	public List<ImNotificationsResponse> getImNotificationsResponseList()
	{
		return imNotificationsResponseList;
	}


	public void setCollaborationNotificationsResponseList(List<CollaborationNotificationsResponse>
						collaborationNotificationsResponseList)
	{
		this.collaborationNotificationsResponseList = collaborationNotificationsResponseList;
	}


	public void setCollaborationsAccepted(List<CollaborationAcceptRejectResponse> collaborationsAccepted)
	{
		this.collaborationsAccepted = collaborationsAccepted;
	}


	public void setCollaborationsRejected(List<CollaborationAcceptRejectResponse> collaborationsRejected)
	{
		this.collaborationsRejected = collaborationsRejected;
	}


	public void setImNotificationsResponseList(List<ImNotificationsResponse> imNotificationsResponseList)
	{
		this.imNotificationsResponseList = imNotificationsResponseList;
	}
}
