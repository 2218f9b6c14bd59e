/*
 * Holds one user profile decoded from JSON by Gson, with each field tied to its JSON key by
 * @SerializedName. Every field is also marked @Expose, so the class parses the same whether or not
 * the Gson instance skips fields without that annotation. Gson fills the private fields directly
 * by reflection, and the rest of the app reads them through the getters. The setters are bare
 * assignments with no checks or side effects. Nested values such as circles, role details, terms,
 * affiliations, feedbacks and specialities are decoded into their own types the same way, and no
 * call order between members is required.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

/**
 * Gson builds instances through the implicit no-argument constructor. There are no field
 * initializers, so each reference field stays null and each primitive stays 0 or false until a
 * matching JSON key supplies a value.
 */
public class ProfileResponse {

    /**
     * Like the other Integer fields here, a key that is missing or JSON null leaves this null
     * rather than 0. Unboxing it, as in getActivationEmailSend() == 1, then throws
     * NullPointerException, while Integer.valueOf(1).equals(getActivationEmailSend()) just yields
     * false.
     */
    @Expose
    @SerializedName("activation_email_send")
    private Integer activationEmailSend;
    /**
     * active_flag and user_active_flag are separate keys and nothing here relates them. Each is
     * stored exactly as received, so a caller must decide which one it reads.
     */
    @Expose
    @SerializedName("active_flag")
    private Integer activeFlag;
    /**
     * Gson's String adapter also accepts a JSON number or boolean and stores its text, so
     * "address": 12 arrives as "12". A JSON object or array under any String key of this class
     * makes the whole parse fail instead.
     */
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Identifiers are kept as String, so an id sent as the number 305 arrives as "305". Compare
     * them with equals, because == on two separately parsed strings compares references.
     */
    @Expose
    @SerializedName("affiliation_id")
    private String affiliationId;
    /**
     * This plain string is independent of the userAffiliations list decoded from the
     * "userAffiliations" key. The parser never derives one from the other, so either can be
     * present without the other.
     */
    @Expose
    @SerializedName("affiliations")
    private String affiliations;
    @Expose
    @SerializedName("allergies")
    private String allergies;
    @Expose
    @SerializedName("areas_of_interest")
    private String areasOfInterest;
    /**
     * A primitive boolean cannot be null, so a missing key and a JSON null both leave this false.
     * A reader therefore cannot tell an explicit false from an absent value.
     */
    @Expose
    @SerializedName("assignment_authorization_release_content")
    private boolean assisgnmentAuthReleaseContent;
    @Expose
    @SerializedName("awards")
    private String awards;
    @Expose
    @SerializedName("aws_endpoint_arn")
    private String awsEndpointArn;
    @Expose
    @SerializedName("billing_id")
    private String billingId;
    /**
     * This key is camelCase while most keys here are snake_case. Gson matches names exactly and
     * case-sensitively, so a payload using "ccm_enabled" would be ignored and the field left null.
     */
    @Expose
    @SerializedName("ccmEnabled")
    private Boolean isCCMEnabled;
    /**
     * As a boxed Boolean this has three states: null when the key is absent or null, true, or
     * false. Callers must treat null as its own case.
     */
    @Expose
    @SerializedName("rpmEnabled")
    private Boolean isRPMEnabled;
    /**
     * JSON object keys are always strings, so Gson converts each key with its Integer adapter;
     * "12" becomes the map key 12. A non-numeric key or a repeated key throws JsonSyntaxException
     * and aborts the whole profile parse. For Integer keys Gson builds a LinkedHashMap, so
     * iteration follows the JSON order, and a lookup with get("12") returns null because it needs
     * an Integer.
     */
    @Expose
    @SerializedName("circles")
    private Map<Integer,CircleResponse> circleResponseMap;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Gson reads this int with JsonReader.nextInt. So 12 and 12.0 both give 12, but 12.5 throws
     * and fails the entire response. A missing key leaves 0, which looks the same as a real zero
     * copay.
     */
    @Expose
    @SerializedName("copay_er")
    private int copayEr;
    /**
     * When Gson serializes an instance with default settings, null references are omitted but
     * primitives are always written. A profile re-encoded after parsing therefore carries
     * "copay_office": 0 even if the original payload had no such key.
     */
    @Expose
    @SerializedName("copay_office")
    private int copayOffice;
    @Expose
    @SerializedName("copay_urgent_care")
    private int copayUrgentCare;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Kept as text so a code sent as "+44" or "0044" survives unchanged. Parsing it into an int
     * would drop the plus sign and the leading zeros.
     */
    @Expose
    @SerializedName("country_phone_no_code")
    private String countryPhoneNoCode;
    /**
     * Timestamps stay raw strings and are never parsed here. An unexpected format cannot fail the
     * decode, and any conversion to a date, with its own failure handling, is left to whoever
     * reads the value.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("created_user_id")
    private String createdUserId;
    @Expose
    @SerializedName("current_treatment")
    private String currentTreatment;
    @Expose
    @SerializedName("custom_url")
    private String customUrl;
    /**
     * Stored exactly as received with no date parsing or validation. Any age or format logic has
     * to parse this string itself and cope with null.
     */
    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    @Expose
    @SerializedName("default_patient_id")
    private String defaultPatientId;
    @Expose
    @SerializedName("degree")
    private String degree;
    /**
     * Like the other Integer flags, this is a number rather than a boolean. A present key with
     * value 0 gives Integer 0, which differs from the null produced by an absent key.
     */
    @Expose
    @SerializedName("delete_flag")
    private Integer deleteFlag;
    @Expose
    @SerializedName("device_token")
    private String deviceToken;
    @Expose
    @SerializedName("device_type")
    private String deviceType;
    @Expose
    @SerializedName("drivers_license_copy_image")
    private String driversLicenceCopyImage;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("emergency_no")
    private String emergencyNo;
    @Expose
    @SerializedName("family_history")
    private String familyHistory;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("gender")
    private String gender;
    /**
     * For a List field Gson creates an ArrayList and decodes each element through GroupCircle's
     * own field mapping. A JSON [] gives an empty list, while a missing key leaves null, so
     * callers iterating it must check for null first.
     */
    @Expose
    @SerializedName("group_circles")
    private List<GroupCircle> groupCircles;
    @Expose
    @SerializedName("health_plan")
    private String healthPlan;
    @Expose
    @SerializedName("hospital_id")
    private String hospitalId;
    @Expose
    @SerializedName("hospital_name")
    private String hospitalName;
    /**
     * Decoded like every other String here. A numeric id in the payload becomes its decimal text,
     * and a missing key leaves null rather than an empty string.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("insurance_card_image")
    private String insuranceCardImage;
    @Expose
    @SerializedName("insurance_company_contact_no")
    private String insuranceCompanyContactNo;
    @Expose
    @SerializedName("insurance_company_name")
    private String insuranceCompanyName;
    @Expose
    @SerializedName("insurance_group_id")
    private String insuranceGroupId;
    @Expose
    @SerializedName("insurance_member_id")
    private String insuranceMemberId;
    @Expose
    @SerializedName("insurance_provider_url")
    private String insuranceProviderUrl;
    /**
     * The getter for this field is named getIsEmailVerified, not isEmailVerified, because it
     * returns a boxed Integer rather than a boolean.
     */
    @Expose
    @SerializedName("is_email_verified")
    private Integer isEmailVerified;
    @Expose
    @SerializedName("is_phone_no_verified")
    private Integer isPhoneNumberVerified;
    @Expose
    @SerializedName("is_brimetro_user")
    private Integer isBrimetroUser;
    @Expose
    @SerializedName("is_reset_password")
    private Integer isResetPassword;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    /**
     * Expects a JSON array of whole numbers. Each element goes through the same int reading as the
     * copay fields, so an element like 3.5 fails the whole parse, while [] gives a zero-length
     * array and a missing key leaves null.
     */
    @Expose
    @SerializedName("link_aoi_saoi_ids")
    private int[] linkAoiSaoiIds;
    @Expose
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
    @Expose
    @SerializedName("medical_history")
    private String medicalHistory;
    @Expose
    @SerializedName("middle_name")
    private String middleName;
    @Expose
    @SerializedName("modified_user_id")
    private String modifiedUserId;
    @Expose
    @SerializedName("org_id")
    private String orgId;
    @Expose
    @SerializedName("org_logo")
    private String orgLogo;
    @Expose
    @SerializedName("organization")
    private String organization;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("payer_id")
    private String payerId;
    @Expose
    @SerializedName("payment_mode")
    private String paymentMode;
    @Expose
    @SerializedName("phone_no")
    private String phoneNo;
    @Expose
    @SerializedName("pid")
    private String pid;
    @Expose
    @SerializedName("practice")
    private String practice;
    @Expose
    @SerializedName("prefix")
    private String prefix;
    /**
     * Private circles, group circles and the circles map each come from their own key. Gson fills
     * them independently and nothing here checks that they agree.
     */
    @Expose
    @SerializedName("private_circles")
    private List<PrivateCircle> privateCircles;
    @Expose
    @SerializedName("profile_image_path")
    private String profileImagePath;
    @Expose
    @SerializedName("profile_video_path")
    private String profileVideoPath;
    @Expose
    @SerializedName("profile_video_thumb")
    private String profileVideoThumb;
    @Expose
    @SerializedName("registered_medical_id")
    private String registeredMedicalId;
    /**
     * A nested JSON object is decoded into a RoleDetailsResponse by the same reflection rules. A
     * missing key or JSON null leaves this field null, so the getter's result must be null-checked
     * before use.
     */
    @Expose
    @SerializedName("role_details")
    private RoleDetailsResponse roleDetailsResponse;
    @Expose
    @SerializedName("speciality")
    private String speciality;
    @Expose
    @SerializedName("ssn")
    private String ssn;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("summary")
    private String summary;
    @Expose
    @SerializedName("temp_password")
    private String tempPassword;
    /**
     * Primitive boolean, so an absent or null key reads as false, the same as a declined value.
     */
    @Expose
    @SerializedName("terms_and_condition_flag")
    private boolean termAndConditionFlag;
    /**
     * Decoded as an ArrayList of TermsResponse in JSON order. An empty array and an absent key
     * differ only in giving an empty list versus null.
     */
    @Expose
    @SerializedName("terms")
    private List<TermsResponse> termsResponse;
    @Expose
    @SerializedName("timezone")
    private String timezone;
    /**
     * Boxed, so an absent count is null rather than 0. Summing or dividing with it requires a null
     * check first.
     */
    @Expose
    @SerializedName("total_feedbacks")
    private Integer totalFeedbacks;
    /**
     * Gson's Double adapter accepts an integer JSON number too, so "total_ratings": 4 becomes 4.0.
     * A missing key leaves null.
     */
    @Expose
    @SerializedName("total_ratings")
    private Double totalRatings;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Each element passes through the String adapter, so a numeric entry such as 3 is stored as
     * "3". A membership test like contains("3") works only on that text form and fails with
     * NullPointerException if the key was absent.
     */
    @Expose
    @SerializedName("user_access")
    private List<String> userAccessList;
    @Expose
    @SerializedName("user_active_flag")
    private Integer userActiveFlag;
    /**
     * Like ccmEnabled, this key is camelCase and must match the payload exactly. It is distinct
     * from the snake_case "affiliations" string above.
     */
    @Expose
    @SerializedName("userAffiliations")
    private List<UserAffiliationResponse> userAffiliations;
    @Expose
    @SerializedName("userFeedbacks")
    private List<UserFeedbacksResponse> userFeedbacksResponseList;
    /**
     * Both role keys are kept as single strings, not lists. Splitting or interpreting their
     * contents is left entirely to the reader.
     */
    @Expose
    @SerializedName("user_role_ids")
    private String userRoleIds;
    @Expose
    @SerializedName("user_roles")
    private String userRoles;
    @Expose
    @SerializedName("userSpecialities")
    private List<SpecialityModel> userSpecialities;
    /**
     * Stored as text, so a payload value of 7 becomes "7". Arithmetic needs Integer.parseInt,
     * which throws NumberFormatException on null or non-numeric text.
     */
    @Expose
    @SerializedName("years_of_experience")
    private String yearsOfExperience;
    /**
     * A String keeps any leading zeros that arrive as text. For example, "02134" stays five
     * characters, where a numeric type would give 2134.
     */
    @Expose
    @SerializedName("zip_code")
    private String zipCode;

