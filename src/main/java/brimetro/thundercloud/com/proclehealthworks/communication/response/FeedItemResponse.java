/*
 * Models one feed entry as Gson reads it. It holds text such as title, description, tags and meta
 * data, a person's name, image, roles and organization, timestamps, attached media, and numeric
 * flags and ids. Every field has a getter and a setter, so an instance can be filled by parsing or
 * built and changed by callers. Most numeric keys are held as Double, while shared_type and
 * is_guest_collaboration are Integers. All of them are boxed, so a missing key leaves null rather
 * than zero.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedItemResponse {

    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("media_type")
    @Expose
    private String mediaType;
    /**
     * media is a list of MediaResponse objects and is null, not empty, when the key is absent.
     * mediaType and duration are separate strings kept alongside it.
     */
    @SerializedName("media")
    @Expose
    private List<MediaResponse> media;
    /**
     * Flags and ids are read as Double because Gson can map any JSON number into it. A server
     * value of 1 becomes 1.0 and an id of 42 becomes 42.0, so comparisons need a double or
     * intValue(). Unboxing a null one throws NullPointerException.
     */
    @SerializedName("active_flag")
    @Expose
    private Double activeFlag;
    @SerializedName("organization")
    @Expose
    private String organization;
    @SerializedName("roles")
    @Expose
    private String roles;
    @SerializedName("affiliation")
    @Expose
    private String affiliation;
    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;
    @SerializedName("collaboration_id")
    @Expose
    private Double collaborationId;
    /**
     * createdAt and updatedAt stay as the raw strings received; no date parsing happens in this
     * class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("delete_flag")
    @Expose
    private Double deleteFlag;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * The JSON key is id, but the field and its accessors are named feedId.
     */
    @SerializedName("id")
    @Expose
    private Double feedId;
    @SerializedName("knowledge_type")
    @Expose
    private String knowledgeType;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * meta_data and tags are single strings, so any structure inside them is left for callers to
     * decode.
     */
    @SerializedName("meta_data")
    @Expose
    private String metaData;
    /**
     * ownerId and collaborationId are also Doubles, so comparing one with an int id needs
     * intValue() first; for example, 42.0 becomes 42.
     */
    @SerializedName("owner_id")
    @Expose
    private Double ownerId;
    @SerializedName("read_flag")
    @Expose
    private Double readFlag;
    @SerializedName("shared")
    @Expose
    private Double shared;
    /**
     * sharedType and guestChat are Integers, so a fractional JSON number such as 1.5 under these
     * keys fails to parse, while the Double fields accept it.
     */
    @SerializedName("shared_type")
    @Expose
    private Integer sharedType;
    /**
     * The key is_guest_collaboration maps to guestChat, which callers reach only through
     * getGuestChat and setGuestChat.
     */
    @SerializedName("is_guest_collaboration")
    @Expose
    private Integer guestChat;
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The key pid maps to pId, whose accessors are getpId and setpId, with a lowercase p after get
     * and set.
     */
    @SerializedName("pid")
    @Expose
    private String pId;
    @SerializedName("prefix")
    @Expose
    private String prefix;


    public String getDuration() {
        return duration;
    }

    public String getMediaType() {
        return mediaType;
    }

    public List<MediaResponse> getMedia() {
        return media;
    }

    public Double getActiveFlag() {
        return activeFlag;
    }

    public String getOrganization() {
        return organization;
    }

    public String getRoles() {
        return roles;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public Double getCollaborationId() {
        return collaborationId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Double getDeleteFlag() {
        return deleteFlag;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    public Double getFeedId() {
        return feedId;
    }

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMetaData() {
        return metaData;
    }

    public Double getOwnerId() {
        return ownerId;
    }

    public Double getReadFlag() {
        return readFlag;
    }

    public Double getShared() {
        return shared;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getpId() {
        return pId;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMedia(List<MediaResponse> media) {
        this.media = media;
    }

    public void setActiveFlag(Double activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    public void setCollaborationId(Double collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleteFlag(Double deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFeedId(Double feedId) {
        this.feedId = feedId;
    }

    public void setKnowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setOwnerId(Double ownerId) {
        this.ownerId = ownerId;
    }

    public void setReadFlag(Double readFlag) {
        this.readFlag = readFlag;
    }

    public void setShared(Double shared) {
        this.shared = shared;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The accessors for sharedType and guestChat come after the rest and work the same way,
     * reading and writing the field directly.
     */
    public Integer getSharedType() {
        return sharedType;
    }

    public Integer getGuestChat() {
        return guestChat;
    }

    public void setSharedType(Integer sharedType) {
        this.sharedType = sharedType;
    }

    public void setGuestChat(Integer guestChat) {
        this.guestChat = guestChat;
    }
}
