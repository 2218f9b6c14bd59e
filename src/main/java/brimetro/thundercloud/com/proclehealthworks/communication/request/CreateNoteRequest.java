/*
 * Request body for creating a note. It holds a title, a description, tags, an owner id, a
 * knowledge type, metadata, a media type, and the group and private circle ids as strings. It can
 * be built empty and filled through setters, or built in one call with the full constructor. Null
 * fields are left out of the JSON by Gson's default settings.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class CreateNoteRequest {

	@SerializedName("description")
	private String description;
	@SerializedName("group_circles")
	private String groupCircles;
	@SerializedName("knowledge_type")
	private String knowledgeType;
	/**
	 * "written" is only a default for the no-argument constructor; the full constructor overwrites
	 * it with whatever is passed, even null.
	 */
	@SerializedName("media_type")
	private String mediaType = "written";
	@SerializedName("meta_data")
	private String metadata;
	@SerializedName("owner_id")
	private Integer ownerId;
	@SerializedName("private_circles")
	private String privateCircles;
	@SerializedName("tags")
	private String tags;
	@SerializedName("title")
	private String title;

	/**
	 * Leaves every field null except mediaType, so a note built this way sends "written" unless
	 * setMediaType is called.
	 */
	public CreateNoteRequest() {

	}

	/**
	 * The order here (title, description, tags, ownerId, ...) differs from the field order, and
	 * most arguments are Strings, so arguments in the wrong order still compile.
	 */
	public CreateNoteRequest(String title, String description, String tags, Integer ownerId, String knowledgeType, String metadata, String mediaType, String groupCircles, String privateCircles) {
		this.title = title;
		this.description = description;
		this.tags = tags;
		this.ownerId = ownerId;
		this.knowledgeType = knowledgeType;
		this.metadata = metadata;
		this.mediaType = mediaType;
		this.groupCircles = groupCircles;
		this.privateCircles = privateCircles;
	}

	public String getDescription() {
		return description;
	}

	public String getGroupCircles() {
		return groupCircles;
	}

	public String getKnowledgeType() {
		return knowledgeType;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getMetadata() {
		return metadata;
	}

	public Integer getOwnerId() {
		return ownerId;
	}

	public String getPrivateCircles() {
		return privateCircles;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroupCircles(String groupCircles) {
		this.groupCircles = groupCircles;
	}

	public void setKnowledgeType(String knowledgeType) {
		this.knowledgeType = knowledgeType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}

	public void setOwnerId(Integer ownerId) {
		this.ownerId = ownerId;
	}

	public void setPrivateCircles(String privateCircles) {
		this.privateCircles = privateCircles;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
