/*
 * Carries a user profile as a flat set of fields that Gson turns into JSON, and @SerializedName
 * maps each field to the key the server reads. Callers fill only the fields they mean to send. The
 * boxed Integer, String, List and array fields stay null until set, and Gson's default settings
 * leave null fields out of the output. The single boolean field is primitive, so it is always
 * written. Every setter stores the given reference as it is, except the id array setter, which
 * copies its input.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.response.SpecialityModel;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UserAffiliationResponse;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every field therefore
 * starts at its Java default, and a request is filled through the setters.
 */
public class UpdateProfileRequest {

    /**
     * A boxed Integer, so an unset flag stays null and default Gson leaves the key out instead of
     * sending 0.
     */
    @SerializedName("active_flag")
    private Integer activeFlag;

    @SerializedName("address")
    private String address;

    /**
     * A single String, apart from the structured userAffiliations lists further down. Both can be
     * set on one request.
     */
    @SerializedName("affiliations")
    private String affiliations;

    @SerializedName("allergies")
    private String allergies;

    /**
     * The JSON key is areaOfInterests and does not match the field name. Gson writes the annotated
     * key, so renaming the Java field leaves the wire format unchanged.
     */
    @SerializedName("areaOfInterests")
    private List<AreasOfInterestRequest> areasOfInterest;

    /**
     * A primitive boolean, so it starts as false and is always written. A caller cannot omit it
     * the way the boxed flags can be omitted.
     */
    @SerializedName("assignment_authorization_release_content")
    private boolean assignmentAuthReleaseContent;

    @SerializedName("awards")
    private String awards;

    @SerializedName("billing_id")
    private String billingId;

    /**
     * A boxed Integer like the other numeric flags, so null means the key is not sent.
     */
    @SerializedName("card")
    private Integer card;

    @SerializedName("city")
    private String city;

    /**
     * Held as a whole Integer, so a copay with a fractional part cannot be carried in this field.
     * The same holds for copay_office and copay_urgent_care.
     */
    @SerializedName("copay_er")
    private Integer copayEr;

    @SerializedName("copay_office")
    private Integer copayOffice;

    @SerializedName("copay_urgent_care")
    private Integer copayUrgentCare;

    @SerializedName("country")
    private String country;

    /**
     * Timestamps are carried as plain Strings. This class neither parses them nor checks their
     * format, so the caller must supply whatever text the server accepts.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("created_user_id")
    private String createdUserId;

    @SerializedName("current_treatment")
    private String currentTreatment;

    @Expose
    @SerializedName("custom_url")
    private String customUrl;

    /**
     * The date of birth is a plain String. No date parsing happens here.
     */
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @SerializedName("degree")
    private String degree;

    /**
     * A boxed Integer flag. Whatever value the caller sets is written as is, and null drops the
     * key.
     */
    @SerializedName("delete_flag")
    private Integer deleteFlag;

    @SerializedName("delete_video")
    private Integer deleteVideo;

    /**
     * This key is camelCase while most keys here are snake_case. It must match the server's
     * spelling exactly, so keep it as written when editing.
     */
    @SerializedName("disclaimerAccept")
    private String disclaimerAccept;

    /**
     * The Java name spells Licence, but the JSON key spells license. Only the key in the
     * annotation reaches the server.
     */
    @SerializedName("drivers_license_copy_image")
    private String driversLicenceCopyImage;

    @SerializedName("email")
    private String email;

    @SerializedName("emergency_no")
    private String emergencyNo;

    @SerializedName("family_history")
    private String familyHistory;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("gender")
    private String gender;

    /**
     * Read and written through getGroupCircle and setGroupCircle, whose names are singular
     * although the field and key are plural.
     */
    @Expose
    @SerializedName("group_circles")
    private List<GroupCircle> groupCircles;

    @Expose
    @SerializedName("health_plan")
    private String healthPlan;

    @SerializedName("hospital_id")
    private String hospitalId;

