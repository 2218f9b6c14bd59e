/*
 * Gson model of one notification record. Each field is bound to a snake_case JSON key and marked
 * @Expose, so it is kept even when Gson is built to skip unexposed fields. Every value is a boxed
 * type or a String, so a key missing from the JSON leaves null rather than 0 or false. Only
 * createdAt, id, notificationMessage and updatedAt have setters. NonActionableNotificationInfoList
 * uses two of them to copy just the message and creation time into fresh objects, leaving all
 * other fields of each copy null.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonActionableNotification {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * This is a Boolean, not a boolean, so code that unboxes it must check for null first; the
     * same holds for deleteFlag and every Integer field.
     */
    @SerializedName("active_flag")
    @Expose
    private Boolean activeFlag;
    /**
     * Timestamps stay as the raw JSON strings; nothing here parses them or checks their format.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_user_id")
    @Expose
    private Integer createdUserId;
    @SerializedName("delete_flag")
    @Expose
    private Boolean deleteFlag;
    @SerializedName("feed_id")
    @Expose
    private Integer feedId;
    @SerializedName("group_circle_id")
    @Expose
    private Integer groupCircleId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("modified_user_id")
    @Expose
    private Integer modifiedUserId;
    @SerializedName("notification_message")
    @Expose
    private String notificationMessage;
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    @SerializedName("notification_type")
    @Expose
    private String notificationType;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * 
     * @return
     * The action
     */
    public String getAction() {
        return action;
    }

    /**
     * 
     * @return
     * The activeFlag
     */
    public Boolean getActiveFlag() {
        return activeFlag;
    }

    /**
     * 
     * @return
     * The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @return
     * The createdUserId
     */
    public Integer getCreatedUserId() {
        return createdUserId;
    }

    /**
     * 
     * @return
     * The deleteFlag
     */
    public Boolean getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * 
     * @return
     * The feedId
     */
    public Integer getFeedId() {
        return feedId;
    }

    /**
     * 
     * @return
     * The groupCircleId
     */
    public Integer getGroupCircleId() {
        return groupCircleId;
    }

    /**
     * 
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @return
     * The modifiedUserId
     */
    public Integer getModifiedUserId() {
        return modifiedUserId;
    }

    /**
     * 
     * @return
     * The notificationMessage
     */
    public String getNotificationMessage() {
        return notificationMessage;
    }

    /**
     * 
     * @return
     * The notificationType
     */
    public String getNotificationType() {
        return notificationType;
    }

    /**
     * 
     * @return
     * The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @return
     * The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * Set create at
     * @param createdAt created date
     */
    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * set the id
     * @param id id
     */
    public void setId(final Integer id) {
        // id has a setter, but the other id fields (creator, modifier, feed, group, user) can only
        // be filled from JSON.
        this.id = id;
    }

    /**
     * Set notification message
     * @param notificationMessage message
     */
    public void setNotificationMessage(final String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    /**
     * Set updated at
     * @param updatedAt updated date
     */
    public void setUpdatedAt(final String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
