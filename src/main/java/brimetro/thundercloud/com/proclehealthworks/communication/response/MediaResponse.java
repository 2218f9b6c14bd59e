/*
 * Describes one media item, read by Gson from an element of the "media" array in NoteResponse. It
 * holds the file path, title, library id and both timestamps as strings, plus two status flags.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaResponse 
{
	@Expose
	@SerializedName("active_flag")
	private boolean activeFlag;

	@Expose
	@SerializedName("created_at")
	private String createdAt;

	@Expose
	@SerializedName("delete_flag")
	private boolean deleteFlag;

	@Expose
	@SerializedName("media_file_path")
	private String mediaFilePath;

	/**
	 * The JSON "id" key lands in mediaId, a primitive int, so an item with no id reads as 0, which
	 * cannot be told apart from a real id of 0.
	 */
	@Expose
	@SerializedName("id")
	private int mediaId;

	/**
	 * mediaLibraryId is a String even though it is an id; Gson still accepts a numeric JSON value
	 * such as 12 and stores it as "12".
	 */
	@Expose
	@SerializedName("media_library_id")
	private String mediaLibraryId;

	@Expose
	@SerializedName("media_title")
	private String mediaTitle;

	@Expose
	@SerializedName("updated_at")
	private String updatedAt;

	
	public String getCreatedAt() 
	{
		return createdAt;
	}


	public String getMediaFilePath()
	{
		return mediaFilePath;
	}


	public int getMediaId() 
	{
		return mediaId;
	}


	public String getMediaLibraryId()
	{
		return mediaLibraryId;
	}
	
	
	public String getMediaTitle()
	{
		return mediaTitle;
	}


	public String getUpdatedAt() 
	{
		return updatedAt;
	}
		
	
	public boolean isActiveFlag() 
	{
		return activeFlag;
	}
	
	
	public boolean isDeleteFlag() 
	{
		return deleteFlag;
	}
	
	
	public void setActiveFlag(boolean activeFlag) 
	{
		this.activeFlag = activeFlag;
	}
	
	
	public void setCreatedAt(String createdAt) 
	{
		this.createdAt = createdAt;
	}
	
	
	public void setDeleteFlag(boolean deleteFlag) 
	{
		this.deleteFlag = deleteFlag;
	}
	
	
	public void setMediaFilePath(String mediaFilePath) 
	{
		this.mediaFilePath = mediaFilePath;
	}
		

	public void setMediaId(int mediaId)
	{
		this.mediaId = mediaId;
	}


	public void setMediaLibraryId(String mediaLibraryId)
	{
		this.mediaLibraryId = mediaLibraryId;
	}
	

	public void setMediaTitle(String mediaTitle)
	{
		this.mediaTitle = mediaTitle;
	}
	
	
	public void setUpdatedAt(String updatedAt) 
	{
		this.updatedAt = updatedAt;
	}
}