    @SerializedName("hospital_name")
    private String hospitalName;

    /**
     * The profile id is sent here as a String. UpdateProfileRequestBody separately sends user_id
     * as an int beside this object.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("insurance_card_image")
    private String insuranceCardImage;

    @SerializedName("insurance_company_contact_no")
    private String insuranceCompanyContactNo;

    @SerializedName("insurance_company_name")
    private String insuranceCompanyName;

    @SerializedName("insurance_group_id")
    private String insuranceGroupId;

    @SerializedName("insurance_member_id")
    private String insuranceMemberId;

    @Expose
    @SerializedName("insurance_provider_url")
    private String insuranceProviderUrl;

    /**
     * The key keeps the isEHRSetting spelling and casing, unlike the snake_case is_reset_password
     * below it.
     */
    @SerializedName("isEHRSetting")
    private Integer isEHRSetting;

    @SerializedName("is_reset_password")
    private Integer isResetPassword;

    @SerializedName("last_name")
    private String lastName;

    /**
     * A primitive int array. Gson writes it as a JSON array of numbers, for example [4, 9]. It
     * stays null, and so is left out, until setLinkAoiSaoiIds is called.
     */
    @Expose
    @SerializedName("link_aoi_saoi_ids")
    private int [] linkAoiSaoiIds;

    @SerializedName("marital_status")
    private String maritalStatus;

    @Expose
    @SerializedName("medical_claims_address")
    private String medicalClaimsAddress;

    @Expose
    @SerializedName("medical_claims_city")
    private String medicalClaimsCity;

    @Expose
    @SerializedName("medical_claims_country")
    private String medicalClaimsCountry;

    @Expose
    @SerializedName("medical_claims_state")
    private String medicalClaimsState;

    @Expose
    @SerializedName("medical_claims_zip_code")
    private String medicalClaimsZipCode;

    @SerializedName("medical_history")
    private String medicalHistory;

    @SerializedName("middle_name")
    private String middleName;

    @SerializedName("modified_user_id")
    private String modifiedUserId;

    @SerializedName("org_id")
    private String orgId;

    @SerializedName("org_logo")
    private String orgLogo;

    @SerializedName("organization")
    private String organization;

    @Expose
    @SerializedName("payer_id")
    private String payerId;

    @SerializedName("payment_mode")
    private String paymentMode;

    /**
     * Uses the same phone_no key as UpdatePhoneNumberRequest. That class sends the number in its
     * own, smaller body together with country_phone_no_code.
     */
    @SerializedName("phone_no")
    private String phoneNo;

    @SerializedName("pid")
    private String pid;

    @SerializedName("practice")
    private String practice;

    @SerializedName("prefix")
    private String prefix;


    @Expose
    @SerializedName("private_circles")
    private List<PrivateCircle> privateCircles;

    /**
     * The brimetro authorization, disclaimer and terms flags are boxed Integers. Unset ones are
     * omitted rather than sent as 0.
     */
    @SerializedName("brimetro_authorization_release_info")
    private Integer brimetroAuthorizationReleaseInfo;

    @SerializedName("brimetro_disclaimer")
    private Integer brimetroDisclaimer;

    @SerializedName("brimetro_terms_and_condition")
    private Integer brimetroTermsAndCondition;

    @SerializedName("profile_image_path")
    private String profileImagePath;

    @SerializedName("profile_video_path")
    private String profileVideoPath;

    @Expose
    @SerializedName("registered_medical_id")
    private String registeredMedicalId;

    /**
     * The key releaseConsent is camelCase, like disclaimerAccept and termsAccepted. Keep these
     * spellings exactly as the server expects them.
     */
    @SerializedName("releaseConsent")
    private String releaseConsent;

    @SerializedName("role_id")
    private Integer roleId;

    /**
     * A single speciality String alongside the userSpecialities and userAddedSpecialities lists.
     * Each is serialized on its own, and nothing here keeps them consistent.
     */
    @Expose
    @SerializedName("speciality")
    private String speciality;

