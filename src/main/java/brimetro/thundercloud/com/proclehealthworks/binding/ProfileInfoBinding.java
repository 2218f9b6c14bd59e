/*
 * Fills a profile screen's text views from a single UserInfo object and puts a placeholder string
 * in place of any missing value. The constructor collects the views of the inflated layout into a
 * slot array, hands them to the base class and then calls invalidateAll. setUserInfo and
 * invalidateAll each set a bit in mDirtyFlags under the object lock and then ask for a rebind.
 * executeBindings takes and clears those bits, reads all 31 string values once, picks either the
 * value or a placeholder resource for each field, and writes the result into that field's
 * TextView. Changes made inside UserInfo are never observed, so the screen refreshes only when
 * setUserInfo or invalidateAll runs.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

/**
 * The userInfo field and every view field except scrollView are inherited from ProfileBindingBase.
 * This class owns only the dirty-bit state, the root ScrollView and the logic that turns UserInfo
 * values into text.
 */
public class ProfileInfoBinding extends ProfileBindingBase {

    /**
     * Maps a view id to the slot that view takes in the array built by
     * ViewDataBinding.mapBindings. It is static, so it is filled once when the class loads and
     * shared by every instance. Slots below 32 are not listed here, and slot 0 is cast to the root
     * ScrollView in the constructor.
     */
    private static final android.util.SparseIntArray viewIndexes =
            new android.util.SparseIntArray();

