/*
 * Holds account-level values from a profile reply: a default patient id, two verification values,
 * an organisation id with its nested settings, a payment mode and a user id. Gson fills the fields
 * by their snake_case keys and callers read them through getters; every accessor only reads or
 * assigns one field.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDataResponse {

    @SerializedName("default_patient_id")
    @Expose
    private Integer defaultPatientId;
    /**
     * An Integer, not a boolean, so it holds whatever whole number the server sends; a JSON true
     * or false here fails the parse, and an absent key leaves null, which must be checked before
     * unboxing. isPhoneNumberVerified follows the same rules.
     */
    @SerializedName("is_email_verified")
    @Expose
    private Integer isEmailVerified;
    @SerializedName("is_phone_no_verified")
    @Expose
    private Integer isPhoneNumberVerified;
    @SerializedName("org_id")
    @Expose
    private Integer orgId;
    /**
     * Gson builds this nested object from the JSON object under org_settings; it stays null when
     * that key is missing or null, so chained calls on getOrgSettings need a null check.
     */
    @SerializedName("org_settings")
    @Expose
    private OrgSettings orgSettings;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    /**
     * The id key is read into a Double, so 42 becomes 42.0. Use intValue or longValue before
     * comparing with Integer ids such as PrivateCircleResponse.getId, because Double.equals
     * returns false for an Integer even when the numbers match.
     */
    @SerializedName("id")
    @Expose
    private Double userId;

    /**
     * 
     * @return
     *     The defaultPatientId
     */
    public Integer getDefaultPatientId() {
        return defaultPatientId;
    }

    /**
     * 
     * @return
     *     The isEmailVerified
     */
    public Integer getIsEmailVerified() {
        return isEmailVerified;
    }

    /**
     * 
     * @return
     *     The isPhoneNumberVerified
     */
    public Integer getIsPhoneNumberVerified() {
        return isPhoneNumberVerified;
    }

    /**
     * 
     * @return
     *     The orgId
     */
    public Integer getOrgId() {
        return orgId;
    }

    /**
     * 
     * @return
     *     The orgSettings
     */
    public OrgSettings getOrgSettings() {
        return orgSettings;
    }

    /**
     * 
     * @return
     *     The paymentMode
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public Double getUserId() {
        return userId;
    }

    /**
     * 
     * @param defaultPatientId
     *     The default_patient_id
     */
    public void setDefaultPatientId(Integer defaultPatientId) {
        this.defaultPatientId = defaultPatientId;
    }

    /**
     * 
     * @param isEmailVerified
     *     The is_email_verified
     */
    public void setIsEmailVerified(Integer isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    /**
     * 
     * @param isPhoneNumberVerified
     *     The is_phone_no_verified
     */
    public void setIsPhoneNumberVerified(Integer isPhoneNumberVerified) {
        this.isPhoneNumberVerified = isPhoneNumberVerified;
    }

    /**
     * 
     * @param orgId
     *     The org_id
     */
    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    /**
     * 
     * @param orgSettings
     *     The org_settings
     */
    public void setOrgSettings(OrgSettings orgSettings) {
        this.orgSettings = orgSettings;
    }

    /**
     * 
     * @param paymentMode
     *     The payment_mode
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * 
     * @param userId
     *     The id
     */
    public void setUserId(Double userId) {
        this.userId = userId;
    }

}
