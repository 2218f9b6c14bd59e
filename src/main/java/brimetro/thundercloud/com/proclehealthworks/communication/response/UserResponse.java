/*
 * Holds one user record as parsed from a JSON object, binding each field to the snake_case key
 * named in its @SerializedName. @Expose keeps each field in play when Gson is built to include
 * only annotated fields. Gson creates instances through the implicit no-argument constructor and
 * fills the fields by reflection rather than through the setters. A key missing from the JSON
 * therefore leaves its field at the Java default: null for String, Integer and Boolean, and false
 * for boolean. The getters and setters only read and write the matching field, with no checks or
 * conversion, so callers get values exactly as the server sent them, such as dates kept as text.
 * The same annotations govern the reverse direction: with Gson's default settings, serializing an
 * instance writes every non-null field under the same keys.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {
    /**
     * Stored as an Integer rather than a Boolean, so the value is whatever number the server sends
     * and no true/false mapping happens here. A JSON true or false under this key makes Gson's
     * parsing fail, and a missing key leaves null.
     */
    @SerializedName("activation_email_send")
    @Expose
    private Integer activationEmailSend;
    /**
     * A primitive boolean, so a missing key leaves false, and a caller cannot tell an absent flag
     * from a false one, unlike the Boolean fields below that stay null. Gson's boolean reading
     * accepts true, false or the strings "true" and "false"; a number such as 1 makes parsing
     * fail.
     */
    @SerializedName("active_flag")
    @Expose
    private boolean activeFlag;
    @SerializedName("address")
    @Expose
    private String address;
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
     * Boxed Boolean, so it has three states: true, false, or null when the key is missing or JSON
     * null. Unboxing it directly into a boolean throws NullPointerException in the null case.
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
    @SerializedName("billing_id")
    @Expose
    private String billingId;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The copay fields are Integer, so only whole numbers parse: a JSON value of 25 gives 25,
     * while 25.5 makes Gson's parsing fail, and an absent key gives null.
     */
    @SerializedName("copay_er")
    @Expose
    private Integer copayEr;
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
     * Timestamps are kept as the raw text the server sends, with no parsing or time zone handling
     * here. Ordering two values by this field compares strings, which matches time order only if
     * every value uses one fixed-width format.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The created and modified user ids are boxed Integers, so they stay null rather than 0 when
     * absent, and a JSON value beyond the int range makes parsing fail.
     */
    @SerializedName("created_user_id")
    @Expose
    private Integer createdUserId;
    @SerializedName("current_treatment")
    @Expose
    private String currentTreatment;
    /**
     * Also held as plain text, so any date arithmetic or formatting has to parse it first, using
     * whatever format the server sends.
     */
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("degree")
    @Expose
    private String degree;
    /**
     * Primitive like activeFlag: a missing key reads as false, never null.
     */
    @SerializedName("delete_flag")
    @Expose
    private boolean deleteFlag;
    /**
     * The annotation order is swapped relative to the other fields, but Java attaches both
     * annotations to this field regardless of order, so binding is the same.
     */
    @Expose
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("drivers_license_copy_image")
    @Expose
    private String driversLicenseCopyImage;
    @SerializedName("email")
    @Expose
    private String email;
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
    @SerializedName("hospital_id")
    @Expose
    private Integer hospitalId;
    /**
     * Boxed, so it is null until parsing or setId fills it; callers that unbox it into an int must
     * handle the null case first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Holds only the text the server sends under this key; nothing in this class loads or
     * validates it.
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
    @SerializedName("insurance_provider_url")
    @Expose
    private String insuranceProviderUrl;
    /**
     * Gson binds by field name, not by accessor name, so the getIsBrimetroUser/setIsBrimetroUser names
     * below have no effect on the JSON key.
     */
    @SerializedName("is_brimetro_user")
    @Expose
    private boolean isBrimetroUser;
    /**
     * Primitive, so a response without this key leaves it false rather than null.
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
    @SerializedName("modified_user_id")
    @Expose
    private Integer modifiedUserId;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("payer_id")
    @Expose
    private String payerId;
    /**
     * Kept as a String, so leading zeros and characters such as + or - survive; a JSON number here
     * is still accepted by Gson and stored as its text.
     */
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
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("temp_password")
    @Expose
    private String tempPassword;
    /**
     * Boxed like assignmentAuthorizationReleaseContent, so null means the key was missing or JSON
     * null, which is distinct from an explicit false.
     */
    @SerializedName("terms_and_condition_flag")
    @Expose
    private Boolean termsAndConditionFlag;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Stored as text: Gson turns a JSON number into its string form, so 5 arrives as "5", and
     * numeric use needs a parse first.
     */
    @SerializedName("years_of_experience")
    @Expose
    private String yearsOfExperience;
    /**
     * Text rather than a number, so a value such as "02134" keeps its leading zero.
     */
    @SerializedName("zip_code")
    @Expose
    private String zipCode;

    public Integer getActivationEmailSend() {
        return activationEmailSend;
    }

    /**
     * Returns the primitive, so the result is never null; false covers both an explicit false and
     * a missing key.
     */
    public boolean getActiveFlag() {
        return activeFlag;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAffiliationId() {
        return affiliationId;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getAreasOfInterest() {
        return areasOfInterest;
    }

    /**
     * May return null when the response lacked the key, so guard before using it in a boolean
     * condition.
     */
    public Boolean getAssignmentAuthorizationReleaseContent() {
        return assignmentAuthorizationReleaseContent;
    }

    public String getAwards() {
        return awards;
    }

    public String getAwsEndpointArn() {
        return awsEndpointArn;
    }

    public String getBillingId() {
        return billingId;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the boxed value, which is null when the key was absent; assigning it straight to an
     * int unboxes it and throws NullPointerException in that case.
     */
    public Integer getCopayEr() {
        return copayEr;
    }

    public Integer getCopayOffice() {
        return copayOffice;
    }

    public Integer getCopayUrgentCare() {
        return copayUrgentCare;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatedUserId() {
        return createdUserId;
    }

    public String getCurrentTreatment() {
        return currentTreatment;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDegree() {
        return degree;
    }

    public boolean getDeleteFlag() {
        return deleteFlag;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDriversLicenseCopyImage() {
        return driversLicenseCopyImage;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyNo() {
        return emergencyNo;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getHealthPlan() {
        return healthPlan;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public Integer getId() {
        return id;
    }

    public String getInsuranceCardImage() {
        return insuranceCardImage;
    }

    public String getInsuranceCompanyContactNo() {
        return insuranceCompanyContactNo;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public String getInsuranceGroupId() {
        return insuranceGroupId;
    }

    public String getInsuranceMemberId() {
        return insuranceMemberId;
    }

    public String getInsuranceProviderUrl() {
        return insuranceProviderUrl;
    }

    public boolean getIsBrimetroUser() {
        return isBrimetroUser;
    }

    public boolean getIsResetPassword() {
        return isResetPassword;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMedicalClaimsAddress() {
        return medicalClaimsAddress;
    }

    public String getMedicalClaimsCity() {
        return medicalClaimsCity;
    }

    public String getMedicalClaimsCountry() {
        return medicalClaimsCountry;
    }

    public String getMedicalClaimsState() {
        return medicalClaimsState;
    }

    public String getMedicalClaimsZipCode() {
        return medicalClaimsZipCode;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public String getMiddleName() {
        return middleName;
    }

    public Integer getModifiedUserId() {
        return modifiedUserId;
    }

    public String getPassword() {
        return password;
    }

    public String getPayerId() {
        return payerId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPid() {
        return pid;
    }

    public String getPractice() {
        return practice;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getProfileVideoPath() {
        return profileVideoPath;
    }

    public String getRegisteredMedicalId() {
        return registeredMedicalId;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getSsn() {
        return ssn;
    }

    public String getState() {
        return state;
    }

    public String getSummary() {
        return summary;
    }

    public String getTempPassword() {
        return tempPassword;
    }

    /**
     * Can return null as well as true or false, so a check like if (getTermsAndConditionFlag())
     * throws when the key was missing.
     */
    public Boolean getTermsAndConditionFlag() {
        return termsAndConditionFlag;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getYearsOfExperience() {
        return yearsOfExperience;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Setters store the argument as given, with no validation. Passing null is accepted and, with
     * Gson's default settings, drops this key from any JSON later written from the object.
     */
    public void setActivationEmailSend(Integer activationEmailSend) {
        this.activationEmailSend = activationEmailSend;
    }

    /**
     * Takes a primitive, so this flag cannot be set back to an unknown state; false is the closest
     * there is.
     */
    public void setActiveFlag(boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAffiliationId(Integer affiliationId) {
        this.affiliationId = affiliationId;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public void setAreasOfInterest(String areasOfInterest) {
        this.areasOfInterest = areasOfInterest;
    }

    public void setAssignmentAuthorizationReleaseContent(Boolean assignmentAuthorizationReleaseContent) {
        this.assignmentAuthorizationReleaseContent = assignmentAuthorizationReleaseContent;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public void setAwsEndpointArn(String awsEndpointArn) {
        this.awsEndpointArn = awsEndpointArn;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCopayEr(Integer copayEr) {
        this.copayEr = copayEr;
    }

    public void setCopayOffice(Integer copayOffice) {
        this.copayOffice = copayOffice;
    }

    public void setCopayUrgentCare(Integer copayUrgentCare) {
        this.copayUrgentCare = copayUrgentCare;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUserId(Integer createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setCurrentTreatment(String currentTreatment) {
        this.currentTreatment = currentTreatment;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDriversLicenseCopyImage(String driversLicenseCopyImage) {
        this.driversLicenseCopyImage = driversLicenseCopyImage;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyNo(String emergencyNo) {
        this.emergencyNo = emergencyNo;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHealthPlan(String healthPlan) {
        this.healthPlan = healthPlan;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * Replaces the identifier outright; no other field in the object depends on it, so nothing
     * else changes.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }

    public void setInsuranceCompanyContactNo(String insuranceCompanyContactNo) {
        this.insuranceCompanyContactNo = insuranceCompanyContactNo;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public void setInsuranceGroupId(String insuranceGroupId) {
        this.insuranceGroupId = insuranceGroupId;
    }

    public void setInsuranceMemberId(String insuranceMemberId) {
        this.insuranceMemberId = insuranceMemberId;
    }

    public void setInsuranceProviderUrl(String insuranceProviderUrl) {
        this.insuranceProviderUrl = insuranceProviderUrl;
    }

    public void setIsBrimetroUser(boolean isBrimetroUser) {
        this.isBrimetroUser = isBrimetroUser;
    }

    /**
     * Changes only this object's copy; nothing in this class sends the change back to the server.
     */
    public void setIsResetPassword(boolean isResetPassword) {
        this.isResetPassword = isResetPassword;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMedicalClaimsAddress(String medicalClaimsAddress) {
        this.medicalClaimsAddress = medicalClaimsAddress;
    }

    public void setMedicalClaimsCity(String medicalClaimsCity) {
        this.medicalClaimsCity = medicalClaimsCity;
    }

    public void setMedicalClaimsCountry(String medicalClaimsCountry) {
        this.medicalClaimsCountry = medicalClaimsCountry;
    }

    public void setMedicalClaimsState(String medicalClaimsState) {
        this.medicalClaimsState = medicalClaimsState;
    }

    public void setMedicalClaimsZipCode(String medicalClaimsZipCode) {
        this.medicalClaimsZipCode = medicalClaimsZipCode;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setModifiedUserId(Integer modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPractice(String practice) {
        this.practice = practice;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    public void setProfileVideoPath(String profileVideoPath) {
        this.profileVideoPath = profileVideoPath;
    }

    public void setRegisteredMedicalId(String registeredMedicalId) {
        this.registeredMedicalId = registeredMedicalId;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

    /**
     * Accepts null, which restores the not-provided state that the primitive flags cannot express.
     */
    public void setTermsAndConditionFlag(Boolean termsAndConditionFlag) {
        this.termsAndConditionFlag = termsAndConditionFlag;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setYearsOfExperience(String yearsOfExperience) {
        this.yearsOfExperience = yearsOfExperience;
    }

    /**
     * Performs no trimming or format check, so " 02134 " is stored with its spaces and written
     * back the same way.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }}