    static {
        // Slot numbers in this table run consecutively from 32 on this entry to 73 on the last
        // one. The public constructor asks mapBindings for 74 slots so that slot 73 fits. Adding
        // an id here means giving it 74 and raising that count to match, or the new slot falls
        // outside the array.
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.copayLayout, 32);
        // Slot 33 comes back in the private constructor as (ImageView) bindings[33]. The view
        // behind this id must really be an ImageView, or the cast throws ClassCastException while
        // the binding is being built.
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.insuranceThumbnail, 33);
        // Slot 34 is cast to RelativeLayout in the super call, and slot 35 on the next line is
        // cast to LinearLayout. Changing either view's type in the layout means changing the
        // matching cast as well.
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.copayTypesLayout, 34);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.copayReadMode, 35);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.officeKey, 36);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.erKey, 37);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.urgentKey, 38);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.companyNameKey, 39);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.insuranceGroupIdKey, 40);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.insuranceMemberIdKey, 41);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.healthPlanKey, 42);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.payerIdKey, 43);
        // Slot 44 is passed to the base class as a LinearLayout, so this id has to name a
        // LinearLayout in the layout.
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.providerInfoRead, 44);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.contactKey, 45);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.providerUrlKey, 46);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.addressKey, 47);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.countryKey, 48);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.stateKey, 49);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.cityKey, 50);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.zipcodeKey, 51);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.driverLicenseKey, 52);
        // Slot 53 is cast to RelativeLayout and slot 54 on the next line to ImageView, following
        // the same rule that the view type in the layout must match the cast in the constructor.
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.imageLayout, 53);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.licenseThumbnail, 54);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.timezoneKey, 55);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.ssnKey, 56);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.emergencyNoKey, 57);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.registeredMedicalIdKey, 58);
        // Slot 59 and slot 65 (six entries below) are both cast to LinearLayout in the super call,
        // where 65 is passed before 59. Their order in the argument list, not their order in this
        // table, decides which base field each one fills.
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.llLicensePatientProfile, 59);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.billingIDKey, 60);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.familyHistoryKey, 61);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.medicalHistoryKey, 62);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.currentTreatmentKey, 63);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.allergiesKey, 64);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.llLicenseDoctorProfile, 65);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.degreeKey, 66);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.sepcialityKey, 67);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.affiliationsKey, 68);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.practiceKey, 69);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.summaryKey, 70);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.awardsKey, 71);
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.yearsOfExperienceKey, 72);
        // This entry holds the highest slot, 73, and that slot is why the public constructor
        // requests 74 slots.
        viewIndexes.put(brimetro.thundercloud.com.proclehealthworks.R.id.llTermsAndConditions, 73);
    }

    /**
     * Bit 0x1 is set by setUserInfo and bit 0x2 by invalidateAll, and executeBindings acts
     * whenever either is present, by testing against 0x3. The field starts as all ones, so
     * hasPendingBindings reports true until the constructor's call to invalidateAll replaces the
     * value with 0x2. Every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;
    /**
     * A second flag word that also starts as all ones. hasPendingBindings checks it, and
     * invalidateAll and executeBindings clear it under the same lock as mDirtyFlags, so the two
     * words always return to zero together.
     */
    private long mDirtyFlags2 = -1L;
    // views
    private final android.widget.ScrollView scrollView;

    /**
     * Builds the slot array from the inflated root before any field is assigned. The count of 74
     * and the viewIndexes table have to agree on the highest slot, 73, and the private constructor
     * then reads that array by fixed positions.
     */
    public ProfileInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 74, null, viewIndexes));
    }

    /**
     * Each cast below must match both the real view type at that slot and the parameter type at
     * that position in ProfileBindingBase's constructor. A mismatch fails with ClassCastException
     * when the binding is created, not later when text is set.
     */
    private ProfileInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not slot order. For example, the first
        // view passed is bindings[47], which viewIndexes filled from R.id.addressKey, and the
        // second is bindings[11], a slot below 32 that the table does not cover.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[64]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[53]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.LinearLayout) bindings[65]
                , (android.widget.LinearLayout) bindings[59]
                , (android.widget.LinearLayout) bindings[73]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[15]
        );
        // After the slot array is built, the plain tag is cleared on each view whose text
        // executeBindings sets. The 31 setTag(null) calls for those views line up one to one with
        // the 31 setText calls at the end of executeBindings, so a view added to one list belongs
        // in the other as well.
        this.addressView.setTag(null);
        this.userAffiliationsView.setTag(null);
        this.allergiesView.setTag(null);
        this.awardsView.setTag(null);
        this.billingIdView.setTag(null);
        this.medicalClaimsCityView.setTag(null);
        this.currentTreatmentView.setTag(null);
        this.summaryView.setTag(null);
        this.practiceView.setTag(null);
        this.medicalClaimsStateView.setTag(null);
        this.payerIdView.setTag(null);
        this.timezoneView.setTag(null);
        this.registeredMedicalIdView.setTag(null);
        this.copeyOfficeView.setTag(null);
        this.insuranceCompanyContactNoView.setTag(null);
        this.emergencyNoView.setTag(null);
        this.userSpecialitiesView.setTag(null);
        this.ssnView.setTag(null);
        this.familyHistoryView.setTag(null);
        this.medicalClaimsCountryView.setTag(null);
        this.insuranceProviderUrlView.setTag(null);
        this.insuranceMemberIdView.setTag(null);
        this.copayErView.setTag(null);
        this.healthPlanView.setTag(null);
        this.insuranceGroupIdView.setTag(null);
        this.medicalHistoryView.setTag(null);
        this.degreeView.setTag(null);
        this.insuranceCompanyNameView.setTag(null);
        // The root ScrollView is the only view kept in this class's own field, and it always comes
        // from slot 0. It has to be assigned here, after super returns, because it is a final
        // field of this class rather than of the base.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.medicalClaimsZipCodeView.setTag(null);
        this.yearsOfExperienceView.setTag(null);
        this.copayUrgentCareView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code that holds only the
        // root view can get the binding object back from it.
        root.setTag(brimetro.thundercloud.com.proclehealthworks.R.id.dataBinding, this);
        // Runs last so the first rebind is requested only after every view field is set. It also
        // replaces the all-ones starting value of both flag words with just 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so a pending 0x1 from setUserInfo is dropped.
            // Nothing is lost by that: executeBindings tests 0x3, so bit 0x2 alone (0x2 & 0x3 =
            // 0x2) still causes the full rebind.
            mDirtyFlags = 0x2L;
            mDirtyFlags2 = 0x0L;
        }
        // The rebind is requested outside the synchronized block, so the lock is held only for the
        // flag writes and never while scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the binding id of the userInfo variable
        if (22 == variableId) {
            setUserInfo((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // The field is written before the dirty bit is set, so any executeBindings pass that sees
        // bit 0x1 reads this new object.
        this.userInfo = userInfo;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll. The value 0x1 | 0x2 = 0x3 still passes
            // the 0x3 test once.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the userInfo property changed, before
        // the view rebind is scheduled.
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setUserInfo call that arrives
        // while the rest of this method runs sets a fresh bit and schedules another pass, instead
        // of having its bit wiped out here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags2 = 0;
        }
        // The UserInfo reference is read once into a local, so every getter in this pass runs
        // against the same object even if setUserInfo replaces the field in the meantime.
        UserInfo userInfo = this.userInfo;
        // The string locals start as null and the flags below start as false. When userInfo is
        // null they stay null, and the emptiness checks then turn every field into its
        // placeholder.
        java.lang.String userInfoAwards = null;
        java.lang.String userInfoSummary = null;
        java.lang.String userInfoCopayEr = null;
        java.lang.String userInfoMedicalHistory = null;
        java.lang.String userInfoMedicalClaimsState = null;
        java.lang.String userInfoTimezone = null;
        java.lang.String userInfoFamilyHistory = null;
        java.lang.String userInfoUserSpecialitiesAsString = null;
        java.lang.String userInfoMedicalClaimsCountry = null;
        java.lang.String userInfoInsuranceProviderUrl = null;
        java.lang.String userInfoCopayUrgentCare = null;
        java.lang.String userInfoCurrentTreatment = null;
        java.lang.String userInfoRegisteredMedicalId = null;
        java.lang.String userInfoMedicalClaimsZipCode = null;
        java.lang.String userInfoPractice = null;
        java.lang.String userInfoSsn = null;
        java.lang.String userInfoCopeyOffice = null;
        java.lang.String userInfoEmergencyNo = null;
        java.lang.String userInfoUserAffiliationsAsString = null;
        java.lang.String userInfoBillingId = null;
        java.lang.String userInfoMedicalClaimsAddress = null;
        java.lang.String userInfoMedicalClaimsCity = null;
        java.lang.String userInfoAllergies = null;
        java.lang.String userInfoPayerId = null;
        java.lang.String userInfoInsuranceCompanyContactNo = null;
        java.lang.String userInfoHealthPlan = null;
        java.lang.String userInfoInsuranceCompanyName = null;
        java.lang.String userInfoInsuranceMemberId = null;
        java.lang.String userInfoDegree = null;
        java.lang.String userInfoInsuranceGroupId = null;
        java.lang.String userInfoYearsOfExperience = null;
        boolean userInfoAwardsEmpty = false;
        boolean userInfoSummaryEmpty = false;
        boolean userInfoCopayErNull = false;
        boolean userInfoMedicalHistoryEmpty = false;
        boolean userInfoMedicalClaimsStateEmpty = false;
        boolean userInfoTimezoneEmpty = false;
        boolean userInfoFamilyHistoryEmpty = false;
        boolean userInfoUserSpecialitiesEmpty = false;
        boolean userInfoMedicalClaimsCountryEmpty = false;
        boolean userInfoInsuranceProviderUrlEmpty = false;
        boolean userInfoCopayUrgentCareNull = false;
        boolean userInfoCurrentTreatmentEmpty = false;
        boolean userInfoRegisteredMedicalIdEmpty = false;
        boolean userInfoMedicalClaimsZipCodeEmpty = false;
        boolean userInfoPracticeEmpty = false;
        boolean userInfoSsnEmpty = false;
        boolean userInfoCopeyOfficeNull = false;
        boolean userInfoEmergencyNoEmpty = false;
        boolean userInfoUserAffiliationsEmpty = false;
        boolean userInfoBillingIdEmpty = false;
        boolean userInfoMedicalClaimsAddressEmpty = false;
        boolean userInfoMedicalClaimsCityEmpty = false;
        boolean userInfoAllergiesEmpty = false;
        boolean userInfoPayerIdEmpty = false;
        boolean userInfoInsuranceCompanyContactNoEmpty = false;
        boolean userInfoHealthPlanEmpty = false;
        boolean userInfoInsuranceCompanyNameEmpty = false;
        boolean userInfoInsuranceMemberIdEmpty = false;
        boolean userInfoDegreeEmpty = false;
        boolean userInfoInsuranceGroupIdEmpty = false;
        boolean userInfoYearsOfExperienceEmpty = false;

        // Skips reading and writing entirely when neither 0x1 nor 0x2 was pending. For example, a
        // snapshot of 0 leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null userInfo no getter is called. Every string stays null, so each
            // TextUtils.isEmpty check below returns true, each copay null check returns true, and
            // all 31 views get placeholder text.
            if (userInfo != null) {
                // read userInfo.awards
                userInfoAwards = userInfo.getAwards();
                // read userInfo.summary
                userInfoSummary = userInfo.getSummary();
                // read userInfo.copayEr
                userInfoCopayEr = userInfo.getCopayEr();
                // read userInfo.medicalHistory
                userInfoMedicalHistory = userInfo.getMedicalHistory();
                // read userInfo.medicalClaimsState
                userInfoMedicalClaimsState = userInfo.getMedicalClaimsState();
                // read userInfo.timezone
                userInfoTimezone = userInfo.getTimezone();
                // read userInfo.familyHistory
                userInfoFamilyHistory = userInfo.getFamilyHistory();
                // read userInfo.userSpecialitiesAsString
                userInfoUserSpecialitiesAsString = userInfo.getUserSpecialitiesAsString();
                // read userInfo.medicalClaimsCountry
                userInfoMedicalClaimsCountry = userInfo.getMedicalClaimsCountry();
                // read userInfo.insuranceProviderUrl
                userInfoInsuranceProviderUrl = userInfo.getInsuranceProviderUrl();
                // read userInfo.copayUrgentCare
                userInfoCopayUrgentCare = userInfo.getCopayUrgentCare();
                // read userInfo.currentTreatment
                userInfoCurrentTreatment = userInfo.getCurrentTreatment();
                // read userInfo.registeredMedicalId
                userInfoRegisteredMedicalId = userInfo.getRegisteredMedicalId();
                // read userInfo.medicalClaimsZipCode
                userInfoMedicalClaimsZipCode = userInfo.getMedicalClaimsZipCode();
                // read userInfo.practice
                userInfoPractice = userInfo.getPractice();
                // read userInfo.ssn
                userInfoSsn = userInfo.getSsn();
                // read userInfo.copeyOffice
                userInfoCopeyOffice = userInfo.getCopeyOffice();
                // read userInfo.emergencyNo
                userInfoEmergencyNo = userInfo.getEmergencyNo();
                // read userInfo.userAffiliationsAsString
                userInfoUserAffiliationsAsString = userInfo.getUserAffiliationsAsString();
                // read userInfo.billingId
                userInfoBillingId = userInfo.getBillingId();
                // read userInfo.medicalClaimsAddress
                userInfoMedicalClaimsAddress = userInfo.getMedicalClaimsAddress();
                // read userInfo.medicalClaimsCity
                userInfoMedicalClaimsCity = userInfo.getMedicalClaimsCity();
                // read userInfo.allergies
                userInfoAllergies = userInfo.getAllergies();
                // read userInfo.payerId
                userInfoPayerId = userInfo.getPayerId();
                // read userInfo.insuranceCompanyContactNo
                userInfoInsuranceCompanyContactNo = userInfo.getInsuranceCompanyContactNo();
                // read userInfo.healthPlan
                userInfoHealthPlan = userInfo.getHealthPlan();
                // read userInfo.insuranceCompanyName
                userInfoInsuranceCompanyName = userInfo.getInsuranceCompanyName();
                // read userInfo.insuranceMemberId
                userInfoInsuranceMemberId = userInfo.getInsuranceMemberId();
                // read userInfo.degree
                userInfoDegree = userInfo.getDegree();
                // read userInfo.insuranceGroupId
                userInfoInsuranceGroupId = userInfo.getInsuranceGroupId();
                // read userInfo.yearsOfExperience
                userInfoYearsOfExperience = userInfo.getYearsOfExperience();
            }

            // copay values fall back to a default only when null, the others also when empty
            userInfoAwardsEmpty = android.text.TextUtils.isEmpty(userInfoAwards);
            // TextUtils.isEmpty is true for null and for length 0 only. For example, a summary of
            // "" gets the placeholder, while a summary made of a single space is not empty and is
            // shown as it is.
            userInfoSummaryEmpty = android.text.TextUtils.isEmpty(userInfoSummary);
            // For example, a copayEr of "" is not null, so the view shows an empty string. Only a
            // null copayEr is replaced, and then by profile_default_unit_value.
            userInfoCopayErNull = (userInfoCopayEr) == (null);
            userInfoMedicalHistoryEmpty = android.text.TextUtils.isEmpty(userInfoMedicalHistory);
            userInfoMedicalClaimsStateEmpty = android.text.TextUtils.isEmpty(userInfoMedicalClaimsState);
            userInfoTimezoneEmpty = android.text.TextUtils.isEmpty(userInfoTimezone);
            userInfoFamilyHistoryEmpty = android.text.TextUtils.isEmpty(userInfoFamilyHistory);
            userInfoUserSpecialitiesEmpty = android.text.TextUtils.isEmpty(userInfoUserSpecialitiesAsString);
            userInfoMedicalClaimsCountryEmpty = android.text.TextUtils.isEmpty(userInfoMedicalClaimsCountry);
            userInfoInsuranceProviderUrlEmpty = android.text.TextUtils.isEmpty(userInfoInsuranceProviderUrl);
            userInfoCopayUrgentCareNull = (userInfoCopayUrgentCare) == (null);
            userInfoCurrentTreatmentEmpty = android.text.TextUtils.isEmpty(userInfoCurrentTreatment);
            userInfoRegisteredMedicalIdEmpty = android.text.TextUtils.isEmpty(userInfoRegisteredMedicalId);
            userInfoMedicalClaimsZipCodeEmpty = android.text.TextUtils.isEmpty(userInfoMedicalClaimsZipCode);
            userInfoPracticeEmpty = android.text.TextUtils.isEmpty(userInfoPractice);
            userInfoSsnEmpty = android.text.TextUtils.isEmpty(userInfoSsn);
            userInfoCopeyOfficeNull = (userInfoCopeyOffice) == (null);
            userInfoEmergencyNoEmpty = android.text.TextUtils.isEmpty(userInfoEmergencyNo);
            userInfoUserAffiliationsEmpty = android.text.TextUtils.isEmpty(userInfoUserAffiliationsAsString);
            userInfoBillingIdEmpty = android.text.TextUtils.isEmpty(userInfoBillingId);
            userInfoMedicalClaimsAddressEmpty = android.text.TextUtils.isEmpty(userInfoMedicalClaimsAddress);
            userInfoMedicalClaimsCityEmpty = android.text.TextUtils.isEmpty(userInfoMedicalClaimsCity);
            userInfoAllergiesEmpty = android.text.TextUtils.isEmpty(userInfoAllergies);
            userInfoPayerIdEmpty = android.text.TextUtils.isEmpty(userInfoPayerId);
            userInfoInsuranceCompanyContactNoEmpty = android.text.TextUtils.isEmpty(userInfoInsuranceCompanyContactNo);
            userInfoHealthPlanEmpty = android.text.TextUtils.isEmpty(userInfoHealthPlan);
            userInfoInsuranceCompanyNameEmpty = android.text.TextUtils.isEmpty(userInfoInsuranceCompanyName);
            userInfoInsuranceMemberIdEmpty = android.text.TextUtils.isEmpty(userInfoInsuranceMemberId);
            userInfoDegreeEmpty = android.text.TextUtils.isEmpty(userInfoDegree);
            userInfoInsuranceGroupIdEmpty = android.text.TextUtils.isEmpty(userInfoInsuranceGroupId);
            userInfoYearsOfExperienceEmpty = android.text.TextUtils.isEmpty(userInfoYearsOfExperience);
            // Each of these 31 blocks ORs one bit of a pair into the local dirtyFlags. The higher
            // bit of the pair goes in when the value is empty or null, and the lower bit
            // otherwise; for awards that means 0x80 when empty and 0x40 when not. None of these
            // ORs touches 0x1 or 0x2, so every later 0x3 test gives the same result as the first.
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoAwardsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoSummaryEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoCopayErNull) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoMedicalHistoryEmpty) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoMedicalClaimsStateEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoTimezoneEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoFamilyHistoryEmpty) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoUserSpecialitiesEmpty) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoMedicalClaimsCountryEmpty) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoInsuranceProviderUrlEmpty) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoCopayUrgentCareNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoCurrentTreatmentEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoRegisteredMedicalIdEmpty) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoMedicalClaimsZipCodeEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoPracticeEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // With bits 0x1, 0x2 and 31 pairs, all 64 bits of the long are assigned. The SSN pair
            // uses the top two bits, so ORing 0x8000000000000000 makes the local value negative,
            // though still nonzero.
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoSsnEmpty) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoCopeyOfficeNull) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoEmergencyNoEmpty) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoUserAffiliationsEmpty) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoBillingIdEmpty) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoMedicalClaimsAddressEmpty) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoMedicalClaimsCityEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoAllergiesEmpty) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoPayerIdEmpty) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoInsuranceCompanyContactNoEmpty) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoHealthPlanEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoInsuranceCompanyNameEmpty) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoInsuranceMemberIdEmpty) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoDegreeEmpty) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoInsuranceGroupIdEmpty) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userInfoYearsOfExperienceEmpty) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    // This is the last of the 31 pairs. Another field added to this method would
                    // have no free bit left in dirtyFlags to use.
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        }
        // These locals hold the final text for each view. They stay null when the 0x3 gate is
        // closed, but in that case the setText block is skipped too, so no view is ever given
        // these initial nulls.
        java.lang.String medicalClaimsZipCodeText = null;
        java.lang.String healthPlanText = null;
        java.lang.String awardsText = null;
        java.lang.String copayUrgentCareText = null;
        java.lang.String medicalClaimsCityText = null;
        java.lang.String currentTreatmentText = null;
        java.lang.String summaryText = null;
        java.lang.String practiceText = null;
        java.lang.String medicalClaimsStateText = null;
        java.lang.String payerIdText = null;
        java.lang.String timezoneText = null;
        java.lang.String registeredMedicalIdText = null;
        java.lang.String copeyOfficeText = null;
        java.lang.String insuranceCompanyContactNoText = null;
        java.lang.String emergencyNoText = null;
        java.lang.String allergiesText = null;
        java.lang.String familyHistoryText = null;
        java.lang.String userSpecialitiesText = null;
        java.lang.String medicalClaimsCountryText = null;
        java.lang.String insuranceProviderUrlText = null;
        java.lang.String insuranceMemberIdText = null;
        java.lang.String copayErText = null;
        java.lang.String billingIdText = null;
        java.lang.String insuranceCompanyNameText = null;
        java.lang.String yearsOfExperienceText = null;
        java.lang.String medicalHistoryText = null;
        java.lang.String degreeText = null;
        java.lang.String insuranceGroupIdText = null;
        java.lang.String medicalClaimsAddressText = null;
        java.lang.String userAffiliationsText = null;
        java.lang.String ssnText = null;

        // The same gate as the read step, so the text is worked out exactly when values were read.
        if ((dirtyFlags & 0x3L) != 0) {

                // missing values show the profile's default placeholder text
                medicalClaimsZipCodeText = userInfoMedicalClaimsZipCodeEmpty ? medicalClaimsZipCodeView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoMedicalClaimsZipCode;
                // Each placeholder is looked up through the Resources of the view it is going
                // into. For example, an empty health plan becomes profile_default_value as
                // resolved by healthPlanView's resources.
                healthPlanText = userInfoHealthPlanEmpty ? healthPlanView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoHealthPlan;
                awardsText = userInfoAwardsEmpty ? awardsView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoAwards;
                // Copay urgent care is one of the three copay fields that fall back to
                // profile_default_unit_value instead of profile_default_value, and it does so only
                // when the value is null.
                copayUrgentCareText = userInfoCopayUrgentCareNull ? copayUrgentCareView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_unit_value) : userInfoCopayUrgentCare;
                medicalClaimsCityText = userInfoMedicalClaimsCityEmpty ? medicalClaimsCityView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoMedicalClaimsCity;
                currentTreatmentText = userInfoCurrentTreatmentEmpty ? currentTreatmentView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoCurrentTreatment;
                summaryText = userInfoSummaryEmpty ? summaryView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoSummary;
                practiceText = userInfoPracticeEmpty ? practiceView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoPractice;
                medicalClaimsStateText = userInfoMedicalClaimsStateEmpty ? medicalClaimsStateView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoMedicalClaimsState;
                payerIdText = userInfoPayerIdEmpty ? payerIdView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoPayerId;
                timezoneText = userInfoTimezoneEmpty ? timezoneView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoTimezone;
                registeredMedicalIdText = userInfoRegisteredMedicalIdEmpty ? registeredMedicalIdView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoRegisteredMedicalId;
                // Office copay follows the same null-only rule with the unit placeholder. An empty
                // copeyOffice string is shown as empty.
                copeyOfficeText = userInfoCopeyOfficeNull ? copeyOfficeView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_unit_value) : userInfoCopeyOffice;
                insuranceCompanyContactNoText = userInfoInsuranceCompanyContactNoEmpty ? insuranceCompanyContactNoView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoInsuranceCompanyContactNo;
                emergencyNoText = userInfoEmergencyNoEmpty ? emergencyNoView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoEmergencyNo;
                allergiesText = userInfoAllergiesEmpty ? allergiesView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoAllergies;
                familyHistoryText = userInfoFamilyHistoryEmpty ? familyHistoryView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoFamilyHistory;
                userSpecialitiesText = userInfoUserSpecialitiesEmpty ? userSpecialitiesView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoUserSpecialitiesAsString;
                medicalClaimsCountryText = userInfoMedicalClaimsCountryEmpty ? medicalClaimsCountryView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoMedicalClaimsCountry;
                insuranceProviderUrlText = userInfoInsuranceProviderUrlEmpty ? insuranceProviderUrlView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoInsuranceProviderUrl;
                insuranceMemberIdText = userInfoInsuranceMemberIdEmpty ? insuranceMemberIdView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoInsuranceMemberId;
                copayErText = userInfoCopayErNull ? copayErView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_unit_value) : userInfoCopayEr;
                billingIdText = userInfoBillingIdEmpty ? billingIdView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoBillingId;
                insuranceCompanyNameText = userInfoInsuranceCompanyNameEmpty ? insuranceCompanyNameView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoInsuranceCompanyName;
                yearsOfExperienceText = userInfoYearsOfExperienceEmpty ? yearsOfExperienceView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoYearsOfExperience;
                medicalHistoryText = userInfoMedicalHistoryEmpty ? medicalHistoryView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoMedicalHistory;
                degreeText = userInfoDegreeEmpty ? degreeView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoDegree;
                insuranceGroupIdText = userInfoInsuranceGroupIdEmpty ? insuranceGroupIdView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoInsuranceGroupId;
                // The mailing address text is the one field whose view name drops the
                // medicalClaims prefix: its placeholder comes from addressView, and it is written
                // to addressView below.
                medicalClaimsAddressText = userInfoMedicalClaimsAddressEmpty ? addressView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoMedicalClaimsAddress;
                userAffiliationsText = userInfoUserAffiliationsEmpty ? userAffiliationsView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoUserAffiliationsAsString;
                // The SSN value is shown exactly as the getter returns it, and is replaced by the
                // placeholder only when it is null or empty.
                ssnText = userInfoSsnEmpty ? ssnView.getResources().getString(brimetro.thundercloud.com.proclehealthworks.R.string.profile_default_value) : userInfoSsn;
        }
        // Writes all 31 views in one pass whenever either dirty bit was set. No field is updated
        // on its own, so a change to one value still rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with what the view already
            // holds and leaves the view alone when the content is the same, so a full rebind with
            // unchanged values does not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, medicalClaimsAddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAffiliationsView, userAffiliationsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allergiesView, allergiesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awardsView, awardsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingIdView, billingIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medicalClaimsCityView, medicalClaimsCityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insuranceCompanyNameView, insuranceCompanyNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insuranceCompanyContactNoView, insuranceCompanyContactNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medicalClaimsCountryView, medicalClaimsCountryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentTreatmentView, currentTreatmentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.degreeView, degreeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyNoView, emergencyNoText);
            // The emergency room copay text written here may be an empty string, because that
            // field only falls back to the unit placeholder when its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copayErView, copayErText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyHistoryView, familyHistoryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthPlanView, healthPlanText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insuranceGroupIdView, insuranceGroupIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insuranceMemberIdView, insuranceMemberIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medicalHistoryView, medicalHistoryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copeyOfficeView, copeyOfficeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payerIdView, payerIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.practiceView, practiceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insuranceProviderUrlView, insuranceProviderUrlText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registeredMedicalIdView, registeredMedicalIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userSpecialitiesView, userSpecialitiesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssnView, ssnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medicalClaimsStateView, medicalClaimsStateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, summaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timezoneView, timezoneText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copayUrgentCareView, copayUrgentCareText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearsOfExperienceView, yearsOfExperienceText);
            // This is the last of the 31 writes, and each write pairs with one of the setTag(null)
            // calls in the constructor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medicalClaimsZipCodeView, medicalClaimsZipCodeText);
        }
    }
}
