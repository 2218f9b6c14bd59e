/*
 * Stores the signed-in user's session, profile, verification and feature settings in one private
 * SharedPreferences file, with a typed getter and setter for each key. init must run once, with
 * any Context, before getInstance is used, because getInstance otherwise returns null. Every
 * setter writes through one shared editor. Most setters use commit, which writes synchronously,
 * and a few use apply, which writes in the background. Getters read the file directly and fall
 * back to fixed defaults for absent keys, while the pending and skip flags live only in memory.
 */
package brimetro.thundercloud.com.proclehealthworks.session;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPreferences {

    /**
     * Set once by init and never cleared, so it lasts as long as the process.
     */
    private static SessionPreferences instance;

    /**
     * Kept only in memory, unlike the stored values, so this flag and skipFlag reset to false
     * whenever the process restarts.
     */
    private boolean pendingFlag = false;
    private boolean skipFlag = false;

    SharedPreferences preferences;
    /**
     * Created once and reused by every setter, so values staged by one call are saved by whichever
     * commit or apply runs next.
     */
    SharedPreferences.Editor editor;

    private SessionPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        int pref =  Context.MODE_PRIVATE;
        preferences =
                context.getSharedPreferences(" proclehealthworks_procleconfig", pref);
        editor = preferences.edit();
    }

    /**
     * Only the first call builds the instance; a later call with a different Context changes
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new SessionPreferences(context);
        }
    }

    /**
     * Returns null until init has run, so a caller reached before init fails on its first method
     * call.
     */
    public static SessionPreferences getInstance() {
        return instance;
    }

    /**
     * An unset key yields an empty string rather than null, as in the other string getters.
     */
    public String getSessionKey() {
        return preferences.getString("sessionKey", "");
    }

    public void setPendingFlag(boolean flag) {
        pendingFlag = flag;
    }

    /**
     * Defaults to true, so sharing counts as enabled until false is stored;
     * isPatientDocumentUploadEnabled follows the same rule.
     */
    public boolean isShareTelemedicineRecordingEnabled() {
        return preferences.getBoolean("shareTelemedicineRecordingSetting", true);
    }

    public void setUserTimezone(String timeZone) {
        editor.putString("user_timezone", timeZone);
        // commit writes to disk before returning and blocks the caller; its boolean success result
        // is discarded.
        editor.commit();
    }

    /**
     * Reads any string key and pairs with saveString for keys that have no dedicated accessor.
     */
    public String getStringByKey(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Defaults to 15 when nothing is stored, the same default that getOtherDuration uses.
     */
    public int getTelemedicineDuration() {
        return preferences.getInt("telemedicine_duration", 15);
    }

    public String getUserId() {
        return preferences.getString("userId", "");
    }

    public String getUserInitials() {
        return preferences.getString("user_initials", "");
    }

    public String getUserTimezone() {
        return preferences.getString("user_timezone", "");
    }

    public boolean isProfileUpdateNumberPopupShown() {
        return preferences.getBoolean("profileUpdateNumberPopup", false);
    }

    public boolean isExternFamilyMemberNavigationEnabled() {
        return preferences.getBoolean("extern_family_member_navigation", false);
    }

    /**
     * True only when the stored string equals "offline" exactly, case included. A missing key
     * gives an empty string and so returns false. The value can be stored through saveString with
     * the key payment_mode.
     */
    public boolean isOfflinePaymentMode(){
        return preferences.getString("payment_mode", "")
                .equals("offline");
    }

    public boolean isPhoneVerified() {
        return preferences.getBoolean("phoneWasVerified", false);
    }

    public boolean isDoctor() {
        return  preferences.getBoolean("isDoctor", false);
    }

    public boolean isPatient() {
        return  preferences.getBoolean("isPatient", false);
    }

    /**
     * Returns the in-memory field, not a value from the preferences file.
     */
    public boolean getPendingFlag() {
        return pendingFlag;
    }

    public void setActivationSource(String source) {
        editor.putString("activation_source", source);
        editor.commit();
    }

    /**
     * The Boolean parameter is unboxed for putBoolean, so passing null throws
     * NullPointerException; setRpmEnabled has the same rule.
     */
    public void setCcmEnabled(Boolean value) {
        editor.putBoolean("ccmEnabled", value);
        editor.commit();
    }

    public void setProfileUpdateNumberPopupShown(boolean value) {
        editor.putBoolean("profileUpdateNumberPopup", value);
        editor.commit();
    }


    public void setCountryName(String countryName) {
        editor.putString("countryName", countryName);
        editor.commit();
    }

    public void setDefaultPatientId(int id) {
        editor.putInt("default_patient_id", id);
        editor.commit();
    }

    public void setBiometryDisabled(boolean value) {
        editor.putBoolean("disableBiometry", value);
        editor.commit();
    }

    public void setEnrollmentDisabled(boolean value) {
        editor.putBoolean("disableEnrollment", value);
        editor.commit();
    }

    public void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }

    public void setEmailToken(String emailToken) {
        editor.putString("emailToken", emailToken);
        editor.commit();
    }

    /**
     * Writes the boolean key emailWasVerified, which is separate from the integer key
     * isEmailVerified that setEmailVerifiedStatus and setVerificationState write.
     */
    public void setEmailVerified(boolean value) {
        editor.putBoolean("emailWasVerified", value);
        editor.commit();
    }

    public void setEncryptedPassword(String encryptedPassword) {
        editor.putString("encryptedPassword", encryptedPassword);
        editor.commit();
    }

    public String getActivationSource() {
        return preferences.getString("activation_source", "");
    }

    public void setEncryptedUsername(String encryptedUsername) {
        editor.putString("encryptedUsername", encryptedUsername);
        editor.commit();
    }

    /**
     * Autoboxed from a primitive read, so it never returns null; getRpmEnabled behaves the same
     * way.
     */
    public Boolean getCcmEnabled() {
        return preferences.getBoolean("ccmEnabled", false);
    }

    public void setExternFamilyMemberNavigation(boolean value) {
        editor.putBoolean("extern_family_member_navigation", value);
        editor.commit();
    }

    public String getCountryName() {
        return preferences.getString("countryName", "");
    }

    public void setFullName(String fullName) {
        editor.putString("fullName", fullName);
        editor.commit();
    }

    public int getDefaultPatientId() {
        return preferences.getInt("default_patient_id", 0);
    }
    /**
     * apply updates the in-memory map at once and writes to disk later, so a read right after this
     * call already sees the new value.
     */
    public void setDoctor(boolean value) {
        editor.putBoolean("isDoctor", value);
        editor.apply();
    }

    public boolean isBiometryDisabled() {
        // Defaults to true, so biometry counts as disabled until false is stored.
        return preferences.getBoolean("disableBiometry", true);
    }

    /**
     * Unboxing a null Integer here throws NullPointerException; setPhoneNumberVerifiedStatus has
     * the same rule.
     */
    public void setEmailVerifiedStatus(Integer emailStatus) {
        editor.putInt("isEmailVerified", emailStatus);
        editor.commit();
    }

    public boolean isEnrollmentDisabled() {
        return preferences.getBoolean("disableEnrollment", false);
    }

    public void setSkipFlag(boolean flag) {
        skipFlag = flag;
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public void setPhoneNumberVerifiedStatus(Integer phoneNumberStatus) {
        editor.putInt("isPhoneNumberVerified", phoneNumberStatus);
        editor.commit();
    }

    public String getEmailToken() {
        return preferences.getString("emailToken", "");

    }

    public void setVerifyingContact(boolean value) {
        editor.putBoolean("isVerifyingContact", value);
        editor.commit();
    }

    /**
     * Reads the boolean key, not the integer status returned by getEmailVerifiedStatus, so the two
     * can disagree.
     */
    public boolean isEmailVerified() {
        return preferences.getBoolean("emailWasVerified", false);
    }

    public void setMobileNumberCountryCode(String mobileNumberCountryCode) {
        editor.putString("mobileNumberCountryCode", mobileNumberCountryCode);
        editor.commit();
    }

    public String getEncryptedPassword() {
        return preferences.getString("encryptedPassword", "");
    }

    public void setOrgId(String orgId) {
        editor.putString("orgId", orgId);
        editor.commit();
    }

    public String getEncryptedUsername() {
        return preferences.getString("encryptedUsername", "");
    }

    public void setOrgName(String orgName) {
        editor.putString("orgName", orgName);
        editor.commit();
    }

    public String getFullName() {
        return preferences.getString("fullName", "");
    }

    public void setOtherDuration(int duration) {
        editor.putInt("other_duration", duration);
        editor.apply();
    }

    public void setPatientDocumentUploadEnabled(boolean value) {
        editor.putBoolean("patientDocumentUploadSetting", value);
        editor.commit();
    }

    /**
     * Returns 0 when unset. For example, after setVerificationState(2), both this method and
     * getPhoneNumberVerifiedStatus return 2.
     */
    public Integer getEmailVerifiedStatus() {
        return preferences.getInt("isEmailVerified", 0);
    }

    /**
     * Uses apply and does not check keys. If a key that another accessor reads with a different
     * type is written here, that typed getter will throw ClassCastException.
     */
    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getSkipFlag() {
        return skipFlag;
    }

    public void setPhoneNo(String phoneNo) {
        editor.putString("phoneNo", phoneNo);
        editor.commit();
    }

    public Integer getPhoneNumberVerifiedStatus() {
        return preferences.getInt("isPhoneNumberVerified", 0);
    }

    public void setPhoneToken(String phoneToken) {
        editor.putString("phoneToken", phoneToken);
        editor.commit();
    }

    public boolean isVerifyingContact() {
        return preferences.getBoolean("isVerifyingContact", false);
    }

    /**
     * Shares the key phoneWasVerified with isPhoneVerified, which defaults to false.
     */
    public void setPhoneVerified(boolean value) {
        editor.putBoolean("phoneWasVerified", value);
        editor.commit();
    }

    public String getMobileNumberCountryCode() {
        return preferences.getString("mobileNumberCountryCode", "");
    }

    public void setPreviousLoginUsernameType(String previousLoginUsernameType) {
        editor.putString("previousLoginUsernameType", previousLoginUsernameType);
        editor.commit();
    }

    public String getOrgId() {
        return preferences.getString("orgId", "");
    }

    public void setProfileImageUrl(String profileImageUrl) {
        editor.putString("profileImageUrl", profileImageUrl);
        editor.commit();
    }

    public String getOrgName() {
        return preferences.getString("orgName", "");
    }

    public void setPatient(boolean value) {
        editor.putBoolean("isPatient", value);
        editor.apply();
    }

    /**
     * Defaults to 15 when no duration has been stored by setOtherDuration.
     */
    public int getOtherDuration() {
        return preferences.getInt("other_duration", 15);
    }

    public void setRpmEnabled(Boolean value) {
        editor.putBoolean("rpmEnabled", value);
        editor.commit();
    }

    public boolean isPatientDocumentUploadEnabled() {
        return preferences.getBoolean("patientDocumentUploadSetting", true);
    }

    public void setSessionKey(String sessionKey) {
        editor.putString("sessionKey", sessionKey);
        editor.commit();
    }

    public String getPhoneNo() {
        return preferences.getString("phoneNo", "");
    }

    public void setShareTelemedicineRecordingEnabled(boolean value) {
        editor.putBoolean("shareTelemedicineRecordingSetting", value);
        editor.commit();
    }

    public String getPhoneToken() {
        return preferences.getString("phoneToken", "");
    }

    public void setTelemedicineDuration(int duration) {
        editor.putInt("telemedicine_duration", duration);
        editor.apply();
    }

    public String getProfileImageUrl() {
        return preferences.getString("profileImageUrl", "");
    }

    public void setUserId(String value) {
        editor.putString("userId", value);
        editor.commit();
    }

    public Boolean getRpmEnabled() {
        return preferences.getBoolean("rpmEnabled", false);
    }

    public void setUserInitials(String initials) {
        editor.putString("user_initials", initials);
        editor.commit();
    }

    /**
     * Defaults to false, so a fresh install reads as logged out.
     */
    public boolean isLoggedIn() {
        return preferences.getBoolean("isLoggedIn", false);
    }

    public void setLoggedIn(boolean value) {
        editor.putBoolean("isLoggedIn", value);
        editor.commit();
    }

    /**
     * Sets the email and the phone number verified statuses together.
     */
    public void setVerificationState(int state) {
        // Both puts go through the shared editor and are saved by one commit, so the two keys land
        // in the same write.
        editor.putInt("isEmailVerified", state);
        editor.putInt("isPhoneNumberVerified", state);
        editor.commit();
    }

    /**
     * This getter and the role and description getters below default to an empty string when
     * nothing is stored.
     */
    public String getUserCircleId() {
        return preferences.getString("userCircleId", "");
    }

    public String getRoleId() {
        return preferences.getString("roleId", "");
    }

    public String getUserDescription() {
        return preferences.getString("userDescription", "");
    }

    public void setUserCircleId(String userCircleId) {
        editor.putString("userCircleId", userCircleId);
        editor.commit();
    }

    public void setRoleId(String roleId) {
        editor.putString("roleId", roleId);
        editor.commit();
    }

    /**
     * Saved with commit, like most setters, unlike setDoctor, setPatient, saveString and the
     * duration setters, which use apply.
     */
    public void setUserDescription(String userDescription) {
        editor.putString("userDescription", userDescription);
        editor.commit();
    }
}