    /**
     *
     * @return
     * The activationEmailSend
     */

    public Integer getActivationEmailSend() {
        // Getters return the field as is, so this may be null. The value is never defaulted here.
        return activationEmailSend;
    }

    /**
     *
     * @param activationEmailSend
     * The activation_email_send
     */
    public void setActivationEmailSend(Integer activationEmailSend) {
        // Gson writes fields directly by reflection and does not call setters. Any logic added to
        // a setter in this class would not run while a response is being parsed.
        this.activationEmailSend = activationEmailSend;
    }

    /**
     *
     * @return
     * The activeFlag
     */
    public Integer getActiveFlag() {
        return activeFlag;
    }

    /**
     *
     * @param activeFlag
     * The active_flag
     */
    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    /**
     *
     * @return
     * The address
     */
    public String getAddress() {
        return address;
    }

    /**
     *
     * @param address
     * The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     *
     * @return
     * The affiliationId
     */
    public String getAffiliationId() {
        return affiliationId;
    }

    /**
     *
     * @param affiliationId
     * The affiliation_id
     */
    public void setAffiliationId(String affiliationId) {
        this.affiliationId = affiliationId;
    }

    /**
     *
     * @return
     * The affiliations
     */
    public String getAffiliations() {
        return affiliations;
    }

