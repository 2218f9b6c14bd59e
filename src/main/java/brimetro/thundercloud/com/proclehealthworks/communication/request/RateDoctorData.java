/*
 * Holds the fields of a doctor rating, which RateDoctorRequest sends under "data". There is no
 * constructor and every field is a boxed type, so a field stays null until its setter is called,
 * and Gson's default settings then leave it out of the JSON.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class RateDoctorData {

    @SerializedName("doctor_id")
    private Integer doctorId;

    @SerializedName("event_id")
    private Integer eventId;

    @SerializedName("feedback")
    private String feedback;

    @SerializedName("ratings")
    private Integer ratings;

    @SerializedName("status")
    private Integer status;

    /**
     * Unlike the other ids here, the user id is carried as a String.
     */
    @SerializedName("user_id")
    private String userId;

    public Integer getDoctorId() {
        return doctorId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getFeedback() {
        return feedback;
    }

    public Integer getRatings() {
        return ratings;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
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

    public void setRatings(Integer ratings) {
        this.ratings = ratings;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
