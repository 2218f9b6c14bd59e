/*
 * Holds one profile record as a Serializable bean: identity and name parts, contact and home
 * address, a separate medical-claims address, insurance and copay details, clinical text, consent
 * timestamps, numeric status flags, and lists of circles, affiliations, specialities, feedback and
 * terms entries. Nearly every member is a plain getter and setter pair over a private field, with
 * no validation, so values pass through unchanged. Only getName, the two AsString joiners and
 * setLinkAoiSaoiIds compute anything, and each reads only this object's own fields. The
 * profile-section text fields start as empty strings, while most other reference fields start as
 * null.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import android.text.TextUtils;

import common.util.text.strings.StringUtils;

import java.io.Serializable;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.response.SpecialityModel;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UserAffiliationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UserFeedbacksResponse;

/**
 * Java serialization writes every non-transient field, including the int array and each element of
 * the list fields, so element types such as GroupCircle, SpecialityModel and ProfileTermsInfo must
 * themselves be serializable or writing this object throws NotSerializableException.
 */
public class UserInfo implements Serializable {

    public Integer getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    /**
     * Boxed like the other Integer flags in this class, so it stays null until something sets it;
     * comparing it to an int unboxes it and throws NullPointerException when it is null, so
     * callers must check for null first.
     */
    private Integer activeFlag;

    public String getBillingId() {
        return billingId;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    private String billingId;

    public String getConsentAcceptedOn() {
        return consentAcceptedOn;
    }

    public void setConsentAcceptedOn(String consentAcceptedOn) {
        this.consentAcceptedOn = consentAcceptedOn;
    }

    public String getDisclaimerAcceptedOn() {
        return disclaimerAcceptedOn;
    }

    public void setDisclaimerAcceptedOn(String disclaimerAcceptedOn) {
        this.disclaimerAcceptedOn = disclaimerAcceptedOn;
    }

    /**
     * The three AcceptedOn fields hold timestamps as raw strings; nothing in this class parses
     * them or checks their format.
     */
    private String consentAcceptedOn;

    private String disclaimerAcceptedOn;

    public String getTermsAcceptedOn() {
        return termsAcceptedOn;
    }

    public void setTermsAcceptedOn(String termsAcceptedOn) {
        this.termsAcceptedOn = termsAcceptedOn;
    }

    private String termsAcceptedOn;

    private String driversLicenseCopyImage;


    public String getInsuranceCardImage() {
        return insuranceCardImage;
    }

    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }

    public String getDriversLicenseCopyImage() {
        return driversLicenseCopyImage;
    }

    public void setDriversLicenseCopyImage(String driversLicenseCopyImage) {
        this.driversLicenseCopyImage = driversLicenseCopyImage;
    }

    private String insuranceCardImage;



    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    private String hospitalId;

    public Integer getBrimetroAuthorizationReleaseInfo() {
        return brimetroAuthorizationReleaseInfo;
    }

    public void setBrimetroAuthorizationReleaseInfo(Integer brimetroAuthorizationReleaseInfo) {
        this.brimetroAuthorizationReleaseInfo = brimetroAuthorizationReleaseInfo;
    }

    private Integer brimetroAuthorizationReleaseInfo;

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    private Integer deleteFlag;

    public Integer getBrimetroDisclaimer() {
        return brimetroDisclaimer;
    }

    public void setBrimetroDisclaimer(Integer brimetroDisclaimer) {
        this.brimetroDisclaimer = brimetroDisclaimer;
    }

    private Integer brimetroDisclaimer;

    public Integer getBrimetroTermsAndCondition() {
        return brimetroTermsAndCondition;
    }

    public void setBrimetroTermsAndCondition(Integer brimetroTermsAndCondition) {
        this.brimetroTermsAndCondition = brimetroTermsAndCondition;
    }

    private Integer brimetroTermsAndCondition;

    public String getCountryPhoneNoCode() {
        return countryPhoneNoCode;
    }

    public void setCountryPhoneNoCode(String countryPhoneNoCode) {
        this.countryPhoneNoCode = countryPhoneNoCode;
    }

    private String countryPhoneNoCode;