    /**
     *
     * @param affiliations
     * The affiliations
     */
    public void setAffiliations(String affiliations) {
        this.affiliations = affiliations;
    }

    /**
     *
     * @return
     * The allergies
     */
    public String getAllergies() {
        return allergies;
    }

    /**
     *
     * @param allergies
     * The allergies
     */
    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    /**
     *
     * @return
     * The areasOfInterest
     */
    public String getAreasOfInterest() {
        return areasOfInterest;
    }

    /**
     *
     * @return
     * The assisgnmentAuthReleaseContent
     */
    public boolean isAssisgnmentAuthReleaseContent() {
        // The is-prefix follows the bean convention for a primitive boolean getter. It can never
        // return null.
        return assisgnmentAuthReleaseContent;
    }

    /**
     *
     * @param assisgnmentAuthReleaseContent
     * The assignment_authorization_release_content
     */
    public void setAssisgnmentAuthReleaseContent(boolean assisgnmentAuthReleaseContent) {
        this.assisgnmentAuthReleaseContent = assisgnmentAuthReleaseContent;
    }

    /**
     * Passing null puts the flag back into its unknown state. Default Gson serialization then
     * leaves "rpmEnabled" out of the output entirely.
     */
    public void setRPMEnabled(Boolean isEnabled) {
        this.isRPMEnabled = isEnabled;
    }

