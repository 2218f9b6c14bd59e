/*
 * Carries one user profile as Gson reads it from the data object of an UpdateProfileResponse, each
 * private field bound to a JSON key by its @SerializedName, mostly snake_case but with some
 * camelCase keys such as userFeedbacks and userSpecialities. Gson fills the fields by reflection
 * after the implicit no-argument constructor runs, so the setters and getters take no part in
 * parsing and only serve code that reads or edits the object later. The accessors store and return
 * values as they are, with no checks, copies or derived values, and need no call order. Absent
 * keys leave reference and boxed fields null, int fields 0 and boolean fields false.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

public class UpdateProfile {

    /**
     * The id is held as a String, and Gson's String adapter also accepts number and boolean
     * tokens, so a JSON id of 42 is read as "42" rather than failing.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("prefix")
    @Expose
    private String prefix;
    /**
     * Name parts come from separate keys and nothing here joins them, so a missing middle_name
     * just leaves middleName null and any full name must be built by the caller.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("middle_name")
    @Expose
    private String middleName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("registered_medical_id")
    @Expose
    private String registeredMedicalId;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Timestamps stay as raw JSON text; no format is checked or parsed in this class, so any date
     * handling and its failures belong to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The explicit null equals Java's default, so a response without user_access leaves this null,
     * not an empty list; code that iterates it needs a null check first.
     */
    @SerializedName("user_access")
    @Expose
    private List<String> userAccessList = null;
    @SerializedName("zip_code")
    @Expose
    private String zipCode;
    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("allergies")
    @Expose
    private String allergies;
    /**
     * Gson reads the JSON object keys as strings and parses each into an Integer, so {"3": {...}}
     * becomes key 3; a key such as "a" makes parsing fail, and two keys that parse alike, such as
     * "3" and "03" with object values, fail as duplicates.
     */
    @SerializedName("circles")
    @Expose
    private Map<Integer, CircleResponse> circleResponseMap;
    /**
     * Integer here, while active_flag below is a boxed Boolean; a JSON true sent for
     * user_active_flag cannot be read as an int and makes the whole parse fail.
     */
    @SerializedName("user_active_flag")
    @Expose
    private Integer userActiveFlag;
    /**
     * Read from the camelCase key userFeedbacks; an empty JSON array gives an empty list, while an
     * absent or null key gives null.
     */
    @SerializedName("userFeedbacks")
    @Expose
    private List<UserFeedbacksResponse> userFeedbacksResponseList;
    @SerializedName("billing_id")
    @Expose
    private String billingId;
    @SerializedName("custom_url")
    @Expose
    private String customUrl;
    /**
     * The copay fields are primitive ints, so an absent key and an explicit 0 both read as 0, and
     * a fractional value such as 25.5 makes parsing fail.
     */
    @SerializedName("copay_er")
    @Expose
    private int copayEr;
    @SerializedName("copay_office")
    @Expose
    private int copayOffice;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("insurance_provider_url")
    @Expose
    private String insuranceProviderUrl;
    /**
     * Boxed Integer, so a missing total_feedbacks stays null and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("total_feedbacks")
    @Expose
    private Integer totalFeedbacks;
    /**
     * userAddedAffiliations and userAffiliations use the same element type but come from different
     * keys; nothing here merges them or keeps them in step.
     */
    @SerializedName("userAddedAffiliations")
    @Expose
    private List<UserAffiliationResponse> userAddedAffiliations;
    /**
     * A typed list from userAddedSpecialities, unlike userSpecialities further down, which is held
     * as a plain Object.
     */
    @SerializedName("userAddedSpecialities")
    @Expose
    private List<SpecialityModel> userAddedSpecialities;
    /**
     * Primitive boolean, so a response that omits terms_and_condition_flag cannot be told apart
     * from one that sends false.
     */
    @SerializedName("terms_and_condition_flag")
    @Expose
    private boolean termAndConditionFlag;
    @SerializedName("org_logo")
    @Expose
    private String orgLogo;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("current_treatment")
    @Expose
    private String currentTreatment;
    /**
     * The field's spelling differs from its JSON key; Gson matches by the annotation string, so
     * renaming the field keeps the binding while editing that string breaks it.
     */
    @SerializedName("assignment_authorization_release_content")
    @Expose
    private boolean assisgnmentAuthReleaseContent;
    @SerializedName("drivers_license_copy_image")
    @Expose
    private String driversLicenceCopyImage;
    @SerializedName("health_plan")
    @Expose
    private String healthPlan;
    @SerializedName("profile_video_path")
    @Expose
    private String profileVideoPath;
    /**
     * Boxed Boolean: null when absent or null in the JSON, so a condition such as if
     * (getActiveFlag()) throws NullPointerException in that case.
     */
    @SerializedName("active_flag")
    @Expose
    private Boolean activeFlag;
    @SerializedName("practice")
    @Expose
    private String practice;
    @SerializedName("modified_user_id")
    @Expose
    private String modifiedUserId;
    @SerializedName("hospital_id")
    @Expose
    private String hospitalId;
    @SerializedName("hospital_name")
    @Expose
    private String hospitalName;
    @SerializedName("affiliation_id")
    @Expose
    private String affiliationId;
    @SerializedName("affiliations")
    @Expose
    private String affiliations;
    @SerializedName("ssn")
    @Expose
    private String ssn;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("userAffiliations")
    @Expose
    private List<UserAffiliationResponse> userAffiliations;
    @SerializedName("delete_flag")
    @Expose
    private Boolean deleteFlag;
    @SerializedName("family_history")
    @Expose
    private String familyHistory;
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("aws_endpoint_arn")
    @Expose
    private String awsEndpointArn;
    @SerializedName("degree")
    @Expose
    private String degree;
    @SerializedName("organization")
    @Expose
    private String organization;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("areas_of_interest")
    @Expose
    private String areasOfInterest;
    /**
     * Kept as a String, so both 5 and "5" in the JSON read as "5"; any arithmetic needs the caller
     * to parse it.
     */
    @SerializedName("years_of_experience")
    @Expose
    private String yearsOfExperience;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("user_roles")
    @Expose
    private String userRoles;
    @SerializedName("temp_password")
    @Expose
    private String tempPassword;
    @SerializedName("org_id")
    @Expose
    private String orgId;
    @SerializedName("payer_id")
    @Expose
    private String payerId;
    @SerializedName("insurance_member_id")
    @Expose
    private String insuranceMemberId;
    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;
    /**
     * Boxed like activeFlag, with the same null case when is_brimetro_user is missing.
     */
    @SerializedName("is_brimetro_user")
    @Expose
    private Boolean isBrimetroUser;
    @SerializedName("created_user_id")
    @Expose
    private String createdUserId;
    @SerializedName("profile_video_thumb")
    @Expose
    private String profileVideoThumb;
    @SerializedName("awards")
    @Expose
    private String awards;
    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;
    /**
     * Double accepts integer and fractional JSON numbers alike, so a rating of 4 reads as 4.0 and
     * 4.5 as 4.5; null when absent.
     */
    @SerializedName("total_ratings")
    @Expose
    private Double totalRatings;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
    @SerializedName("is_reset_password")
    @Expose
    private Boolean isResetPassword;
    /**
     * Same int rules as the other copay fields: 0 when missing.
     */
    @SerializedName("copay_urgent_care")
    @Expose
    private int copayUrgentCare;
    @SerializedName("medical_history")
    @Expose
    private String medicalHistory;
    @SerializedName("user_role_ids")
    @Expose
    private String userRoleIds;
    /**
     * Declared as Object, so Gson builds untyped values: a JSON array becomes an ArrayList and
     * each object a LinkedTreeMap, with numbers as Double, so {"id": 7} yields 7.0, not 7.
     */
    @SerializedName("userSpecialities")
    @Expose
    private Object userSpecialities;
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
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    /**
     * A nested object parsed with its own type; stays null when role_details is missing.
     */
    @SerializedName("role_details")
    @Expose
    private RoleDetailsResponse roleDetailsResponse;
    /**
     * private_circles and group_circles are separate lists from the circles map above, each with
     * its own model type.
     */
    @SerializedName("private_circles")
    @Expose
    private List<PrivateCircle> privateCircles;
    @SerializedName("group_circles")
    @Expose
    private List<GroupCircle> groupCircles;
    @SerializedName("insurance_company_name")
    @Expose
    private String insuranceCompanyName;
    @SerializedName("insurance_company_contact_no")
    @Expose
    private String insuranceCompanyContactNo;
    @SerializedName("insurance_group_id")
    @Expose
    private String insuranceGroupId;
    @SerializedName("emergency_no")
    @Expose
    private String emergencyNo;
    /**
     * Bound to the short key terms, not to the field name.
     */
    @SerializedName("terms")
    @Expose
    private List<TermsResponse> termsResponse;
    /**
     * Boxed Integer, null when the key is missing.
     */
    @SerializedName("activation_email_send")
    @Expose
    private Integer activationEmailSend;
    @SerializedName("insurance_card_image")
    @Expose
    private String insuranceCardImage;


    /**
     * Each setter only assigns its argument: nothing is checked, and a list or map passed in is
     * kept as the same instance, so later changes by the caller show through here.
     */
    public void setActivationEmailSend(Integer activationEmailSend) {
        this.activationEmailSend = activationEmailSend;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAffiliationId(String affiliationId) {
        this.affiliationId = affiliationId;
    }

    public void setAffiliations(String affiliations) {
        this.affiliations = affiliations;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public void setAssisgnmentAuthReleaseContent(boolean assisgnmentAuthReleaseContent) {
        this.assisgnmentAuthReleaseContent = assisgnmentAuthReleaseContent;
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

    /**
     * The map is stored as given, and keys must be Integer for lookups through
     * getCircleResponseMap to find them.
     */
    public void setCircleResponseMap(Map<Integer, CircleResponse> circleResponseMap) {
        this.circleResponseMap = circleResponseMap;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Any int is accepted here, negative included; no range is enforced.
     */
    public void setCopayEr(int copayEr) {
        this.copayEr = copayEr;
    }

    public void setCopayOffice(int copayOffice) {
        this.copayOffice = copayOffice;
    }

    public void setCopayUrgentCare(int copayUrgentCare) {
        this.copayUrgentCare = copayUrgentCare;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setCurrentTreatment(String currentTreatment) {
        this.currentTreatment = currentTreatment;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDeleteFlag(Boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDriversLicenceCopyImage(String driversLicenceCopyImage) {
        this.driversLicenceCopyImage = driversLicenceCopyImage;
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

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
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

    public void setIsBrimetroUser(Boolean isBrimetroUser) {
        this.isBrimetroUser = isBrimetroUser;
    }

    public void setIsResetPassword(Boolean isResetPassword) {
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

    public void setModifiedUserId(String modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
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

    public void setProfileVideoThumb(String profileVideoThumb) {
        this.profileVideoThumb = profileVideoThumb;
    }

    public void setRegisteredMedicalId(String registeredMedicalId) {
        this.registeredMedicalId = registeredMedicalId;
    }

    public void setRoleDetailsResponse(RoleDetailsResponse roleDetailsResponse) {
        this.roleDetailsResponse = roleDetailsResponse;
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

    public void setTermAndConditionFlag(boolean termAndConditionFlag) {
        this.termAndConditionFlag = termAndConditionFlag;
    }

    public void setTermsResponse(List<TermsResponse> termsResponse) {
        this.termsResponse = termsResponse;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTotalFeedbacks(Integer totalFeedbacks) {
        this.totalFeedbacks = totalFeedbacks;
    }

    public void setTotalRatings(Double totalRatings) {
        this.totalRatings = totalRatings;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Passing null puts the field back in the same state as a response without user_access.
     */
    public void setUserAccessList(List<String> userAccessList) {
        this.userAccessList = userAccessList;
    }

    public void setUserActiveFlag(Integer userActiveFlag) {
        this.userActiveFlag = userActiveFlag;
    }

    public void setUserAddedAffiliations(List<UserAffiliationResponse> userAddedAffiliations) {
        this.userAddedAffiliations = userAddedAffiliations;
    }

    public void setUserAddedSpecialities(List<SpecialityModel> userAddedSpecialities) {
        this.userAddedSpecialities = userAddedSpecialities;
    }

    public void setUserAffiliations(List<UserAffiliationResponse> userAffiliations) {
        this.userAffiliations = userAffiliations;
    }

    public void setUserFeedbacksResponseList(List<UserFeedbacksResponse> userFeedbacksResponseList) {
        this.userFeedbacksResponseList = userFeedbacksResponseList;
    }

    public void setUserRoleIds(String userRoleIds) {
        this.userRoleIds = userRoleIds;
    }

    public void setUserRoles(String userRoles) {
        this.userRoles = userRoles;
    }

    /**
     * Takes any object, so after this call the field may hold a type other than the ArrayList or
     * LinkedTreeMap that Gson would produce; readers must check the runtime type.
     */
    public void setUserSpecialities(Object userSpecialities) {
        this.userSpecialities = userSpecialities;
    }

    public void setYearsOfExperience(String yearsOfExperience) {
        this.yearsOfExperience = yearsOfExperience;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Getters return the stored value directly; the boxed ones return null for keys that were
     * absent.
     */
    public Integer getActivationEmailSend() {
        return activationEmailSend;
    }

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public String getAddress() {
        return address;
    }

    public String getAffiliationId() {
        return affiliationId;
    }

    public String getAffiliations() {
        return affiliations;
    }

    public String getAllergies() {
        return allergies;
    }

    /**
     * Returns what Gson read from areas_of_interest, or null when that key was absent.
     */
    public String getAreasOfInterest() {
        return areasOfInterest;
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

    /**
     * The map is keyed by Integer, so get(3) finds an entry parsed from "3", while get("3")
     * compiles but always returns null.
     */
    public Map<Integer, CircleResponse> getCircleResponseMap() {
        return circleResponseMap;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns 0 both when copay_er was 0 and when it was missing.
     */
    public int getCopayEr() {
        return copayEr;
    }

    public int getCopayOffice() {
        return copayOffice;
    }

    public int getCopayUrgentCare() {
        return copayUrgentCare;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public String getCurrentTreatment() {
        return currentTreatment;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDegree() {
        return degree;
    }

    public Boolean getDeleteFlag() {
        return deleteFlag;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDriversLicenceCopyImage() {
        return driversLicenceCopyImage;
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

    /**
     * Gson assigns groupCircles directly by reflection, so this returns whatever group_circles
     * held, or null when the key was absent or null.
     */
    public List<GroupCircle> getGroupCircles() {
        return groupCircles;
    }

    public String getHealthPlan() {
        return healthPlan;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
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

    /**
     * Null when is_brimetro_user was missing, so compare with Boolean.TRUE.equals rather than
     * unboxing.
     */
    public Boolean getIsBrimetroUser() {
        return isBrimetroUser;
    }

    public Boolean getIsResetPassword() {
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

    public String getModifiedUserId() {
        return modifiedUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getOrganization() {
        return organization;
    }

    public String getPassword() {
        return password;
    }

    public String getPayerId() {
        return payerId;
    }

    public String getPaymentMode() {
        return paymentMode;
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

    /**
     * Like getGroupCircles, the value is whatever Gson put in from private_circles.
     */
    public List<PrivateCircle> getPrivateCircles() {
        return privateCircles;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getProfileVideoPath() {
        return profileVideoPath;
    }

    public String getProfileVideoThumb() {
        return profileVideoThumb;
    }

    public String getRegisteredMedicalId() {
        return registeredMedicalId;
    }

    public RoleDetailsResponse getRoleDetailsResponse() {
        return roleDetailsResponse;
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

    public List<TermsResponse> getTermsResponse() {
        return termsResponse;
    }

    public String getTimezone() {
        return timezone;
    }

    public Integer getTotalFeedbacks() {
        return totalFeedbacks;
    }

    /**
     * Returns null rather than 0.0 when total_ratings was missing.
     */
    public Double getTotalRatings() {
        return totalRatings;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the held list itself, so adding or removing items changes this object's state.
     */
    public List<String> getUserAccessList() {
        return userAccessList;
    }

    public Integer getUserActiveFlag() {
        return userActiveFlag;
    }

    public List<UserAffiliationResponse> getUserAddedAffiliations() {
        return userAddedAffiliations;
    }

    public List<SpecialityModel> getUserAddedSpecialities() {
        return userAddedSpecialities;
    }

    public List<UserAffiliationResponse> getUserAffiliations() {
        return userAffiliations;
    }

    public List<UserFeedbacksResponse> getUserFeedbacksResponseList() {
        return userFeedbacksResponseList;
    }

    public String getUserRoleIds() {
        return userRoleIds;
    }

    public String getUserRoles() {
        return userRoles;
    }

    /**
     * Callers must cast; after parsing a JSON array this is an ArrayList whose items are
     * LinkedTreeMap instances, not typed models.
     */
    public Object getUserSpecialities() {
        return userSpecialities;
    }

    public String getYearsOfExperience() {
        return yearsOfExperience;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Boolean getters use the "is" prefix only for the primitive fields. The boxed Boolean fields
     * use get..., such as getIsBrimetroUser.
     */
    public boolean isAssisgnmentAuthReleaseContent() {
        return assisgnmentAuthReleaseContent;
    }

    /**
     * Returns false both for an explicit false and for a missing key.
     */
    public boolean isTermAndConditionFlag() {
        return termAndConditionFlag;
    }
}