    /**
     * The return type is primitive while the field is a Boolean that starts as null, so this
     * unboxes and throws NullPointerException unless setRPMEnabled or some other writer has filled
     * the field first.
     */
    public boolean isRPMEnabled() {
        return isRPMEnabled;
    }

    /**
     * Declared as the boxed Boolean with no initializer, unlike assignmentAuthReleaseContent
     * below, so its starting value is null rather than false.
     */
    private Boolean isRPMEnabled;

    /**
     * Same unboxing rule as isRPMEnabled: the Boolean field starts as null, so reading it before
     * setCCMEnabled has run throws NullPointerException.
     */
    public boolean getCCMEnabled(){
        return isCCMEnabled;
    }

    private Boolean isCCMEnabled;

    public boolean isAssignmentAuthReleaseContent() {
        return assignmentAuthReleaseContent;
    }

    public void setAssignmentAuthReleaseContent(boolean assignmentAuthReleaseContent) {
        this.assignmentAuthReleaseContent = assignmentAuthReleaseContent;
    }

    /**
     * Primitive boolean, so it reads as false until set and can never be null.
     */
    private boolean assignmentAuthReleaseContent;

    /**
     * The primitive argument is autoboxed into the Boolean field, so once this has run the
     * matching getter can no longer see null.
     */
    public void setRPMEnabled(boolean RPMEnabled) {
        isRPMEnabled = RPMEnabled;
    }