    /**
     * Returns a boxed Boolean. Writing if (profile.isRPMEnabled()) unboxes it and throws
     * NullPointerException when the key was absent, so Boolean.TRUE.equals(profile.isRPMEnabled())
     * is the null-tolerant test.
     */
    public Boolean isRPMEnabled() {
        return isRPMEnabled;
    }

    /**
     *
     * @return
     * The awards
     */
    public String getAwards() {
        return awards;
    }

    /**
     *
     * @param awards
     * The awards
     */
    public void setAwards(String awards) {
        this.awards = awards;
    }

    /**
     *
     * @return
     * The awsEndpointArn
     */
    public String getAwsEndpointArn() {
        return awsEndpointArn;
    }

    /**
     *
     * @param awsEndpointArn
     * The aws_endpoint_arn
     */
    public void setAwsEndpointArn(String awsEndpointArn) {
        this.awsEndpointArn = awsEndpointArn;
    }

    /**
     *
     * @return
     * The billingId
     */
    public String getBillingId() {
        return billingId;
    }

    /**
     *
     * @param billingId
     * The billing_id
     */
    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    /**
     * @param isEnabled
     * The isCCMEnabled
     */
    public void setCCMEnabled(Boolean isEnabled) {
        // Stores the argument as is, including null, with no side effects.
        this.isCCMEnabled = isEnabled;
    }

    /**
     *
     * @return
     * The isCCMEnabled
     */
    public Boolean getCCMEnabled() {
        // Unlike isRPMEnabled, this accessor uses a get-prefix. Both return a boxed Boolean with
        // the same null caveat.
        return isCCMEnabled;
    }

    /**
     *
     * @return
     * The circleResponseMap
     */
    public Map<Integer, CircleResponse> getCircleResponseMap() {
        // Returns the map instance Gson built, not a copy. Putting or removing entries through
        // this reference changes this profile's state directly.
        return circleResponseMap;
    }

    /**
     *
     * @param circleResponseMap
     * The circles
     */
    public void setCircleResponseMap(Map<Integer, CircleResponse> circleResponseMap) {
        // Keeps the caller's map reference, so later changes the caller makes to that map show
        // through getCircleResponseMap.
        this.circleResponseMap = circleResponseMap;
    }

    /**
     *
     * @return
     * The city
     */
    public String getCity() {
        return city;
    }

    /**
     *
     * @param city
     * The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     *
     * @return
     * The copayEr
     */
    public int getCopayEr() {
        // A primitive int getter: it never returns null and gives 0 when the key was missing.
        return copayEr;
    }

    /**
     *
     * @param copayEr
     * The copay_er
     */
    public void setCopayEr(int copayEr) {
        this.copayEr = copayEr;
    }

    /**
     *
     * @return
     * The copayOffice
     */
    public int getCopayOffice() {
        return copayOffice;
    }

    /**
     *
     * @param copayOffice
     * The copay_office
     */
    public void setCopayOffice(int copayOffice) {
        this.copayOffice = copayOffice;
    }

    /**
     *
     * @return
     * The copayUrgentCare
     */
    public int getCopayUrgentCare() {
        return copayUrgentCare;
    }

    /**
     *
     * @param copayUrgentCare
     * The copay_urgent_care
     */
    public void setCopayUrgentCare(int copayUrgentCare) {
        this.copayUrgentCare = copayUrgentCare;
    }

    /**
     *
     * @return
     * The country
     */
    public String getCountry() {
        return country;
    }

    /**
     *
     * @param country
     * The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     *
     * @return
     * The countryPhoneNoCode
     */
    public String getCountryPhoneNoCode() {
        return countryPhoneNoCode;
    }

    /**
     *
     * @param countryPhoneNoCode
     * The country_phone_no_code
     */
    public void setCountryPhoneNoCode(String countryPhoneNoCode) {
        this.countryPhoneNoCode = countryPhoneNoCode;
    }

    /**
     *
     * @return
     * The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     *
     * @param createdAt
     * The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     *
     * @return
     * The createdUserId
     */
    public String getCreatedUserId() {
        return createdUserId;
    }

    /**
     *
     * @param createdUserId
     * The created_user_id
     */
    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    /**
     *
     * @return
     * The currentTreatment
     */
    public String getCurrentTreatment() {
        return currentTreatment;
    }

    /**
     *
     * @param currentTreatment
     * The current_treatment
     */
    public void setCurrentTreatment(String currentTreatment) {
        this.currentTreatment = currentTreatment;
    }

    /**
     *
     * @return
     * The customUrl
     */
    public String getCustomUrl() {
        return customUrl;
    }

