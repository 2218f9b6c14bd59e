/*
 * Carries one calendar event read by Gson, adding created and updated timestamps to the core event
 * keys. Unlike EventBaseResponse, every field has a setter, so callers can build or edit an
 * instance after parsing. It shares several JSON keys with EventBaseResponse but maps them to
 * other types: active_flag and delete_flag become booleans, and call_type, id and owner_id become
 * boxed Integers.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventCalendarResponse {

    /**
     * Gson's boolean reading accepts JSON true or false, or a string such as "true", but not a
     * number. A payload that sends 1 under this key does not parse into this class.
     */
    @SerializedName("active_flag")
    @Expose
    private boolean activeFlag;
    /**
     * Boxed Integers stay null when their key is missing, so unboxing getCallType, getId or
     * getOwnerId into an int without a check throws NullPointerException.
     */
    @SerializedName("call_type")
    @Expose
    private Integer callType;
    /**
     * createdAt and updatedAt are stored as the raw strings received; nothing in this class parses
     * them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("delete_flag")
    @Expose
    private boolean deleteFlag;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("event_end_dt_tm")
    @Expose
    private String eventEndDtTm;
    @SerializedName("event_start_dt_tm")
    @Expose
    private String eventStartDtTm;
    @SerializedName("event_type")
    @Expose
    private String eventType;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("owner_id")
    @Expose
    private Integer ownerId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public boolean getActiveFlag() {
        return activeFlag;
    }

    public Integer getCallType() {
        return callType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean getDeleteFlag() {
        return deleteFlag;
    }

    public String getDescription() {
        return description;
    }

    public String getEventEndDtTm() {
        return eventEndDtTm;
    }

    public String getEventStartDtTm() {
        return eventStartDtTm;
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

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setActiveFlag(boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventEndDtTm(String eventEndDtTm) {
        this.eventEndDtTm = eventEndDtTm;
    }

    public void setEventStartDtTm(String eventStartDtTm) {
        this.eventStartDtTm = eventStartDtTm;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