    public void setCCMEnabled(boolean CCMEnabled) {
        isCCMEnabled = CCMEnabled;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String pid;

    /**
     * Returns the stored array itself rather than a copy, so writing into the returned array
     * changes this object; it returns null if the setter has never run.
     */
    public int[] getLinkAoiSaoiIds() {
        return linkAoiSaoiIds;
    }

    /**
     * Stores a new array and copies each element into it, so later changes to the caller's array
     * do not reach this object; for example, passing {4, 7} and then setting the caller's element
     * 0 to 9 leaves the stored element 0 at 4. Reading length means a null argument throws
     * NullPointerException.
     */
    public void setLinkAoiSaoiIds(int[] linkAoiSaoiIds) {
        this.linkAoiSaoiIds = new int[linkAoiSaoiIds.length];
        for(int i=0;i<linkAoiSaoiIds.length;i++){
            this.linkAoiSaoiIds[i]=linkAoiSaoiIds[i];
        }
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    /**
     * Starts as an empty string rather than null, so callers that read it before any set get "".
     */
    private String customUrl = "";

    public List<GroupCircle> getGroupCircles() {
        return groupCircles;
    }

    /**
     * Keeps the caller's list reference without copying, so later adds or removes on that list
     * show up here; the other list setters in this class behave the same way.
     */
    public void setGroupCircles(List<GroupCircle> groupCircles) {
        this.groupCircles = groupCircles;
    }

    private List<GroupCircle> groupCircles;

    public List<PrivateCircle> getPrivateCircles() {
        return privateCircles;
    }

    public void setPrivateCircles(List<PrivateCircle> privateCircles) {
        this.privateCircles = privateCircles;
    }

    private List<PrivateCircle> privateCircles;

    public List<UserAffiliationResponse> getUserAffiliations() {
        return userAffiliations;
    }

    /**
     * Builds a comma-separated line from the name of each affiliation, in list order, with no
     * separator after the last name.
     */
    public String getUserAffiliationsAsString() {
        String userAffiliationsString = "";
        // Calls size() on the field directly, so a null list throws NullPointerException, while an
        // empty list skips the loop and returns "". Each pass rebuilds the running string from the
        // previous result plus the next name.
        for (int i = 0; i < userAffiliations.size(); i++) {
            userAffiliationsString = StringUtils.newBuilder(userAffiliationsString).append(userAffiliations.get(i).getName()).toString();
            // The separator is added only when i is not the last index; with three names, size() -
            // 1 is 2, so ", " follows indices 0 and 1 but not 2, giving "A, B, C".
            if ( i != userAffiliations.size() -1 ) {
                userAffiliationsString = StringUtils.concat(userAffiliationsString, ", ");
            }
        }
        return userAffiliationsString;
    }

    public void setUserAffiliations(List<UserAffiliationResponse> userAffiliations) {
        this.userAffiliations = userAffiliations;
    }

    private List<UserAffiliationResponse> userAffiliations;

    public List<SpecialityModel> getUserSpecialities() {
        return userSpecialities;
    }

    /**
     * Joins each speciality's getSpecialityName() in list order, using the same pattern as
     * getUserAffiliationsAsString: a null list throws NullPointerException, an empty list returns
     * "", and ", " separates items but is never added after the last one.
     */
    public String getUserSpecialitiesAsString() {
        String specialitiesAsString = "";
        for (int i = 0; i < userSpecialities.size(); i++) {
            specialitiesAsString = StringUtils.newBuilder(specialitiesAsString).append(userSpecialities.get(i).getSpecialityName()).toString();
            if ( i != userSpecialities.size() -1 ) {
                specialitiesAsString = StringUtils.concat(specialitiesAsString, ", ");
            }
        }
        return specialitiesAsString;
    }

    public void setUserSpecialities(List<SpecialityModel> userSpecialities) {
        this.userSpecialities = userSpecialities;
    }

    private List<SpecialityModel> userSpecialities;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * These nine text fields start as empty strings, so their getters return "" rather than null
     * on a freshly constructed object.
     */
    private String summary = "";
    private String speciality = "";
    /**
     * This string is separate from the userAffiliations list; setting one does not update the
     * other, and getUserAffiliationsAsString reads only the list.
     */
    private String affiliations = "";
    private String degree = "";
    private String practice = "";
    private String yearsOfExperience = "";
    private String awards = "";
    private String organization = "";
    private String areaOfInterest = "";


    /**
     * Leaves every field at its declared initializer: the empty-string text fields, the primitives
     * at false or 0.0, and all other references at null.
     */
    public UserInfo() {
    }

    public String getAreaOfInterest() {
        return areaOfInterest;
    }

    public void setAreaOfInterest(String areaOfInterest) {
        this.areaOfInterest = areaOfInterest;
    }

    public void setAffiliations(String affiliations) {
        this.affiliations = affiliations;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public String getAffiliations() {
        return affiliations;
    }


    public String getAwards() {
        return awards;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getModifiedUserId() {
        return modifiedUserId;
    }

    public void setModifiedUserId(String modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    /**
     * The two user-id fields are plain strings; this class never checks or links them to id.
     */
    private String modifiedUserId;
    private String createdUserId;

    public Integer getDefaultPatientId() {
        return defaultPatientId;
    }

    public void setDefaultPatientId(Integer defaultPatientId) {
        this.defaultPatientId = defaultPatientId;
    }

    private Integer defaultPatientId;

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public String getInsuranceCompanyContactNo() {
        return insuranceCompanyContactNo;
    }

    public void setInsuranceCompanyContactNo(String insuranceCompanyContactNo) {
        this.insuranceCompanyContactNo = insuranceCompanyContactNo;
    }

    private String insuranceCompanyName;
    private String insuranceCompanyContactNo;

    public String getCopayUrgentCare() {
        return copayUrgentCare;
    }

    public void setCopayUrgentCare(String copayUrgentCare) {
        this.copayUrgentCare = copayUrgentCare;
    }

    public String getCopayEr() {
        return copayEr;
    }

    public void setCopayEr(String copayEr) {
        this.copayEr = copayEr;
    }

    private String copayUrgentCare;
    private String copayEr;

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    private String paymentMode;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    private String hospitalName;
    /**
     * Stored and returned as given, like the two copay fields above.
     */
    private String copeyOffice;

    public String getCopeyOffice() {
        return copeyOffice;
    }

    public void setCopeyOffice(String copeyOffice) {
        this.copeyOffice = copeyOffice;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public String getHealthPlan() {
        return healthPlan;
    }

    public void setHealthPlan(String healthPlan) {
        this.healthPlan = healthPlan;
    }

    private String medicalHistory;
    private String healthPlan;


    public String getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(String userRoles) {
        this.userRoles = userRoles;
    }

    /**
     * Starts as "", while timezone on the next line has no initializer and starts as null.
     */
    private String userRoles = "";
    private String timezone;
    /**
     * Null until setLinkAoiSaoiIds runs; after that it always refers to an array that this class
     * created itself.
     */
    private int[] linkAoiSaoiIds;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    private String updatedAt;
    private String createdAt;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    private Integer roleId;

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    private String orgLogo;

    public String getRegisteredMedicalId() {
        return registeredMedicalId;
    }

    public void setRegisteredMedicalId(String registeredMedicalId) {
        this.registeredMedicalId = registeredMedicalId;
    }

    private String registeredMedicalId;

    public Integer getIsResetPassword() {
        return isResetPassword;
    }

    public void setIsResetPassword(Integer isResetPassword) {
        this.isResetPassword = isResetPassword;
    }

    private Integer isResetPassword;


    public Integer getIsEHRSetting() {
        return isEHRSetting;
    }

    public void setIsEHRSetting(Integer isEHRSetting) {
        this.isEHRSetting = isEHRSetting;
    }

    private Integer isEHRSetting;



    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    private String payerId;


    /**
     * Returns a primitive double, so an object whose rating was never set reads as 0.0, which
     * cannot be told apart from an explicit rating of zero.
     */
    public double getTotalRatings() {
        return totalRatings;
    }

    public void setTotalRatings(double totalRatings) {
        this.totalRatings = totalRatings;
    }

    private double totalRatings;

    public Integer getDeleteVideo() {
        return deleteVideo;
    }

    public void setDeleteVideo(Integer deleteVideo) {
        this.deleteVideo = deleteVideo;
    }

    /**
     * Boxed, so it may be null, like the other Integer flags.
     */
    private Integer deleteVideo;


    public String getCurrentTreatment() {
        return currentTreatment;
    }

    public void setCurrentTreatment(String currentTreatment) {
        this.currentTreatment = currentTreatment;
    }

    private String currentTreatment;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String city;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private String country;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String state;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    private String zipCode;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    private String phoneNo;

    public String getEmergencyNo() {
        return emergencyNo;
    }

    public void setEmergencyNo(String emergencyNo) {
        this.emergencyNo = emergencyNo;
    }

    private String emergencyNo;

    public String getProfileVideoPath() {
        return profileVideoPath;
    }

    public void setProfileVideoPath(String profileVideoPath) {
        this.profileVideoPath = profileVideoPath;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * The medical-claims address fields are a second, independent address; setting address, city,
     * state, country or zipCode leaves them unchanged.
     */
    public String getMedicalClaimsAddress() {
        return medicalClaimsAddress;
    }

    public void setMedicalClaimsAddress(String medicalClaimsAddress) {
        this.medicalClaimsAddress = medicalClaimsAddress;
    }

    private String medicalClaimsAddress;

    public String getMedicalClaimsCity() {
        return medicalClaimsCity;
    }

    public void setMedicalClaimsCity(String medicalClaimsCity) {
        this.medicalClaimsCity = medicalClaimsCity;
    }

    private String medicalClaimsCity;

    public String getMedicalClaimsCountry() {
        return medicalClaimsCountry;
    }

    public void setMedicalClaimsCountry(String medicalClaimsCountry) {
        this.medicalClaimsCountry = medicalClaimsCountry;
    }

    private String medicalClaimsCountry;

    public String getMedicalClaimsState() {
        return medicalClaimsState;
    }

    public void setMedicalClaimsState(String medicalClaimsState) {
        this.medicalClaimsState = medicalClaimsState;
    }

    private String medicalClaimsState;

    public String getMedicalClaimsZipCode() {
        return medicalClaimsZipCode;
    }

    public void setMedicalClaimsZipCode(String medicalClaimsZipCode) {
        this.medicalClaimsZipCode = medicalClaimsZipCode;
    }

    private String medicalClaimsZipCode;


    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public Integer getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(Integer isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public Integer getIsPhoneNumberVerified() {
        return isPhoneNumberVerified;
    }

    public void setIsPhoneNumberVerified(Integer isPhoneNumberVerified) {
        this.isPhoneNumberVerified = isPhoneNumberVerified;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns only what setFullName stored; it is not built from the name parts, and getName does
     * not read it.
     */
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    private String emailId;

    /**
     * Two boxed verification flags declared together; each is null until set, so unboxing either
     * one before it has been set throws NullPointerException.
     */
    private Integer isEmailVerified, isPhoneNumberVerified;

    private String id;

    /**
     * Assembles a display name from prefix, firstName and lastName, skipping any part that
     * TextUtils.isEmpty reports as null or zero length; middleName and fullName are not used.
     */
    public String getName() {
        StringBuilder stringBuilder = new StringBuilder();
        // The prefix is followed by ". ", so a prefix of Dr, a first name of Ann and a last name
        // of Lee give "Dr. Ann Lee".
        if (!TextUtils.isEmpty(prefix)) {
            stringBuilder.append(prefix);
            stringBuilder.append(". ");
        }
        // The trailing space is added even when lastName is empty, so a record with only a first
        // name of Ann yields "Ann " with a trailing space.
        if (!TextUtils.isEmpty(firstName)) {
            stringBuilder.append(firstName);
            stringBuilder.append(" ");
        }
        // With all three parts empty or null, nothing is appended and the result is "".
        if (!TextUtils.isEmpty(lastName)) {
            stringBuilder.append(lastName);
        }
        return stringBuilder.toString();
    }

    /**
     * Seven name and demographic fields declared together; each is a plain string that starts as
     * null.
     */
    private String prefix, firstName, middleName, lastName, fullName, dateOfBirth, gender;

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public String getInsuranceMemberId() {
        return insuranceMemberId;
    }

    public void setInsuranceMemberId(String insuranceMemberId) {
        this.insuranceMemberId = insuranceMemberId;
    }

    public String getInsuranceProviderUrl() {
        return insuranceProviderUrl;
    }

    public void setInsuranceProviderUrl(String insuranceProviderUrl) {
        this.insuranceProviderUrl = insuranceProviderUrl;
    }

    public String getInsuranceGroupId() {
        return insuranceGroupId;
    }

    public void setInsuranceGroupId(String insuranceGroupId) {
        this.insuranceGroupId = insuranceGroupId;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getAllergies() {
        return allergies;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    /**
     * Insurance identifiers and clinical notes are stored as plain strings with no format checks,
     * and each starts as null.
     */
    private String maritalStatus, familyHistory, insuranceMemberId, insuranceProviderUrl, insuranceGroupId, insurance, allergies;

    /**
     * The path fields hold whatever string is set; this class does not open or check the files or
     * locations they name.
     */
    private String address, ssn, profileImagePath, profileVideoPath;

    public List<UserFeedbacksResponse> getUserFeedbacksResponseList() {
        return userFeedbacksResponseList;
    }

    /**
     * Stores the caller's list by reference without copying, so later changes to that list show up
     * here.
     */
    public void setUserFeedbacksResponseList(List<UserFeedbacksResponse> userFeedbacksResponseList) {
        this.userFeedbacksResponseList = userFeedbacksResponseList;
    }

    private List<UserFeedbacksResponse> userFeedbacksResponseList;

    /**
     * This single string is separate from the userSpecialities list; getUserSpecialitiesAsString
     * reads only the list, never this field.
     */
    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getPractice() {
        return practice;
    }

    public void setPractice(String practice) {
        this.practice = practice;
    }

    public String getYearsOfExperience() {
        return yearsOfExperience;
    }

    public void setYearsOfExperience(String yearsOfExperience) {
        this.yearsOfExperience = yearsOfExperience;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public List<ProfileTermsInfo> getProfileTermsInfoList() {
        return profileTermsInfoList;
    }

    /**
     * Keeps the given list by reference; a null argument is stored as is and is later returned by
     * the getter.
     */
    public void setProfileTermsInfoList(List<ProfileTermsInfo> profileTermsInfoList) {
        this.profileTermsInfoList = profileTermsInfoList;
    }

    private List<ProfileTermsInfo> profileTermsInfoList;
    /**
     * Plain string with no initializer, so getOrgId returns null until setOrgId runs.
     */
    private String orgId;
}
