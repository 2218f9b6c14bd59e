/*
 * Created event as Gson maps it from snake_case keys. The all-arguments constructor sets every
 * field and getters read them. There are no setters, but the fields are package-private and
 * writable from within this package.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.SerializedName;

public class EventCreatedInfo {

    /**
     * A primitive boolean, so a missing active_flag key reads false. delete_flag, by contrast, is
     * kept as a String.
     */
    @SerializedName("active_flag")
    boolean active_flag;
    @SerializedName("call_type")
    Integer callType;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("delete_flag")
    String deleteFlag;
    @SerializedName("description")
    String description;
    /**
     * id, ownerId and callType are boxed Integers and may be null, so unboxing them into int
     * without a check throws NullPointerException.
     */
    @SerializedName("id")
    Integer id;
    @SerializedName("owner_id")
    Integer ownerId;
    @SerializedName("title")
    String title;

    public EventCreatedInfo(boolean active_flag, Integer callType, String createdAt, String deleteFlag, String description, Integer id, Integer ownerId, String title) {
        this.active_flag = active_flag;
        this.callType = callType;
        this.createdAt = createdAt;
        this.deleteFlag = deleteFlag;
        this.description = description;
        this.id = id;
        this.ownerId = ownerId;
        this.title = title;
    }

    public boolean getActive_flag() {
        return active_flag;
    }

    public Integer getCallType() {
        return callType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getDescription() {
        return description;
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
}