    @SerializedName("ssn")
    private String ssn;

    @SerializedName("state")
    private String state;

    @SerializedName("status_flag")
    private Integer statusFlag;

    @SerializedName("summary")
    private String summary;

    /**
     * termsAccepted is a String, while terms_and_condition_flag below is a boxed Integer, so the
     * two terms values go out with different JSON types.
     */
    @SerializedName("termsAccepted")
    private String termsAccepted;

    @SerializedName("terms_and_condition_flag")
    private Integer termsAndConditionFlag;

    /**
     * Also present in UpdatePhoneNumberRequest. That class can only receive it through its
     * constructor, while here it has a setter.
     */
    @Expose
    @SerializedName("timezone")
    private String timezone;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * These lists reuse response types in a request. Gson writes each element using the fields and
     * annotations of those classes.
     */
    @Expose
    @SerializedName("userAddedAffiliations")
    private List<UserAffiliationResponse> userAddedAffiliations;

    @Expose
    @SerializedName("userAddedSpecialities")
    private List<SpecialityModel> userAddedSpecialities;

    @Expose
    @SerializedName("userAffiliations")
    private List<UserAffiliationResponse> userAffiliations;

    /**
     * Like the other Lists, it is null until set. An empty list is written as [], while null drops
     * the key.
     */
    @Expose
    @SerializedName("userSpecialities")
    private List<SpecialityModel> userSpecialities;

    @SerializedName("years_of_experience")
    private String yearsOfExperience;

    @SerializedName("zip_code")
    private String zipCode;


    /**
     * Each getter returns the stored value or reference directly. A returned List is the same
     * object this request holds, so changes to it show up in the next serialization.
     */
    public Integer getActiveFlag() {
        return activeFlag;
    }

    public String getAddress() {
        return address;
    }

    public String getAffiliations() {
        return affiliations;
    }

    public String getAllergies() {
        return allergies;
    }

    public List<AreasOfInterestRequest> getAreasOfInterest() {
        return areasOfInterest;
    }

    public String getAwards() {
        return awards;
    }

    public String getBillingId() {
        return billingId;
    }

    public Integer getCard() {
        return card;
    }

    public String getCity() {
        return city;
    }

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

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public Integer getDeleteVideo() {
        return deleteVideo;
    }

