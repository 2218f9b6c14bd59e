/*
 * Body for saving a collaboration call with its metadata and media. The constructor fills every
 * field except the share-with-patient flag, which only setIsShareWithPatient can set.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveCollaborationCallRequest {

    @SerializedName("collaboration_id")
    private int collaborationId;

    @SerializedName("description")
    private String description;

    /**
     * Group circles travel as one string, while private circles below are a single int.
     */
    @SerializedName("group_circles")
    private String groupCircles;

    @SerializedName("knowledge_type")
    private String knowledgeType;

    /**
     * Holds the list reference passed in, so later changes to that list show up when the request
     * is serialized.
     */
    @SerializedName("media_files")
    private List<String> mediaFiles;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("meta_data")
    private String metaData;

    @SerializedName("owner_id")
    private int ownerId;

    @SerializedName("private_circles")
    private int privateCircles;

    /**
     * Stays null unless its setter is called, and Gson's default settings then leave the key out
     * of the JSON. The field has no getter.
     */
    @SerializedName("share_with_patient")
    private String isShareWithPatient;

    @SerializedName("tags")
    private String tags;

    @SerializedName("title")
    private String title;

    /**
     * Takes eleven arguments, most of them Strings in a row, so the call must follow the parameter
     * order exactly. mediaFiles comes last here, although it is declared among the middle fields.
     */
    public SaveCollaborationCallRequest(int collaborationId, String description, String groupCircles,
                                        String knowledgeType, String mediaType, String metaData,
                                        int ownerId, int privateCircles, String tags, String title, List<String> mediaFiles) {
        this.collaborationId = collaborationId;
        this.description = description;
        this.groupCircles = groupCircles;
        this.knowledgeType = knowledgeType;
        this.mediaType = mediaType;
        this.metaData = metaData;
        this.ownerId = ownerId;
        this.privateCircles = privateCircles;
        this.tags = tags;
        this.title = title;
        this.mediaFiles = mediaFiles;
    }

    public int getCollaborationId() {
        return collaborationId;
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

    public List<String> getMediaFiles() {
        return mediaFiles;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMetaData() {
        return metaData;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getPrivateCircles() {
        return privateCircles;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Description, tags, title and the share flag are the only fields that can change after
     * construction.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsShareWithPatient(String isShareWithPatient) {
        this.isShareWithPatient = isShareWithPatient;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