    /**
     *
     * @param customUrl
     * The custom_url
     */
    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    /**
     *
     * @return
     * The dateOfBirth
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     *
     * @param dateOfBirth
     * The date_of_birth
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     *
     * @return
     * The defaultPatientId
     */
    public String getDefaultPatientId() {
        return defaultPatientId;
    }

    /**
     *
     * @param defaultPatientId
     * The default_patient_id
     */
    public void setDefaultPatientId(String defaultPatientId) {
        this.defaultPatientId = defaultPatientId;
    }

    /**
     *
     * @return
     * The degree
     */
    public String getDegree() {
        return degree;
    }

    /**
     *
     * @param degree
     * The degree
     */
    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     *
     * @return
     * The deleteFlag
     */
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    /**
     *
     * @param deleteFlag
     * The delete_flag
     */
    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     *
     * @return
     * The deviceToken
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     *
     * @param deviceToken
     * The device_token
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     *
     * @return
     * The deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     *
     * @param deviceType
     * The device_type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     *
     * @return
     * The driversLicenceCopyImage
     */
    public String getDriversLicenceCopyImage() {
        return driversLicenceCopyImage;
    }

    /**
     *
     * @param driversLicenceCopyImage
     * The drivers_license_copy_image
     */
    public void setDriversLicenceCopyImage(String driversLicenceCopyImage) {
        this.driversLicenceCopyImage = driversLicenceCopyImage;
    }

    /**
     *
     * @return
     * The email
     */
    public String getEmail() {
        return email;
    }

    /**
     *
     * @param email
     * The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     *
     * @return
     * The emergencyNo
     */
    public String getEmergencyNo() {
        return emergencyNo;
    }

    /**
     *
     * @param emergencyNo
     * The emergency_no
     */
    public void setEmergencyNo(String emergencyNo) {
        this.emergencyNo = emergencyNo;
    }

    /**
     *
     * @return
     * The familyHistory
     */
    public String getFamilyHistory() {
        return familyHistory;
    }

    /**
     *
     * @param familyHistory
     * The family_history
     */
    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    /**
     *
     * @return
     * The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     *
     * @param firstName
     * The first_name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     *
     * @return
     * The gender
     */
    public String getGender() {
        return gender;
    }

    /**
     *
     * @param gender
     * The gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     *
     * @return
     * The groupCircles
     */
    public List<GroupCircle> getGroupCircles() {
        // Returns the live ArrayList, so adding or removing elements affects every holder of this
        // profile. It is null when the key was absent.
        return groupCircles;
    }

    /**
     *
     * @param groupCircles
     * The group_circles
     */
    public void setGroupCircles(List<GroupCircle> groupCircles) {
        // Stores the given list by reference. Null is accepted and makes later getters return
        // null.
        this.groupCircles = groupCircles;
    }

    /**
     *
     * @return
     * The healthPlan
     */
    public String getHealthPlan() {
        return healthPlan;
    }

    /**
     *
     * @param healthPlan
     * The health_plan
     */
    public void setHealthPlan(String healthPlan) {
        this.healthPlan = healthPlan;
    }

    /**
     *
     * @return
     * The hospitalId
     */
    public String getHospitalId() {
        return hospitalId;
    }

    /**
     *
     * @param hospitalId
     * The hospital_id
     */
    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     *
     * @return
     * The hospitalName
     */
    public String getHospitalName() {
        return hospitalName;
    }

    /**
     *
     * @param hospitalName
     * The hospital_name
     */
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        // Returns the identifier exactly as decoded, possibly null. No trimming or normalisation
        // is applied.
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The insuranceCardImage
     */
    public String getInsuranceCardImage() {
        return insuranceCardImage;
    }

