/*
 * Carries the details of a telemedicine event: billing, charges, EHR settings, patient, tags and
 * text. SubmitTeleMedicineEventDetailsRequest places it under "data". There is no constructor, so
 * each field starts null and is filled through its setter.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitTeleMedicineEventDetailsData {
    @Expose
    @SerializedName("billing_charge_code")
    private String billingChargeCode;

    /**
     * Charge amounts are sent as text, so any number formatting is up to whoever sets them.
     */
    @Expose
    @SerializedName("call_charge")
    private String callCharge;

    @Expose
    @SerializedName("charges_call_check")
    private String chargesCallCheck;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Doctor and event ids are Strings here, unlike patient_id below, which is the only numeric
     * field.
     */
    @Expose
    @SerializedName("doctor_id")
    private String doctorId;

    @Expose
    @SerializedName("ehr_setting")
    private String ehrSetting;

    /**
     * The two *_check fields and share_with_patient hold flags as Strings rather than booleans.
     * They are sent in whatever text form the setter received.
     */
    @Expose
    @SerializedName("ehr_setting_check")
    private String ehrSettingCheck;

    @Expose
    @SerializedName("event_id")
    private String eventId;

    /**
     * The total duration is also a String; its unit and format come from whoever sets it.
     */
    @Expose
    @SerializedName("event_total_duration")
    private String eventTotalDuration;

    @Expose
    @SerializedName("event_type")
    private String eventType;

    /**
     * This is the one Integer field. If it is left null, Gson's default settings omit it rather
     * than sending a number.
     */
    @Expose
    @SerializedName("patient_id")
    private Integer patientId;

    @Expose
    @SerializedName("patient_name")
    private String patientName;

    @Expose
    @SerializedName("share_with_patient")
    private String shareWithPatient;

    @Expose
    @SerializedName("tags")
    private String tags;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * The getters and setters pass values straight through with no checks. Empty strings are sent
     * as given, and null values are omitted under Gson's default settings.
     */
    public String getBillingChargeCode() {
        return billingChargeCode;
    }

    public String getCallCharge() {
        return callCharge;
    }

    public String getChargesCallCheck() {
        return chargesCallCheck;
    }

    public String getDescription() {
        return description;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getEhrSetting() {
        return ehrSetting;
    }

    public String getEhrSettingCheck() {
        return ehrSettingCheck;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTotalDuration() {
        return eventTotalDuration;
    }

    public String getEventType() {
        return eventType;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getShareWithPatient() {
        return shareWithPatient;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setBillingChargeCode(String billingChargeCode) {
        this.billingChargeCode = billingChargeCode;
    }

    public void setCallCharge(String callCharge) {
        this.callCharge = callCharge;
    }

    public void setChargesCallCheck(String chargesCallCheck) {
        this.chargesCallCheck = chargesCallCheck;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEhrSetting(String ehrSetting) {
        this.ehrSetting = ehrSetting;
    }

    public void setEhrSettingCheck(String ehrSettingCheck) {
        this.ehrSettingCheck = ehrSettingCheck;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventTotalDuration(String eventTotalDuration) {
        this.eventTotalDuration = eventTotalDuration;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setShareWithPatient(String shareWithPatient) {
        this.shareWithPatient = shareWithPatient;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
