/*
 * Carries one event entry from a notification JSON reply. Gson fills the fields by reflection,
 * matching each one to its snake_case key through @SerializedName, so the Java names can differ
 * from the wire names. Every numeric field is a boxed Integer, so an absent or null key leaves
 * null rather than 0, and callers that unbox must check first. The getters and setters pass values
 * straight through, with no validation or conversion.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationEventResponse {

    @SerializedName("active_flag")
    @Expose
    private Integer activeFlag;
    @SerializedName("collaboration_id")
    @Expose
    private Integer collaborationId;
    /**
     * Timestamps stay as the raw strings the server sends. Nothing here parses them, so date
     * handling and its format belong to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("delete_flag")
    @Expose
    private Integer deleteFlag;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Whatever the name suggests, the value is the full, unchanged string from event_end_dt_tm.
     * The same holds for the start field below.
     */
    @SerializedName("event_end_dt_tm")
    @Expose
    private String eventEndDate;
    @SerializedName("event_start_dt_tm")
    @Expose
    private String eventStartDate;
    @SerializedName("event_type")
    @Expose
    private String eventType;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("owner_id")
    @Expose
    private Integer ownerId;
    /**
     * The wire key is all lowercase with no underscore, unlike its neighbours, so the annotation
     * must keep that exact spelling for Gson to match it.
     */
    @SerializedName("passbyowner")
    @Expose
    private Integer passbyOwner;
    @SerializedName("owner_name")
    @Expose
    private String ownerName;
    @SerializedName("status_flag")
    @Expose
    private Integer statusFlag;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getActiveFlag() {
        return activeFlag;
    }

    public Integer getCollaborationId() {
        return collaborationId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public String getDescription() {
        return description;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public String getEventType() {
        return eventType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Integer getStatusFlag() {
        return statusFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setCollaborationId(Integer collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