    /**
     *
     * @param insuranceCardImage
     * The insurance_card_image
     */
    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }

    /**
     *
     * @return
     * The insuranceCompanyContactNo
     */
    public String getInsuranceCompanyContactNo() {
        return insuranceCompanyContactNo;
    }

    /**
     *
     * @param insuranceCompanyContactNo
     * The insurance_company_contact_no
     */
    public void setInsuranceCompanyContactNo(String insuranceCompanyContactNo) {
        this.insuranceCompanyContactNo = insuranceCompanyContactNo;
    }

    /**
     *
     * @return
     * The insuranceCompanyName
     */
    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    /**
     *
     * @param insuranceCompanyName
     * The insurance_company_name
     */
    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    /**
     *
     * @return
     * The insuranceGroupId
     */
    public String getInsuranceGroupId() {
        return insuranceGroupId;
    }

    /**
     *
     * @param insuranceGroupId
     * The insurance_group_id
     */
    public void setInsuranceGroupId(String insuranceGroupId) {
        this.insuranceGroupId = insuranceGroupId;
    }

    /**
     *
     * @return
     * The insuranceMemberId
     */
    public String getInsuranceMemberId() {
        return insuranceMemberId;
    }

    /**
     *
     * @param insuranceMemberId
     * The insurance_member_id
     */
    public void setInsuranceMemberId(String insuranceMemberId) {
        this.insuranceMemberId = insuranceMemberId;
    }

    /**
     *
     * @return
     * The insuranceProviderUrl
     */
    public String getInsuranceProviderUrl() {
        return insuranceProviderUrl;
    }

    /**
     *
     * @param insuranceProviderUrl
     * The insurance_provider_url
     */
    public void setInsuranceProviderUrl(String insuranceProviderUrl) {
        this.insuranceProviderUrl = insuranceProviderUrl;
    }

    /**
     *
     * @return
     * The isEmailVerified
     */
    public Integer getIsEmailVerified() {
        // Returns the boxed flag unchanged. Compare with equals on a constant to avoid unboxing a
        // null.
        return isEmailVerified;
    }

    /**
     *
     * @param isEmailVerified
     * The is_email_verified
     */
    public void setIsEmailVerified(Integer isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    /**
     *
     * @return
     * The isPhoneNumberVerified
     */
    public Integer getIsPhoneNumberVerified() {
        return isPhoneNumberVerified;
    }

    /**
     *
     * @param isPhoneNumberVerified
     * The is_phone_no_verified
     */
    public void setIsPhoneNumberVerified(Integer isPhoneNumberVerified) {
        this.isPhoneNumberVerified = isPhoneNumberVerified;
    }

    /**
     *
     * @return
     * The isBrimetroUser
     */
    public Integer getIsBrimetroUser() {
        return isBrimetroUser;
    }

    /**
     *
     * @param isBrimetroUser
     * The is_brimetro_user
     */
    public void setIsBrimetroUser(Integer isBrimetroUser) {
        this.isBrimetroUser = isBrimetroUser;
    }

    /**
     *
     * @return
     * The isResetPassword
     */
    public Integer getIsResetPassword() {
        return isResetPassword;
    }

    /**
     *
     * @param isResetPassword
     * The is_reset_password
     */
    public void setIsResetPassword(Integer isResetPassword) {
        this.isResetPassword = isResetPassword;
    }

    /**
     *
     * @return
     * The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     *
     * @param lastName
     * The last_name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     *
     * @return
     * The linkAoiSaoiIds
     */
    public int[] getLinkAoiSaoiIds() {
        // Returns the same array object that is held here, so writing an element, e.g. ids[0] = 9,
        // changes this profile's stored ids.
        return linkAoiSaoiIds;
    }

    /**
     *
     * @param linkAoiSaoiIds
     * The link_aoi_saoi_ids
     */
    public void setLinkAoiSaoiIds(int[] linkAoiSaoiIds) {
        this.linkAoiSaoiIds = linkAoiSaoiIds;
    }

    /**
     *
     * @return
     * The maritalStatus
     */
    public String getMaritalStatus() {
        return maritalStatus;
    }

    /**
     *
     * @param maritalStatus
     * The marital_status
     */
    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /**
     *
     * @return
     * The medicalClaimsAddress
     */
    public String getMedicalClaimsAddress() {
        return medicalClaimsAddress;
    }

    /**
     *
     * @param medicalClaimsAddress
     * The medical_claims_address
     */
    public void setMedicalClaimsAddress(String medicalClaimsAddress) {
        this.medicalClaimsAddress = medicalClaimsAddress;
    }

    /**
     *
     * @return
     * The medicalClaimsCity
     */
    public String getMedicalClaimsCity() {
        return medicalClaimsCity;
    }

    /**
     *
     * @param medicalClaimsCity
     * The medical_claims_city
     */
    public void setMedicalClaimsCity(String medicalClaimsCity) {
        this.medicalClaimsCity = medicalClaimsCity;
    }

    /**
     *
     * @return
     * The medicalClaimsCountry
     */
    public String getMedicalClaimsCountry() {
        return medicalClaimsCountry;
    }

    /**
     *
     * @param medicalClaimsCountry
     * The medical_claims_country
     */
    public void setMedicalClaimsCountry(String medicalClaimsCountry) {
        this.medicalClaimsCountry = medicalClaimsCountry;
    }

    /**
     *
     * @return
     * The medicalClaimsState
     */
    public String getMedicalClaimsState() {
        return medicalClaimsState;
    }

    /**
     *
     * @param medicalClaimsState
     * The medical_claims_state
     */
    public void setMedicalClaimsState(String medicalClaimsState) {
        this.medicalClaimsState = medicalClaimsState;
    }

    /**
     *
     * @return
     * The medicalClaimsZipCode
     */
    public String getMedicalClaimsZipCode() {
        return medicalClaimsZipCode;
    }

    /**
     *
     * @param medicalClaimsZipCode
     * The medical_claims_zip_code
     */
    public void setMedicalClaimsZipCode(String medicalClaimsZipCode) {
        this.medicalClaimsZipCode = medicalClaimsZipCode;
    }

    /**
     *
     * @return
     * The medicalHistory
     */
    public String getMedicalHistory() {
        return medicalHistory;
    }

    /**
     *
     * @param medicalHistory
     * The medical_history
     */
    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    /**
     *
     * @return
     * The middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     *
     * @param middleName
     * The middle_name
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     *
     * @return
     * The modifiedUserId
     */
    public String getModifiedUserId() {
        return modifiedUserId;
    }

    /**
     *
     * @param modifiedUserId
     * The modified_user_id
     */
    public void setModifiedUserId(String modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    /**
     *
     * @return
     * The orgId
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     *
     * @param orgId
     * The org_id
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     *
     * @return
     * The orgLogo
     */
    public String getOrgLogo() {
        return orgLogo;
    }

    /**
     *
     * @param orgLogo
     * The org_logo
     */
    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    /**
     *
     * @return
     * The organization
     */
    public String getOrganization() {
        return organization;
    }

    /**
     *
     * @param organization
     * The organization
     */
    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /**
     *
     * @return
     * The password
     */
    public String getPassword() {
        return password;
    }

    /**
     *
     * @param password
     * The password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     *
     * @return
     * The payerId
     */
    public String getPayerId() {
        return payerId;
    }

    /**
     *
     * @param payerId
     * The payer_id
     */
    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    /**
     *
     * @return
     * The paymentMode
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     *
     * @param paymentMode
     * The payment_mode
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     *
     * @return
     * The phoneNo
     */
    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     *
     * @param phoneNo
     * The phone_no
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     *
     * @return
     * The pid
     */
    public String getPid() {
        return pid;
    }

    /**
     *
     * @param pid
     * The pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     *
     * @return
     * The practice
     */
    public String getPractice() {
        return practice;
    }

    /**
     *
     * @param practice
     * The practice
     */
    public void setPractice(String practice) {
        this.practice = practice;
    }

    /**
     *
     * @return
     * The prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     *
     * @param prefix
     * The prefix
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     *
     * @return
     * The privateCircles
     */
    public List<PrivateCircle> getPrivateCircles() {
        return privateCircles;
    }

    /**
     *
     * @param privateCircles
     * The private_circles
     */
    public void setPrivateCircles(List<PrivateCircle> privateCircles) {
        this.privateCircles = privateCircles;
    }

    /**
     *
     * @return
     * The profileImagePath
     */
    public String getProfileImagePath() {
        return profileImagePath;
    }

    /**
     *
     * @param profileImagePath
     * The profile_image_path
     */
    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    /**
     *
     * @return
     * The profileVideoPath
     */
    public String getProfileVideoPath() {
        return profileVideoPath;
    }

    /**
     *
     * @param profileVideoPath
     * The profile_video_path
     */
    public void setProfileVideoPath(String profileVideoPath) {
        this.profileVideoPath = profileVideoPath;
    }

    /**
     *
     * @return
     * The profileVideoThumb
     */
    public String getProfileVideoThumb() {
        return profileVideoThumb;
    }

    /**
     *
     * @param profileVideoThumb
     * The profile_video_thumb
     */
    public void setProfileVideoThumb(String profileVideoThumb) {
        this.profileVideoThumb = profileVideoThumb;
    }

    /**
     *
     * @return
     * The registeredMedicalId
     */
    public String getRegisteredMedicalId() {
        return registeredMedicalId;
    }

    /**
     *
     * @param registeredMedicalId
     * The registered_medical_id
     */
    public void setRegisteredMedicalId(String registeredMedicalId) {
        this.registeredMedicalId = registeredMedicalId;
    }

    /**
     *
     * @return
     * The roleDetailsResponse
     */
    public RoleDetailsResponse getRoleDetailsResponse() {
        // Null when the payload had no role_details object. Chained calls like
        // getRoleDetailsResponse().someGetter() need a check first.
        return roleDetailsResponse;
    }

    /**
     *
     * @param roleDetailsResponse
     * The role_details
     */
    public void setRoleDetailsResponse(RoleDetailsResponse roleDetailsResponse) {
        this.roleDetailsResponse = roleDetailsResponse;
    }

    /**
     *
     * @return
     * The speciality
     */
    public String getSpeciality() {
        return speciality;
    }

    /**
     *
     * @param speciality
     * The speciality
     */
    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    /**
     *
     * @return
     * The ssn
     */
    public String getSsn() {
        return ssn;
    }

    /**
     *
     * @param ssn
     * The ssn
     */
    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    /**
     *
     * @return
     * The state
     */
    public String getState() {
        return state;
    }

    /**
     *
     * @param state
     * The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     *
     * @return
     * The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     *
     * @param summary
     * The summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     *
     * @return
     * The tempPassword
     */
    public String getTempPassword() {
        return tempPassword;
    }

    /**
     *
     * @param tempPassword
     * The temp_password
     */
    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

    /**
     *
     * @return
     * The termAndConditionFlag
     */
    public boolean isTermAndConditionFlag() {
        // Reads the primitive field, so it returns false both for an explicit false and for a
        // missing key.
        return termAndConditionFlag;
    }

    /**
     *
     * @param termAndConditionFlag
     * The terms_and_condition_flag
     */
    public void setTermAndConditionFlag(boolean termAndConditionFlag) {
        this.termAndConditionFlag = termAndConditionFlag;
    }

    /**
     *
     * @return
     * The termsResponse
     */
    public List<TermsResponse> getTermsResponse() {
        return termsResponse;
    }

    /**
     *
     * @param termsResponse
     * The terms
     */
    public void setTermsResponse(List<TermsResponse> termsResponse) {
        this.termsResponse = termsResponse;
    }

    /**
     *
     * @return
     * The timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     *
     * @param timezone
     * The timezone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     *
     * @return
     * The totalFeedbacks
     */
    public Integer getTotalFeedbacks() {
        return totalFeedbacks;
    }

    /**
     *
     * @param totalFeedbacks
     * The total_feedbacks
     */
    public void setTotalFeedbacks(Integer totalFeedbacks) {
        this.totalFeedbacks = totalFeedbacks;
    }

    /**
     *
     * @return
     * The totalRatings
     */
    public Double getTotalRatings() {
        // Returns null when no rating was sent. Assigning it to a double unboxes and throws in
        // that case.
        return totalRatings;
    }

    /**
     *
     * @param totalRatings
     * The total_ratings
     */
    public void setTotalRatings(Double totalRatings) {
        this.totalRatings = totalRatings;
    }

    /**
     *
     * @return
     * The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     *
     * @param updatedAt
     * The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     *
     * @return
     * The userAccessList
     */
    public List<String> getUserAccessList() {
        // May be null rather than empty when the key is absent. Guard the result before calling
        // contains or iterating.
        return userAccessList;
    }

    /**
     *
     * @param userAccessList
     * The user_access
     */
    public void setUserAccessList(List<String> userAccessList) {
        this.userAccessList = userAccessList;
    }

    /**
     *
     * @return
     * The userActiveFlag
     */
    public Integer getUserActiveFlag() {
        return userActiveFlag;
    }

    /**
     *
     * @param userActiveFlag
     * The user_active_flag
     */
    public void setUserActiveFlag(Integer userActiveFlag) {
        this.userActiveFlag = userActiveFlag;
    }

    /**
     *
     * @return
     * The userAffiliations
     */
    public List<UserAffiliationResponse> getUserAffiliations() {
        return userAffiliations;
    }

    /**
     *
     * @param userAffiliations
     * The userAffiliations
     */
    public void setUserAffiliations(List<UserAffiliationResponse> userAffiliations) {
        this.userAffiliations = userAffiliations;
    }

    /**
     *
     * @return
     * The userFeedbacksResponseList
     */
    public List<UserFeedbacksResponse> getUserFeedbacksResponseList() {
        // Returns the decoded feedback list by reference. Its length need not match
        // getTotalFeedbacks, since both are taken from separate keys.
        return userFeedbacksResponseList;
    }

    /**
     *
     * @param userFeedbacksResponseList
     * The userFeedbacks
     */
    public void setUserFeedbacksResponseList(List<UserFeedbacksResponse> userFeedbacksResponseList) {
        this.userFeedbacksResponseList = userFeedbacksResponseList;
    }

    /**
     *
     * @return
     * The userRoleIds
     */
    public String getUserRoleIds() {
        return userRoleIds;
    }

    /**
     *
     * @param userRoleIds
     * The user_role_ids
     */
    public void setUserRoleIds(String userRoleIds) {
        this.userRoleIds = userRoleIds;
    }

    /**
     *
     * @return
     * The userRoles
     */
    public String getUserRoles() {
        return userRoles;
    }

    /**
     *
     * @param userRoles
     * The user_roles
     */
    public void setUserRoles(String userRoles) {
        this.userRoles = userRoles;
    }

    /**
     *
     * @return
     * The userSpecialities
     */
    public List<SpecialityModel> getUserSpecialities() {
        // Live list of SpecialityModel built by Gson. This is separate from the single speciality
        // string.
        return userSpecialities;
    }

    /**
     *
     * @param userSpecialities
     * The userSpecialities
     */
    public void setUserSpecialities(List<SpecialityModel> userSpecialities) {
        this.userSpecialities = userSpecialities;
    }

    /**
     *
     * @return
     * The yearsOfExperience
     */
    public String getYearsOfExperience() {
        return yearsOfExperience;
    }

    /**
     *
     * @param yearsOfExperience
     * The years_of_experience
     */
    public void setYearsOfExperience(String yearsOfExperience) {
        this.yearsOfExperience = yearsOfExperience;
    }

    /**
     *
     * @return
     * The zipCode
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     *
     * @param zipCode
     * The zip_code
     */
    public void setZipCode(String zipCode) {
        // Like every setter in this class, this assigns whatever it receives, null included, with
        // no validation.
        this.zipCode = zipCode;
    }

}
