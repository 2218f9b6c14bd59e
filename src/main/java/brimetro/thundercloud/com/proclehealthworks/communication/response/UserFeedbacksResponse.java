/*
 * Models one feedback record from the server: Gson maps each JSON key to a field, getters and
 * setters expose the fields, and the object can also cross Android component boundaries as a
 * Parcel. Parceling carries only six fields: user id, first and last name, rating, creation time
 * and feedback text. The id, prefix, event, doctor, flags, status, audit ids and update time
 * therefore come back null after a parcel round trip. writeToParcel and the Parcel constructor
 * must keep the same field order, and both fill in placeholder text for missing names.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because the class is also Serializable, Java serialization carries every field, unlike the
 * Parcel path.
 */
public class UserFeedbacksResponse implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("pt_prefix")
    private String patientPrefix;
    @Expose
    @SerializedName("pt_fname")
    private String patientFirstName;
    @Expose
    @SerializedName("pt_lname")
    private String patientLastName;

    @Expose
    @SerializedName("ratings")
    private Integer ratings;

    @Expose
    @SerializedName("feedback")
    private String feedback;

    @Expose
    @SerializedName("event_id")
    private Integer eventId;

    @Expose
    @SerializedName("doctor_id")
    private Integer doctorId;

    @Expose
    @SerializedName("delete_flag")
    private Integer deleteFlag;

    @Expose
    @SerializedName("to_be_shown")
    private Integer toBeShown;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("created_user_id")
    private Integer createdUserId;

    @Expose
    @SerializedName("modified_user_id")
    private Integer modifiedUserId;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Empty constructor used when the object is built from JSON or by hand; every field starts
     * null.
     */
    public UserFeedbacksResponse() {

    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: userId, first name, last name,
     * rating, createdAt, feedback. Reading out of order would assign one field's data to another.
     * A null or empty first or last name becomes "Not" or "Available".
     */
    protected UserFeedbacksResponse(Parcel in) {
        userId = in.readInt();
        if (userId == null) {
            userId = 0;
        }

        patientFirstName = in.readString();
        if (patientFirstName == null || patientFirstName.isEmpty()) {
            patientFirstName = "Not";
        }

        patientLastName = in.readString();
        if (patientLastName == null || patientLastName.isEmpty()) {
            patientLastName = "Available";
        }

        // ratings is boxed from the int, so a rating written as 0 for null comes back as 0, not
        // null.
        ratings = in.readInt();
        createdAt = in.readString();

        feedback = in.readString();
    }

    /**
     * Android uses this factory to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<UserFeedbacksResponse> CREATOR = new Creator<UserFeedbacksResponse>() {
        @Override
        public UserFeedbacksResponse createFromParcel(Parcel in) {
            return new UserFeedbacksResponse(in);
        }

        @Override
        public UserFeedbacksResponse[] newArray(int size) {
            return new UserFeedbacksResponse[size];
        }
    };

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatedUserId() {
        return createdUserId;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getFeedback() {
        return feedback;
    }

    public Integer getId() {
        return id;
    }

    public Integer getModifiedUserId() {
        return modifiedUserId;
    }

    public String getPatientFirstName() {
        return patientFirstName;
    }

    public String getPatientLastName() {
        return patientLastName;
    }

    public String getPatientPrefix() {
        return patientPrefix;
    }

    public Integer getRatings() {
        return ratings;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getToBeShown() {
        return toBeShown;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUserId(Integer createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModifiedUserId(Integer modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public void setPatientFirstName(String patientFirstName) {
        this.patientFirstName = patientFirstName;
    }

    public void setPatientLastName(String patientLastName) {
        this.patientLastName = patientLastName;
    }

    public void setPatientPrefix(String patientPrefix) {
        this.patientPrefix = patientPrefix;
    }

    public void setRatings(Integer ratings) {
        this.ratings = ratings;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setToBeShown(Integer toBeShown) {
        this.toBeShown = toBeShown;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userId == null) {
            userId = 0;
        }
        dest.writeInt(userId);

        if (patientFirstName == null || patientFirstName.isEmpty()) {
            patientFirstName = "Patient name";
        }
        dest.writeString(patientFirstName);

        if (patientLastName == null || patientLastName.isEmpty()) {
            patientLastName = "not available";
        }
        dest.writeString(patientLastName);

        // A null rating is written as 0, like userId.
        dest.writeInt(ratings == null ? 0 : ratings);
        // createdAt and feedback are written as they are, null included; writeString keeps null,
        // so they may read back null.
        dest.writeString(createdAt);
        dest.writeString(feedback);

    }
}