    public String getDisclaimerAccept() {
        return disclaimerAccept;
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
     * Returns the groupCircles field under a singular name. It pairs with setGroupCircle.
     */
    public List<GroupCircle> getGroupCircle() {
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

    public Integer getIsEHRSetting() {
        return isEHRSetting;
    }

    public Integer getIsResetPassword() {
        return isResetPassword;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the held array itself. setLinkAoiSaoiIds copies its input on the way in, but this
     * getter does not copy on the way out.
     */
    public int[] getLinkAoiSaoiIds() {
        return linkAoiSaoiIds;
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

    public List<PrivateCircle> getPrivateCircles() {
        return privateCircles;
    }

    public Integer getBrimetroAuthorizationReleaseInfo() {
        return brimetroAuthorizationReleaseInfo;
    }

    public Integer getBrimetroDisclaimer() {
        return brimetroDisclaimer;
    }

    public Integer getBrimetroTermsAndCondition() {
        return brimetroTermsAndCondition;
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

    public String getReleaseConsent() {
        return releaseConsent;
    }

    public Integer getRoleId() {
        return roleId;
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

    public Integer getStatusFlag() {
        return statusFlag;
    }

    public String getSummary() {
        return summary;
    }

    public String getTermsAccepted() {
        return termsAccepted;
    }

    public Integer getTermsAndConditionFlag() {
        return termsAndConditionFlag;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUpdatedAt() {
        return updatedAt;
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

    public List<SpecialityModel> getUserSpecialities() {
        return userSpecialities;
    }

    public String getYearsOfExperience() {
        return yearsOfExperience;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * The method name is spelled isAssisnment but it reads assignmentAuthReleaseContent. It
     * returns false when the setter was never called.
     */
    public boolean isAssisnmentAuthReleaseContent() {
        return assignmentAuthReleaseContent;
    }

    /**
     * The setters assign without checks. Passing null clears a field, and default Gson then leaves
     * its key out of the JSON.
     */
    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAffiliations(String affiliations) {
        this.affiliations = affiliations;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    /**
     * Stores the caller's list itself, so items added to that list later are also sent under
     * areaOfInterests.
     */
    public void setAreasOfInterest(List<AreasOfInterestRequest> areasOfInterest) {
        this.areasOfInterest = areasOfInterest;
    }

    /**
     * A primitive parameter, so this flag cannot be cleared to null the way the boxed fields can.
     */
    public void setAssignmentAuthReleaseContent(boolean assignmentAuthReleaseContent) {
        this.assignmentAuthReleaseContent = assignmentAuthReleaseContent;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public void setCard(Integer card) {
        this.card = card;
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

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDeleteVideo(Integer deleteVideo) {
        this.deleteVideo = deleteVideo;
    }

    public void setDisclaimerAccept(String disclaimerAccept) {
        this.disclaimerAccept = disclaimerAccept;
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

    /**
     * Writes the groupCircles field despite the singular method name.
     */
    public void setGroupCircle(List<GroupCircle> groupCircle) {
        this.groupCircles = groupCircle;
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

    public void setIsEHRSetting(Integer isEHRSetting) {
        this.isEHRSetting = isEHRSetting;
    }

    public void setIsResetPassword(Integer isResetPassword) {
        this.isResetPassword = isResetPassword;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Copies element by element, so later changes to the caller's array do not reach this request.
     * A null argument throws NullPointerException when its length is read, before anything is
     * assigned.
     */
    public void setLinkAoiSaoiIds(int[] linkAoiSaoiIds) {
        // Allocates a fresh array of the input's length. For input {4, 9} this is a length-2
        // array, and an empty input gives an empty array that is sent as [].
        this.linkAoiSaoiIds = new int[linkAoiSaoiIds.length];
        for(int i=0; i<linkAoiSaoiIds.length; i++)
        {
            // Copies index by index. For {4, 9} it stores 4 at index 0 and then 9 at index 1.
            this.linkAoiSaoiIds[i] = linkAoiSaoiIds[i];
        }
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

    /**
     * Stores the given list reference. Like the other List setters, it makes no copy.
     */
    public void setPrivateCircles(List<PrivateCircle> privateCircles) {
        this.privateCircles = privateCircles;
    }

    public void setBrimetroAuthorizationReleaseInfo(Integer brimetroAuthorizationReleaseInfo) {
        this.brimetroAuthorizationReleaseInfo = brimetroAuthorizationReleaseInfo;
    }

    public void setBrimetroDisclaimer(Integer brimetroDisclaimer) {
        this.brimetroDisclaimer = brimetroDisclaimer;
    }

    public void setBrimetroTermsAndCondition(Integer brimetroTermsAndCondition) {
        this.brimetroTermsAndCondition = brimetroTermsAndCondition;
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

    public void setReleaseConsent(String releaseConsent) {
        this.releaseConsent = releaseConsent;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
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

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTermsAccepted(String termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    /**
     * A boxed Integer, so null removes terms_and_condition_flag from the output.
     */
    public void setTermsAndConditionFlag(Integer termsAndConditionFlag) {
        this.termsAndConditionFlag = termsAndConditionFlag;
    }

    /**
     * Sets the timezone that default Gson sends under the timezone key whenever it is non-null.
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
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

    public void setUserSpecialities(List<SpecialityModel> userSpecialities) {
        this.userSpecialities = userSpecialities;
    }

    public void setYearsOfExperience(String yearsOfExperience) {
        this.yearsOfExperience = yearsOfExperience;
    }

    /**
     * The zip code is a String, so leading zeros and non-numeric codes are kept as given.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
