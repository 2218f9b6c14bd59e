/*
 * Holds one decoded JSON object whose keys, going by their names, cover a person's name, contact,
 * address, insurance, medical history, device and account-flag values. Gson fills each field by
 * reflection, matching the snake_case key in its SerializedName, and the app then reads values
 * through the getters or replaces them through the setters. Every accessor reads or assigns a
 * single field with no check, conversion or side effect, so any parsing of dates or numeric text,
 * and any validation, is left to the caller. Boxed fields (Integer, Boolean, String) stay null
 * when their key is missing or null, while the five primitive booleans fall back to false.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateCircleResponse {

    /**
     * Typed as Integer even though the key reads like a yes/no flag, so a JSON true or false under
     * this key makes Gson fail the whole parse, and a fractional number such as 1.5 fails too.
     */
    @SerializedName("activation_email_send")
    @Expose
    private Integer activationEmailSend;
    /**
     * Primitive boolean: if active_flag is absent or null the field keeps its default false, so
     * false here cannot tell an explicit false from a missing key, unlike the Boolean fields such
     * as assignmentAuthorizationReleaseContent.
     */
    @SerializedName("active_flag")
    @Expose
    private boolean activeFlag;
    /**
     * Plain text. Street, city, state, country and zip arrive as separate keys, and a second group
     * with the medical_claims_ prefix holds another address, so code that shows or edits one
     * address must read and write the matching group.
     */
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Gson reads this with int rules: a whole number such as 12 or 12.0 is stored as 12, while
     * 12.5 or anything beyond the int range fails the parse instead of being rounded or clipped.
     */
    @SerializedName("affiliation_id")
    @Expose
    private Integer affiliationId;
    @SerializedName("allergies")
    @Expose
    private String allergies;
    @SerializedName("areas_of_interest")
    @Expose
    private String areasOfInterest;
    /**
     * Boxed Boolean, so it has three states: null when the key is missing or null, plus true and
     * false. Keep the box when editing, because a primitive would turn "not sent" into false.
     */
    @SerializedName("assignment_authorization_release_content")
    @Expose
    private Boolean assignmentAuthorizationReleaseContent;
    @SerializedName("awards")
    @Expose
    private String awards;
    @SerializedName("aws_endpoint_arn")
    @Expose
    private String awsEndpointArn;
    /**
     * Kept as a String although named like an id, unlike affiliationId and hospitalId which are
     * Integer; if the server sends a JSON number here Gson still accepts it and stores its decimal
     * text, e.g. 1042 becomes "1042".
     */
    @SerializedName("billing_id")
    @Expose
    private String billingId;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Whole numbers only: Gson stores 20 or 20.0 as 20 but fails the parse on 20.5, so amounts
     * with cents cannot be held in this field. Null when the key is absent.
     */
    @SerializedName("copay_er")
    @Expose
    private Integer copayEr;
    /**
     * Parsed under the same whole-number rule as copayEr and, like it, left null when copay_office
     * is absent.
     */
    @SerializedName("copay_office")
    @Expose
    private Integer copayOffice;
    @SerializedName("copay_urgent_care")
    @Expose
    private Integer copayUrgentCare;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Timestamps are kept as the raw text the server sent; nothing here parses them, so sorting or
     * comparing createdAt against updatedAt needs an explicit date parser matched to the server's
     * format.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_user_id")
    @Expose
    private Integer createdUserId;
    @SerializedName("current_treatment")
    @Expose
    private String currentTreatment;
    /**
     * Stored unparsed like createdAt; age or format checks must parse it first.
     */
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("degree")
    @Expose
    private String degree;
    /**
     * Primitive like activeFlag, so an absent delete_flag reads as false; callers cannot detect
     * that the server left it out.
     */
    @SerializedName("delete_flag")
    @Expose
    private boolean deleteFlag;
    /**
     * Device token and device type are independent free-text fields; no code here requires them to
     * be set together or checks one against the other.
     */
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("drivers_license_copy_image")
    @Expose
    private String driversLicenseCopyImage;
    /**
     * No format check is applied; the text is stored exactly as received and returned unchanged by
     * getEmail.
     */
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Phone-style values here, in phoneNo and in insuranceCompanyContactNo are Strings, so
     * characters such as '+', spaces or '-' survive; a numeric JSON value instead becomes its
     * digits as text.
     */
    @SerializedName("emergency_no")
    @Expose
    private String emergencyNo;
    @SerializedName("family_history")
    @Expose
    private String familyHistory;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("health_plan")
    @Expose
    private String healthPlan;
    /**
     * Integer id parsed with the same int rules as affiliationId; null if hospital_id is missing.
     */
    @SerializedName("hospital_id")
    @Expose
    private Integer hospitalId;
    /**
     * The key id maps to an Integer here, whereas ProfileDataResponse maps its own id key to a
     * Double, so the same number taken from the two classes will not match through equals (Integer
     * 42 versus Double 42.0); compare via intValue when combining them.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Image fields here, in driversLicenseCopyImage and in profileImagePath hold text only;
     * setting or reading them does not load, check or download anything.
     */
    @SerializedName("insurance_card_image")
    @Expose
    private String insuranceCardImage;
    @SerializedName("insurance_company_contact_no")
    @Expose
    private String insuranceCompanyContactNo;
    @SerializedName("insurance_company_name")
    @Expose
    private String insuranceCompanyName;
    @SerializedName("insurance_group_id")
    @Expose
    private String insuranceGroupId;
    @SerializedName("insurance_member_id")
    @Expose
    private String insuranceMemberId;
    /**
     * Not validated as a URL; malformed text is stored and returned unchanged.
     */
    @SerializedName("insurance_provider_url")
    @Expose
    private String insuranceProviderUrl;
    /**
     * Gson sets this field by its SerializedName, not through the setIsBrimetroUser accessor, so the
     * getter and setter names do not affect parsing.
     */
    @SerializedName("is_brimetro_user")
    @Expose
    private boolean isBrimetroUser;
    /**
     * Primitive flag, false when absent; code that branches on it cannot tell a server that
     * omitted the key from one that sent false.
     */
    @SerializedName("is_reset_password")
    @Expose
    private boolean isResetPassword;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;
    @SerializedName("medical_claims_address")
    @Expose
    private String medicalClaimsAddress;
    @SerializedName("medical_claims_city")
    @Expose
    private String medicalClaimsCity;
    @SerializedName("medical_claims_country")
    @Expose
    private String medicalClaimsCountry;
    @SerializedName("medical_claims_state")
    @Expose
    private String medicalClaimsState;
    @SerializedName("medical_claims_zip_code")
    @Expose
    private String medicalClaimsZipCode;
    @SerializedName("medical_history")
    @Expose
    private String medicalHistory;
    @SerializedName("middle_name")
    @Expose
    private String middleName;
    /**
     * Pairs with createdUserId; both are boxed, so either may be null, and unboxing one into an
     * int without a null check throws NullPointerException.
     */
    @SerializedName("modified_user_id")
    @Expose
    private Integer modifiedUserId;
    /**
     * Both this field and tempPassword are plain Strings filled from the response and returned as
     * is; no code here transforms them.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("payer_id")
    @Expose
    private String payerId;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("practice")
    @Expose
    private String practice;
    @SerializedName("prefix")
    @Expose
    private String prefix;
    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;
    @SerializedName("profile_video_path")
    @Expose
    private String profileVideoPath;
    @SerializedName("registered_medical_id")
    @Expose
    private String registeredMedicalId;
    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("ssn")
    @Expose
    private String ssn;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Third primitive flag beside activeFlag and deleteFlag; the three are separate fields and
     * nothing in this class keeps them consistent with each other.
     */
    @SerializedName("status_flag")
    @Expose
    private boolean statusFlag;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("temp_password")
    @Expose
    private String tempPassword;
    /**
     * Boxed like assignmentAuthorizationReleaseContent, so null means the key was not sent; test
     * with Boolean.TRUE.equals(...) rather than unboxing to avoid a NullPointerException.
     */
    @SerializedName("terms_and_condition_flag")
    @Expose
    private Boolean termsAndConditionFlag;
    /**
     * Free text; nothing converts it into a time-zone object, so an unknown value only surfaces
     * when a caller tries to use it.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;
    /**
     * Raw text like createdAt; the class does not update it when a setter changes another field.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * A String, not a number: a JSON 7 arrives as "7", so arithmetic needs Integer.parseInt, which
     * throws on any non-numeric text the server may send.
     */
    @SerializedName("years_of_experience")
    @Expose
    private String yearsOfExperience;
    /**
     * Kept as text so values sent as strings keep every character, including leading zeros and
     * separators, which a numeric field would drop.
     */
    @SerializedName("zip_code")
    @Expose
    private String zipCode;

    /**
     * 
     * @return
     *     The activationEmailSend
     */
    public Integer getActivationEmailSend() {
        // Returns the boxed value; assigning it to an int unboxes it and throws
        // NullPointerException when the key was absent, so check for null first.
        return activationEmailSend;
    }

    /**
     * 
     * @return
     *     The activeFlag
     */
    public boolean getActiveFlag() {
        // Never null, since the field is primitive; a false result covers both an explicit false
        // and a missing key.
        return activeFlag;
    }

    /**
     * 
     * @return
     *     The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * 
     * @return
     *     The affiliationId
     */
    public Integer getAffiliationId() {
        return affiliationId;
    }

    /**
     * 
     * @return
     *     The allergies
     */
    public String getAllergies() {
        return allergies;
    }

    /**
     * 
     * @return
     *     The areasOfInterest
     */
    public String getAreasOfInterest() {
        return areasOfInterest;
    }

    /**
     * 
     * @return
     *     The assignmentAuthorizationReleaseContent
     */
    public Boolean getAssignmentAuthorizationReleaseContent() {
        // May return null; using the result directly in an if or with ! unboxes it and throws
        // NullPointerException when the key was not sent.
        return assignmentAuthorizationReleaseContent;
    }

    /**
     * 
     * @return
     *     The awards
     */
    public String getAwards() {
        return awards;
    }

    /**
     * 
     * @return
     *     The awsEndpointArn
     */
    public String getAwsEndpointArn() {
        return awsEndpointArn;
    }

    /**
     * 
     * @return
     *     The billingId
     */
    public String getBillingId() {
        return billingId;
    }

    /**
     * 
     * @return
     *     The city
     */
    public String getCity() {
        return city;
    }

    /**
     * 
     * @return
     *     The copayEr
     */
    public Integer getCopayEr() {
        // Null when copay_er was absent; treat null separately from 0, since returning 0 would
        // hide the missing value.
        return copayEr;
    }

    /**
     * 
     * @return
     *     The copayOffice
     */
    public Integer getCopayOffice() {
        return copayOffice;
    }

    /**
     * 
     * @return
     *     The copayUrgentCare
     */
    public Integer getCopayUrgentCare() {
        return copayUrgentCare;
    }

    /**
     * 
     * @return
     *     The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        // Returns the unparsed text; a string comparison between two timestamps only orders them
        // correctly if both use the same fixed-width format.
        return createdAt;
    }

    /**
     * 
     * @return
     *     The createdUserId
     */
    public Integer getCreatedUserId() {
        return createdUserId;
    }

    /**
     * 
     * @return
     *     The currentTreatment
     */
    public String getCurrentTreatment() {
        return currentTreatment;
    }

    /**
     * 
     * @return
     *     The dateOfBirth
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * 
     * @return
     *     The degree
     */
    public String getDegree() {
        return degree;
    }

    /**
     * 
     * @return
     *     The deleteFlag
     */
    public boolean getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * 
     * @return
     *     The deviceToken
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * 
     * @return
     *     The deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * 
     * @return
     *     The driversLicenseCopyImage
     */
    public String getDriversLicenseCopyImage() {
        return driversLicenseCopyImage;
    }

    /**
     * 
     * @return
     *     The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @return
     *     The emergencyNo
     */
    public String getEmergencyNo() {
        return emergencyNo;
    }

    /**
     * 
     * @return
     *     The familyHistory
     */
    public String getFamilyHistory() {
        return familyHistory;
    }

    /**
     * 
     * @return
     *     The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * 
     * @return
     *     The gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * 
     * @return
     *     The healthPlan
     */
    public String getHealthPlan() {
        return healthPlan;
    }

    /**
     * 
     * @return
     *     The hospitalId
     */
    public Integer getHospitalId() {
        return hospitalId;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        // Boxed Integer; compare ids with equals or intValue, because == between two Integer
        // objects compares references and can be false for equal values above 127.
        return id;
    }

    /**
     * 
     * @return
     *     The insuranceCardImage
     */
    public String getInsuranceCardImage() {
        return insuranceCardImage;
    }

    /**
     * 
     * @return
     *     The insuranceCompanyContactNo
     */
    public String getInsuranceCompanyContactNo() {
        return insuranceCompanyContactNo;
    }

    /**
     * 
     * @return
     *     The insuranceCompanyName
     */
    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    /**
     * 
     * @return
     *     The insuranceGroupId
     */
    public String getInsuranceGroupId() {
        return insuranceGroupId;
    }

    /**
     * 
     * @return
     *     The insuranceMemberId
     */
    public String getInsuranceMemberId() {
        return insuranceMemberId;
    }

    /**
     * 
     * @return
     *     The insuranceProviderUrl
     */
    public String getInsuranceProviderUrl() {
        return insuranceProviderUrl;
    }

    /**
     * 
     * @return
     *     The isBrimetroUser
     */
    public boolean getIsBrimetroUser() {
        return isBrimetroUser;
    }

    /**
     * 
     * @return
     *     The isResetPassword
     */
    public boolean getIsResetPassword() {
        return isResetPassword;
    }

    /**
     * 
     * @return
     *     The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * 
     * @return
     *     The maritalStatus
     */
    public String getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * 
     * @return
     *     The medicalClaimsAddress
     */
    public String getMedicalClaimsAddress() {
        return medicalClaimsAddress;
    }

    /**
     * 
     * @return
     *     The medicalClaimsCity
     */
    public String getMedicalClaimsCity() {
        return medicalClaimsCity;
    }

    /**
     * 
     * @return
     *     The medicalClaimsCountry
     */
    public String getMedicalClaimsCountry() {
        return medicalClaimsCountry;
    }

    /**
     * 
     * @return
     *     The medicalClaimsState
     */
    public String getMedicalClaimsState() {
        return medicalClaimsState;
    }

    /**
     * 
     * @return
     *     The medicalClaimsZipCode
     */
    public String getMedicalClaimsZipCode() {
        return medicalClaimsZipCode;
    }

    /**
     * 
     * @return
     *     The medicalHistory
     */
    public String getMedicalHistory() {
        return medicalHistory;
    }

    /**
     * 
     * @return
     *     The middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * 
     * @return
     *     The modifiedUserId
     */
    public Integer getModifiedUserId() {
        return modifiedUserId;
    }

    /**
     * 
     * @return
     *     The password
     */
    public String getPassword() {
        return password;
    }

    /**
     * 
     * @return
     *     The payerId
     */
    public String getPayerId() {
        return payerId;
    }

    /**
     * 
     * @return
     *     The phoneNo
     */
    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * 
     * @return
     *     The pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * 
     * @return
     *     The practice
     */
    public String getPractice() {
        return practice;
    }

    /**
     * 
     * @return
     *     The prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * 
     * @return
     *     The profileImagePath
     */
    public String getProfileImagePath() {
        return profileImagePath;
    }

    /**
     * 
     * @return
     *     The profileVideoPath
     */
    public String getProfileVideoPath() {
        return profileVideoPath;
    }

    /**
     * 
     * @return
     *     The registeredMedicalId
     */
    public String getRegisteredMedicalId() {
        return registeredMedicalId;
    }

    /**
     * 
     * @return
     *     The speciality
     */
    public String getSpeciality() {
        return speciality;
    }

    /**
     * 
     * @return
     *     The ssn
     */
    public String getSsn() {
        return ssn;
    }

    /**
     * 
     * @return
     *     The state
     */
    public String getState() {
        return state;
    }

    /**
     * 
     * @return
     *     The statusFlag
     */
    public boolean getStatusFlag() {
        return statusFlag;
    }

    /**
     * 
     * @return
     *     The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * 
     * @return
     *     The tempPassword
     */
    public String getTempPassword() {
        return tempPassword;
    }

    /**
     * 
     * @return
     *     The termsAndConditionFlag
     */
    public Boolean getTermsAndConditionFlag() {
        // Same null risk as getAssignmentAuthorizationReleaseContent: the three possible results
        // are null, TRUE and FALSE.
        return termsAndConditionFlag;
    }

    /**
     * 
     * @return
     *     The timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @return
     *     The yearsOfExperience
     */
    public String getYearsOfExperience() {
        // Returns text; a caller needing a number must parse it and handle failure.
        return yearsOfExperience;
    }

    /**
     * 
     * @return
     *     The zipCode
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * 
     * @param activationEmailSend
     *     The activation_email_send
     */
    public void setActivationEmailSend(Integer activationEmailSend) {
        // Changes only this object; the new value is sent anywhere only if the object is
        // serialized again, when Gson writes it under activation_email_send.
        this.activationEmailSend = activationEmailSend;
    }

    /**
     * 
     * @param activeFlag
     *     The active_flag
     */
    public void setActiveFlag(boolean activeFlag) {
        // Accepts only true or false, so this setter cannot put the field back into an unknown
        // state.
        this.activeFlag = activeFlag;
    }

    /**
     * 
     * @param address
     *     The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 
     * @param affiliationId
     *     The affiliation_id
     */
    public void setAffiliationId(Integer affiliationId) {
        this.affiliationId = affiliationId;
    }

    /**
     * 
     * @param allergies
     *     The allergies
     */
    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    /**
     * 
     * @param areasOfInterest
     *     The areas_of_interest
     */
    public void setAreasOfInterest(String areasOfInterest) {
        this.areasOfInterest = areasOfInterest;
    }

    /**
     * 
     * @param assignmentAuthorizationReleaseContent
     *     The assignment_authorization_release_content
     */
    public void setAssignmentAuthorizationReleaseContent(Boolean assignmentAuthorizationReleaseContent) {
        // Accepts null, which returns the field to the not-sent state; Gson's default writer then
        // omits the key when serializing.
        this.assignmentAuthorizationReleaseContent = assignmentAuthorizationReleaseContent;
    }

    /**
     * 
     * @param awards
     *     The awards
     */
    public void setAwards(String awards) {
        this.awards = awards;
    }

    /**
     * 
     * @param awsEndpointArn
     *     The aws_endpoint_arn
     */
    public void setAwsEndpointArn(String awsEndpointArn) {
        this.awsEndpointArn = awsEndpointArn;
    }

    /**
     * 
     * @param billingId
     *     The billing_id
     */
    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    /**
     * 
     * @param city
     *     The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 
     * @param copayEr
     *     The copay_er
     */
    public void setCopayEr(Integer copayEr) {
        this.copayEr = copayEr;
    }

    /**
     * 
     * @param copayOffice
     *     The copay_office
     */
    public void setCopayOffice(Integer copayOffice) {
        this.copayOffice = copayOffice;
    }

    /**
     * 
     * @param copayUrgentCare
     *     The copay_urgent_care
     */
    public void setCopayUrgentCare(Integer copayUrgentCare) {
        this.copayUrgentCare = copayUrgentCare;
    }

    /**
     * 
     * @param country
     *     The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @param createdUserId
     *     The created_user_id
     */
    public void setCreatedUserId(Integer createdUserId) {
        this.createdUserId = createdUserId;
    }

    /**
     * 
     * @param currentTreatment
     *     The current_treatment
     */
    public void setCurrentTreatment(String currentTreatment) {
        this.currentTreatment = currentTreatment;
    }

    /**
     * 
     * @param dateOfBirth
     *     The date_of_birth
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * 
     * @param degree
     *     The degree
     */
    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * 
     * @param deleteFlag
     *     The delete_flag
     */
    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * 
     * @param deviceToken
     *     The device_token
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * 
     * @param deviceType
     *     The device_type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 
     * @param driversLicenseCopyImage
     *     The drivers_license_copy_image
     */
    public void setDriversLicenseCopyImage(String driversLicenseCopyImage) {
        this.driversLicenseCopyImage = driversLicenseCopyImage;
    }

    /**
     * 
     * @param email
     *     The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 
     * @param emergencyNo
     *     The emergency_no
     */
    public void setEmergencyNo(String emergencyNo) {
        this.emergencyNo = emergencyNo;
    }

    /**
     * 
     * @param familyHistory
     *     The family_history
     */
    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    /**
     * 
     * @param firstName
     *     The first_name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * 
     * @param gender
     *     The gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 
     * @param healthPlan
     *     The health_plan
     */
    public void setHealthPlan(String healthPlan) {
        this.healthPlan = healthPlan;
    }

    /**
     * 
     * @param hospitalId
     *     The hospital_id
     */
    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        // No check for null or for clashing with another record's id; the value is assigned as
        // given.
        this.id = id;
    }

    /**
     * 
     * @param insuranceCardImage
     *     The insurance_card_image
     */
    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }

    /**
     * 
     * @param insuranceCompanyContactNo
     *     The insurance_company_contact_no
     */
    public void setInsuranceCompanyContactNo(String insuranceCompanyContactNo) {
        this.insuranceCompanyContactNo = insuranceCompanyContactNo;
    }

    /**
     * 
     * @param insuranceCompanyName
     *     The insurance_company_name
     */
    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    /**
     * 
     * @param insuranceGroupId
     *     The insurance_group_id
     */
    public void setInsuranceGroupId(String insuranceGroupId) {
        this.insuranceGroupId = insuranceGroupId;
    }

    /**
     * 
     * @param insuranceMemberId
     *     The insurance_member_id
     */
    public void setInsuranceMemberId(String insuranceMemberId) {
        this.insuranceMemberId = insuranceMemberId;
    }

    /**
     * 
     * @param insuranceProviderUrl
     *     The insurance_provider_url
     */
    public void setInsuranceProviderUrl(String insuranceProviderUrl) {
        this.insuranceProviderUrl = insuranceProviderUrl;
    }

    /**
     * 
     * @param isBrimetroUser
     *     The is_brimetro_user
     */
    public void setIsBrimetroUser(boolean isBrimetroUser) {
        this.isBrimetroUser = isBrimetroUser;
    }

    /**
     * 
     * @param isResetPassword
     *     The is_reset_password
     */
    public void setIsResetPassword(boolean isResetPassword) {
        this.isResetPassword = isResetPassword;
    }

    /**
     * 
     * @param lastName
     *     The last_name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * 
     * @param maritalStatus
     *     The marital_status
     */
    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /**
     * 
     * @param medicalClaimsAddress
     *     The medical_claims_address
     */
    public void setMedicalClaimsAddress(String medicalClaimsAddress) {
        this.medicalClaimsAddress = medicalClaimsAddress;
    }

    /**
     * 
     * @param medicalClaimsCity
     *     The medical_claims_city
     */
    public void setMedicalClaimsCity(String medicalClaimsCity) {
        this.medicalClaimsCity = medicalClaimsCity;
    }

    /**
     * 
     * @param medicalClaimsCountry
     *     The medical_claims_country
     */
    public void setMedicalClaimsCountry(String medicalClaimsCountry) {
        this.medicalClaimsCountry = medicalClaimsCountry;
    }

    /**
     * 
     * @param medicalClaimsState
     *     The medical_claims_state
     */
    public void setMedicalClaimsState(String medicalClaimsState) {
        this.medicalClaimsState = medicalClaimsState;
    }

    /**
     * 
     * @param medicalClaimsZipCode
     *     The medical_claims_zip_code
     */
    public void setMedicalClaimsZipCode(String medicalClaimsZipCode) {
        this.medicalClaimsZipCode = medicalClaimsZipCode;
    }

    /**
     * 
     * @param medicalHistory
     *     The medical_history
     */
    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    /**
     * 
     * @param middleName
     *     The middle_name
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * 
     * @param modifiedUserId
     *     The modified_user_id
     */
    public void setModifiedUserId(Integer modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    /**
     * 
     * @param password
     *     The password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 
     * @param payerId
     *     The payer_id
     */
    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    /**
     * 
     * @param phoneNo
     *     The phone_no
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * 
     * @param pid
     *     The pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 
     * @param practice
     *     The practice
     */
    public void setPractice(String practice) {
        this.practice = practice;
    }

    /**
     * 
     * @param prefix
     *     The prefix
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * 
     * @param profileImagePath
     *     The profile_image_path
     */
    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    /**
     * 
     * @param profileVideoPath
     *     The profile_video_path
     */
    public void setProfileVideoPath(String profileVideoPath) {
        this.profileVideoPath = profileVideoPath;
    }

    /**
     * 
     * @param registeredMedicalId
     *     The registered_medical_id
     */
    public void setRegisteredMedicalId(String registeredMedicalId) {
        this.registeredMedicalId = registeredMedicalId;
    }

    /**
     * 
     * @param speciality
     *     The speciality
     */
    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    /**
     * 
     * @param ssn
     *     The ssn
     */
    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    /**
     * 
     * @param state
     *     The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * 
     * @param statusFlag
     *     The status_flag
     */
    public void setStatusFlag(boolean statusFlag) {
        this.statusFlag = statusFlag;
    }

    /**
     * 
     * @param summary
     *     The summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 
     * @param tempPassword
     *     The temp_password
     */
    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

    /**
     * 
     * @param termsAndConditionFlag
     *     The terms_and_condition_flag
     */
    public void setTermsAndConditionFlag(Boolean termsAndConditionFlag) {
        // Accepts null, true or false with no further check.
        this.termsAndConditionFlag = termsAndConditionFlag;
    }

    /**
     * 
     * @param timezone
     *     The timezone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @param yearsOfExperience
     *     The years_of_experience
     */
    public void setYearsOfExperience(String yearsOfExperience) {
        // Takes any text; nothing verifies that it is numeric, so later parsing must still handle
        // bad input.
        this.yearsOfExperience = yearsOfExperience;
    }

    /**
     * 
     * @param zipCode
     *     The zip_code
     */
    public void setZipCode(String zipCode) {
        // No format or length check; the text is stored as given.
        this.zipCode = zipCode;
    }

}
