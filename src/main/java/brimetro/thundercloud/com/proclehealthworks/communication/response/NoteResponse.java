/*
 * Describes one note: its title, description, media type, owner, timestamps and flags, the
 * attached media items as MediaResponse objects, and the ids of the group and private circles it
 * is shared with. Gson reads it from JSON, for example from the "data" object of
 * NoteDetailsResponse.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoteResponse 
{
	@Expose
	@SerializedName("active_flag")
	private boolean activeFlag;

	@SerializedName("collaboration_id")
	private String collaborationId;

	@Expose
	@SerializedName("created_at")
	private String createdAt;

	@Expose
	@SerializedName("delete_flag")
	private boolean deleteFlag;

	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("id")
	private Integer id;

	@SerializedName("knowledge_type")
	private String knowledgeType;

	@SerializedName("library_size")
	private Integer librarySize;

	/**
	 * mediaResponseList is null when "media" is missing and an empty list when the array is empty.
	 */
	@Expose
	@SerializedName("media")
	private List<MediaResponse> mediaResponseList;

	@Expose
	@SerializedName("media_type")
	private String mediaType;

	/**
	 * metadata is a String, so a "meta_data" value sent as a JSON object makes Gson fail the parse
	 * with a JsonSyntaxException instead of flattening it.
	 */
	@SerializedName("meta_data")
	private String metadata;

	@Expose
	@SerializedName("owner_id")
	private Integer ownerId;

	/**
	 * The shared circle lists hold bare Integer ids, not circle objects. A JSON null element
	 * inside the array becomes a null entry, so unboxing each entry needs a check.
	 */
	@Expose
	@SerializedName("shared_group_circles")
	private List<Integer> sharedGroupCircles;

	@Expose
	@SerializedName("shared_private_circles")
	private List<Integer> sharedPrivateCircles;

	@SerializedName("tags")
	private String tags;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("updated_at")
	private String updatedAt;


	public String getCollaborationId()
	{
		return collaborationId;
	}


	public boolean isActiveFlag() 
	{
		return activeFlag;
	}
	

	public String getCreatedAt() 
	{
		return createdAt;
	}


	public boolean isDeleteFlag()
	{
		return deleteFlag;
	}


	public String getDescription()
	{
		return description;
	}


	public Integer getId()
	{
		return id;
	}


	public String getKnowledgeType()
	{
		return knowledgeType;
	}


	public Integer getLibrarySize() 
	{
		return librarySize;
	}


	public List<MediaResponse> getMediaResponseList()
	{
		return mediaResponseList;
	}


	public String getMediaType()
	{
		return mediaType;
	}


	public String getMetadata()
	{
		return metadata;
	}


	public Integer getOwnerId() 
	{
		return ownerId;
	}

	/**
	 * The getters return the stored lists themselves, so a caller that modifies a returned list
	 * changes this note's data for every other holder of it.
	 */
	public List<Integer> getSharedGroupCircles() 
	{
		return sharedGroupCircles;
	}
	
	
	public List<Integer> getSharedPrivateCircles() 
	{
		return sharedPrivateCircles;
	}


	public String getTags()
	{
		return tags;
	}


	public String getTitle()
	{
		return title;
	}


	public String getUpdatedAt() 
	{
		return updatedAt;
	}
	
	
	public void setActiveFlag(boolean activeFlag)
	{
		this.activeFlag = activeFlag;
	}


	public void setCollaborationId(String collaborationId)
	{
		this.collaborationId = collaborationId;
	}


	public void setCreatedAt(String createdAt) 
	{
		this.createdAt = createdAt;
	}

	
	public void setDeleteFlag(boolean deleteFlag)
	{
		this.deleteFlag = deleteFlag;
	}


	public void setDescription(String description)
	{
		this.description = description;
	}


	public void setId(Integer id)
	{
		this.id = id;
	}


	public void setKnowledgeType(String knowledgeType)
	{
		this.knowledgeType = knowledgeType;
	}
	

	public void setLibrarySize(Integer librarySize)
	{
		this.librarySize = librarySize;
	}


	public void setMediaResponseList(List<MediaResponse> mediaResponseList)
	{
		this.mediaResponseList = mediaResponseList;
	}


	public void setMediaType(String mediaType)
	{
		this.mediaType = mediaType;
	}


	public void setMetadata(String metadata)
	{
		this.metadata = metadata;
	}


	public void setOwnerId(Integer ownerId) 
	{
		this.ownerId = ownerId;
	}
	

	public void setSharedGroupCircles(List<Integer> sharedGroupCircles)
	{
		this.sharedGroupCircles = sharedGroupCircles;
	}
	
	
	public void setSharedPrivateCircles(List<Integer> sharedPrivateCircles)
	{
		this.sharedPrivateCircles = sharedPrivateCircles;
	}
		

	public void setTags(String tags)
	{
		this.tags = tags;
	}


	public void setTitle(String title)
	{
		this.title = title;
	}


	public void setUpdatedAt(String updatedAt) 
	{
		this.updatedAt = updatedAt;
	}
}
