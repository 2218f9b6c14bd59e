/*
 * Holds one speciality record that Gson maps from JSON, with @SerializedName binding each
 * snake_case key to a camelCase field. It implements Serializable, so an instance can go through
 * Java serialization with all of its String and int fields. Each field has a plain getter and
 * setter with no checks.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialityModel implements Serializable {
    /**
     * Timestamps stay as raw strings and are never parsed here, so callers must parse them
     * themselves.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_user_id")
    @Expose
    private int createdUserId;
    /**
     * Primitive ints fall back to 0 when the key is missing from the JSON, so a missing
     * delete_flag reads the same as an explicit 0.
     */
    @SerializedName("delete_flag")
    @Expose
    private int deleteFlag;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("modified_user_id")
    @Expose
    private int modifiedUserId;
    @SerializedName("speciality_name")
    @Expose
    private String specialityName;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("user_speciality_id")
    @Expose
    private int userSpecialitityId;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCreatedUserId() {
        return createdUserId;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public int getId() {
        return id;
    }

    public int getModifiedUserId() {
        return modifiedUserId;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserSpecialitityId() {
        return userSpecialitityId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUserId(int createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifiedUserId(int modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserSpecialitityId(int userSpecialitityId) {
        this.userSpecialitityId = userSpecialitityId;
    }

    /**
     * Prints only id and specialityName, for example SpecialityModel{id=3,
     * specialityName='Cardiology'}, and leaves out the other seven fields.
     */
    @Override
    public String toString() {
        return "SpecialityModel{" +
                "id=" + id +
                ", specialityName='" + specialityName + '\'' +
                '}';
    }
}
