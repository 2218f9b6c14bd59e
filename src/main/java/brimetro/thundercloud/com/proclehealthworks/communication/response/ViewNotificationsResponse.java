/*
 * Holds one notification record parsed by Gson, mapping snake_case keys such as
 * notification_message onto fields, plus a payload, an oemId, a for_patient_id and a token. Most
 * fields are exposed and have both a getter and a setter. The last four have getters only, so code
 * outside the class can read them, but only reflective filling such as Gson's parsing sets them.
 * Every field is a boxed or String type, so any key missing from the JSON leaves null.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewNotificationsResponse {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("active_flag")
    @Expose
    private Boolean activeFlag;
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
    @SerializedName("modified_user_id")
    @Expose
    private Integer modifiedUserId;
    /**
     * Bound to the JSON key "id", even though the field and its accessors use the name
     * notificationId.
     */
    @SerializedName("id")
    @Expose
    private Integer notificationId;
    @SerializedName("notification_message")
    @Expose
    private String notificationMessage;
    @SerializedName("notification_type")
    @Expose
    private String notificationType;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_id")
    @Expose

    private Integer userId;

    @SerializedName("payload")

    private String payload;

    /**
     * Unlike the other keys, this one is camelCase; the match is exact and case-sensitive, so
     * "oem_id" or "oemid" would not fill it.
     */
    @SerializedName("oemId")

    private String oemID;

    /**
     * Read from "for_patient_id", so a plain "patient_id" key would leave it null.
     */
    @SerializedName("for_patient_id")

    private Integer patientId;

    @SerializedName("token")

    private String token;

    public String getAction() {
        return action;
    }

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatedUserId() {
        return createdUserId;
    }

    public Boolean getDeleteFlag() {
        return deleteFlag;
    }

    public Integer getFeedId() {
        return feedId;
    }

    public Integer getGroupCircleId() {
        return groupCircleId;
    }

    public Integer getModifiedUserId() {
        return modifiedUserId;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getPayload() {
        return payload;
    }

    public String getOemID() {
        return oemID;
    }


    public Integer getPatientId() {
        return patientId;
    }

    public String getToken() {
        return token;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUserId(Integer createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setDeleteFlag(Boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setFeedId(Integer feedId) {
        this.feedId = feedId;
    }

    public void setGroupCircleId(Integer groupCircleId) {
        this.groupCircleId = groupCircleId;
    }

    public void setModifiedUserId(Integer modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * No setters follow for payload, oemID, patientId or token, so callers building an instance by
     * hand cannot fill those four.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
