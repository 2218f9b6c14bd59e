/*
 * Request body, with no setters, for creating a group circle. It holds a profile image and video,
 * a contacts string, a description, a name, and the org and owner ids.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class CreateGroupCircleRequest {

	@SerializedName("circle_profile_image")
	private String circleProfileImage;
	@SerializedName("circle_profile_video")
	private String circleProfileVideo;
	/**
	 * Contacts travel as one String, so any list must already be joined into the format the server
	 * expects before it reaches the constructor.
	 */
	@SerializedName("contacts")
	private String contacts;
	@SerializedName("description")
	private String description;
	@SerializedName("name")
	private String name;
	/**
	 * Primitive ints are always written, so a zero org or owner id is sent as 0 rather than left
	 * out.
	 */
	@SerializedName("org_id")
	private int orgId;
	@SerializedName("owner_id")
	private int ownerId;

	public CreateGroupCircleRequest(String circleProfileImage, String circleProfileVideo, String contacts, String description, String name, int orgId, int ownerId) {
		this.circleProfileImage = circleProfileImage;
		this.circleProfileVideo = circleProfileVideo;
		this.contacts = contacts;
		this.description = description;
		this.name = name;
		this.orgId = orgId;
		this.ownerId = ownerId;
	}

	public String getCircleProfileImage() {
		return circleProfileImage;
	}

	public String getCircleProfileVideo() {
		return circleProfileVideo;
	}

	public String getContacts() {
		return contacts;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public int getOrgId() {
		return orgId;
	}

	public int getOwnerId() {
		return ownerId;
	}
}
