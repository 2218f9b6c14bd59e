/*
 * Plain Gson model, not a BaseResponse subclass, for the "event_details" object of a telemedicine
 * reply, nested inside GetTelemedicineEventDetailsResponseData. Every numeric field is a boxed
 * Integer, so a missing or null key stays null, and each field has a matching getter and setter.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTelemedicineEventDetails {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("call_type")
    private Integer callType;
    /**
     * The counters from "extend_counter" and "no_charge_extend_counter" arrive as separate keys
     * and are stored apart; nothing here combines them.
     */
    @Expose
    @SerializedName("extend_counter")
    private Integer extendCounter;
    @Expose
    @SerializedName("no_charge_extend_counter")
    private Integer noChargeExtendCounter;
    /**
     * Unlike callType, "event_type" is read as a string, so the two type fields need different
     * comparisons.
     */
    @Expose
    @SerializedName("event_type")
    private String eventType;
    /**
     * Owner and patient ids are boxed, so compare them with equals rather than ==, because Integer
     * identity holds only for small cached values.
     */
    @Expose
    @SerializedName("owner_id")
    private Integer ownerId;
    @Expose
    @SerializedName("patient_id")
    private Integer patientId;

    public Integer getCallType() {
        return callType;
    }

    public String getDescription() {
        return description;
    }

    public String getEventType() {
        return eventType;
    }

    public Integer getExtendCounter() {
        return extendCounter;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNoChargeExtendCounter() {
        return noChargeExtendCounter;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public String getTitle() {
        return title;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExtendCounter(Integer extendCounter) {
        this.extendCounter = extendCounter;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNoChargeExtendCounter(Integer noChargeExtendCounter) {
        this.noChargeExtendCounter = noChargeExtendCounter;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
