/*
 * Describes one collaboration room as Gson parses it: ids, owner, active and delete flags,
 * timestamp strings, start and end times, and the private and group circle lists. Only the room
 * id, id, owner id and start and end times have setters, so the flags, timestamps and lists come
 * from deserialization alone.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatRoomDetails {

    /**
     * Boxed Boolean, so it is null when the key is missing, and unboxing it directly then throws
     * NullPointerException.
     */
    @SerializedName("active_flag")
    @Expose
    private Boolean activeFlag;
    @SerializedName("collaboration_room_id")
    @Expose
    private String collaborationRoomId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("delete_flag")
    @Expose
    private Boolean deleteFlag;
    /**
     * Object so any JSON value, null included, fits here; callers must inspect its type.
     */
    @SerializedName("end_date_time")
    @Expose
    private Object endDateTime;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("owner_id")
    @Expose
    private Integer ownerId;
    /**
     * Filled from the JSON key private_circles. It stays null rather than empty when the key is
     * absent, so iterating it needs a null check.
     */
    @SerializedName("private_circles")
    @Expose
    private List<PrivateCircleChatDetails> privateCircleChatDetails = null;
    @SerializedName("group_circles")
    @Expose
    private List<GroupCircleChatDetails> groupCircleChatDetails = null;
    @SerializedName("start_date_time")
    @Expose
    private String startDateTime;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public String getCollaborationRoomId() {
        return collaborationRoomId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getDeleteFlag() {
        return deleteFlag;
    }

    public Object getEndDateTime() {
        return endDateTime;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<GroupCircleChatDetails> getGroupCircleChatDetails() {
        return groupCircleChatDetails;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public List<PrivateCircleChatDetails> getPrivateCircleChatDetails() {
        return privateCircleChatDetails;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCollaborationRoomId(String collaborationRoomId) {
        this.collaborationRoomId = collaborationRoomId;
    }

    public void setEndDateTime(Object endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }
}
