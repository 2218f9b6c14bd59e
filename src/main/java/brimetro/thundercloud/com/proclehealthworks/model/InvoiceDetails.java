/*
 * Holds the full detail record of one invoice as Gson reads it, with every field bound to a
 * snake_case JSON key and read back through a getter. There are no setters, so values come only
 * from deserialization. Numeric fields use boxed Integer, so a key that is absent or null leaves
 * null rather than 0. Fields typed Object take whatever JSON value arrives. getAddress is the one
 * method that derives a value, joining the hospital location fields into one line.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceDetails implements Serializable {

    /**
     * This and the other Integer fields stay null when the JSON lacks the key, so unboxing one
     * into an int then throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("invoice_number")
    @Expose
    private String invoiceNumber;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;
    @SerializedName("patient_id")
    @Expose
    private String patientId;
    @SerializedName("doctor_id")
    @Expose
    private String doctorId;
    @SerializedName("organization_id")
    @Expose
    private Integer organizationId;
    @SerializedName("hospital_id")
    @Expose
    private Integer hospitalId;
    @SerializedName("transaction_type")
    @Expose
    private String transactionType;
    /**
     * The call charge is text while amount and the fee fields are Integer, so comparing them needs
     * parsing first.
     */
    @SerializedName("call_charge")
    @Expose
    private String callCharge;
    /**
     * Declared as Object, so Gson fills it with a String, Double, Boolean, map or list depending
     * on the JSON value, or with null. The same holds for brand, tags, billingChargeCode,
     * hospAddress and hospZipCode.
     */
    @SerializedName("call_start_time")
    @Expose
    private Object callStartTime;
    @SerializedName("event_total_duration")
    @Expose
    private String eventTotalDuration;
    /**
     * Read by Gson as Integer, so a JSON number with a fraction such as 1.5 makes parsing fail;
     * the same applies to the other Integer fields.
     */
    @SerializedName("processing_fee")
    @Expose
    private Integer processingFee;
    @SerializedName("stripe_processing_fee")
    @Expose
    private Integer stripeProcessingFee;
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("last_digit")
    @Expose
    private String lastDigit;
    @SerializedName("brand")
    @Expose
    private Object brand;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("patient_name")
    @Expose
    private String patientName;
    @SerializedName("doctor_name")
    @Expose
    private String doctorName;
    @SerializedName("event_id")
    @Expose
    private Integer eventId;
    @SerializedName("event_type")
    @Expose
    private String eventType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tags")
    @Expose
    private Object tags;
    @SerializedName("org_id")
    @Expose
    private Integer orgId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("modified_user_id")
    @Expose
    private Integer modifiedUserId;
    @SerializedName("created_user_id")
    @Expose
    private Integer createdUserId;
    /**
     * The event start and end times are kept as raw strings, and nothing in this class parses them
     * as dates.
     */
    @SerializedName("event_start_dt_tm")
    @Expose
    private String eventStartDtTm;
    @SerializedName("event_end_dt_tm")
    @Expose
    private String eventEndDtTm;
    @SerializedName("org_name")
    @Expose
    private String orgName;
    @SerializedName("telemedicine_details_id")
    @Expose
    private Integer telemedicineDetailsId;
    /**
     * Here deleteFlag and activeFlag are Integer, not boolean as in GroupCircleDetails, so callers
     * compare numbers and must allow for null.
     */
    @SerializedName("delete_flag")
    @Expose
    private Integer deleteFlag;
    @SerializedName("active_flag")
    @Expose
    private Integer activeFlag;
    @SerializedName("amount_to_brimetro")
    @Expose
    private Integer amountToBrimetro;
    @SerializedName("ehr_setting")
    @Expose
    private String ehrSetting;
    @SerializedName("payment_id")
    @Expose
    private Integer paymentId;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("ehr_setting_check")
    @Expose
    private String ehrSettingCheck;
    @SerializedName("charges_call_check")
    @Expose
    private String chargesCallCheck;
    @SerializedName("account_for")
    @Expose
    private String accountFor;
    @SerializedName("share_with_patient")
    @Expose
    private String shareWithPatient;
    @SerializedName("transaction_amount")
    @Expose
    private Integer transactionAmount;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("billing_charge_code")
    @Expose
    private Object billingChargeCode;
    @SerializedName("hosp_name")
    @Expose
    private String hospName;
    /**
     * Because this is an Object, getAddress uses its toString text rather than a String value.
     */
    @SerializedName("hosp_address")
    @Expose
    private Object hospAddress;
    @SerializedName("hosp_city")
    @Expose
    private String hospCity;
    @SerializedName("hosp_state")
    @Expose
    private String hospState;
    @SerializedName("hosp_country")
    @Expose
    private String hospCountry;
    /**
     * Kept and returned by its getter, but getAddress leaves it out.
     */
    @SerializedName("hosp_zip_code")
    @Expose
    private Object hospZipCode;

    public Integer getId() {
        return id;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getDate() {
        return date;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getCallCharge() {
        return callCharge;
    }

    public Object getCallStartTime() {
        return callStartTime;
    }

    public String getEventTotalDuration() {
        return eventTotalDuration;
    }

    public Integer getProcessingFee() {
        return processingFee;
    }

    public Integer getStripeProcessingFee() {
        return stripeProcessingFee;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getLastDigit() {
        return lastDigit;
    }

    public Object getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getStatus() {
        return status;
    }

    public Object getTags() {
        return tags;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getModifiedUserId() {
        return modifiedUserId;
    }

    public Integer getCreatedUserId() {
        return createdUserId;
    }

    public String getEventStartDtTm() {
        return eventStartDtTm;
    }

    public String getEventEndDtTm() {
        return eventEndDtTm;
    }

    public String getOrgName() {
        return orgName;
    }

    public Integer getTelemedicineDetailsId() {
        return telemedicineDetailsId;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public Integer getActiveFlag() {
        return activeFlag;
    }

    public Integer getAmountToBrimetro() {
        return amountToBrimetro;
    }

    public String getEhrSetting() {
        return ehrSetting;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEhrSettingCheck() {
        return ehrSettingCheck;
    }

    public String getChargesCallCheck() {
        return chargesCallCheck;
    }

    public String getAccountFor() {
        return accountFor;
    }

    public String getShareWithPatient() {
        return shareWithPatient;
    }

    public Integer getTransactionAmount() {
        return transactionAmount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public Object getBillingChargeCode() {
        return billingChargeCode;
    }

    public String getHospName() {
        return hospName;
    }

    public Object getHospAddress() {
        return hospAddress;
    }

    public String getHospCity() {
        return hospCity;
    }

    public String getHospState() {
        return hospState;
    }

    public String getHospCountry() {
        return hospCountry;
    }

    public Object getHospZipCode() {
        return hospZipCode;
    }


    /**
     * Joins hospAddress, hospCity, hospState and hospCountry in that order, each followed by a
     * space and skipped when null or empty. Example: null, "Austin", "" and "US" give "Austin US",
     * while all four empty give "". The zip code is never part of the result.
     */
    public String getAddress() {
        StringBuilder addressBuilder = new StringBuilder();

        // hospAddress is an Object, so it is null-checked before toString and then tested for
        // empty text; TextUtils.isEmpty already treats null as empty for the String fields below.
        if (hospAddress!=null && !TextUtils.isEmpty(hospAddress.toString())) {
            addressBuilder.append(hospAddress.toString()).append(" ");
        }

        if (!TextUtils.isEmpty(hospCity)) {
            addressBuilder.append(hospCity).append(" ");
        }
        if (!TextUtils.isEmpty(hospState)) {
            addressBuilder.append(hospState).append(" ");
        }
        if (!TextUtils.isEmpty(hospCountry)) {
            addressBuilder.append(hospCountry).append(" ");
        }


        // trim removes the space appended after the last non-empty part.
        return addressBuilder.toString().trim();
    }

}
