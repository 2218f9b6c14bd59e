/*
 * Binds a UserInfo to the profile layout by extending ProfileEditBinding. setUserInfo stores the
 * object, sets dirty flag 0x1 and schedules a rebind. executeBindings then takes a snapshot of the
 * flags and reads each text value from the UserInfo, all of them null when it is null. It builds
 * the phone line and writes nine texts through TextViewBindingAdapter. mapBindings supplies the
 * views in a 41-slot array, where slots 0 to 9 are filled without the id table and slots 10 to 40
 * come from it.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

public class ProfileBinding extends ProfileEditBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.userInfoLayout, 11);
        sViewsWithIds.put(R.id.profileImage, 12);
        sViewsWithIds.put(R.id.readModeLayout, 13);
        sViewsWithIds.put(R.id.profileKeyLayout, 14);
        sViewsWithIds.put(R.id.pidKey, 15);
        sViewsWithIds.put(R.id.llMobileNumber, 16);
        sViewsWithIds.put(R.id.tvMobileNumber, 17);
        sViewsWithIds.put(R.id.ivVerifiedPhone, 18);
        sViewsWithIds.put(R.id.emailKeyLayout, 19);
        sViewsWithIds.put(R.id.emailKey, 20);
        sViewsWithIds.put(R.id.ivVerifiedEmail, 21);
        sViewsWithIds.put(R.id.llVideoFeedback, 22);
        sViewsWithIds.put(R.id.tvProfileVideo, 23);
        sViewsWithIds.put(R.id.tvFeedback, 24);
        sViewsWithIds.put(R.id.editModeLayout, 25);
        sViewsWithIds.put(R.id.initials, 26);
        sViewsWithIds.put(R.id.firstName, 27);
        sViewsWithIds.put(R.id.middleName, 28);
        sViewsWithIds.put(R.id.middleNameEdit, 29);
        sViewsWithIds.put(R.id.lastName, 30);
        sViewsWithIds.put(R.id.pid, 31);
        sViewsWithIds.put(R.id.email, 32);
        sViewsWithIds.put(R.id.tabParentLayout, 33);
        sViewsWithIds.put(R.id.general, 34);
        sViewsWithIds.put(R.id.generalTextView, 35);
        sViewsWithIds.put(R.id.insurance, 36);
        sViewsWithIds.put(R.id.insuranceTextView, 37);
        sViewsWithIds.put(R.id.license, 38);
        sViewsWithIds.put(R.id.licenseTextView, 39);
        sViewsWithIds.put(R.id.fragment_container, 40);
    }

    public ProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the root slot 0, slots 1 to 9 found by mapBindings without ids, and the ids at 10
        // to 40; no includes are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }
    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (android.widget.EditText) bindings[6]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (android.widget.EditText) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Clears the tags of the nine views that receive text below, plus buttonsLayout; this has
        // to run after super has assigned the fields.
        this.nameEditText.setTag(null);
        this.nameLabelTextView.setTag(null);
        this.emailEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.addressEditText.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.countEditText.setTag(null);
        this.countHintTextView.setTag(null);
        this.buttonsLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. Because executeBindings tests the mask 0x3, it
                // recomputes everything just as a new UserInfo (0x1) does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the variable id this binding accepts for userInfo; any other id leaves the binding
        // unchanged and returns false.
        if (22 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: executeBindings then binds null to every text except the phone line, which
     * falls back to the profile_default_value string because TextUtils.isEmpty(null) is true.
     */
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // Flag 0x1 marks userInfo as changed. notifyPropertyChanged then tells observers of
            // this binding's userInfo property, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setUserInfo during this pass sets fresh
        // flags and leads to another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoFirstName = null;
        java.lang.String userInfoCountryPhoneNoCodeJavaLangString = null;
        java.lang.String phoneNumberText = null;
        boolean userInfoPhoneNoEmpty = false;
        java.lang.String userInfoCountryPhoneNoCode = null;
        java.lang.String userInfoEmailId = null;
        java.lang.String userInfoFullName = null;
        java.lang.String userInfoLastName = null;
        java.lang.String userInfoPid = null;
        java.lang.String userInfoPrefix = null;
        java.lang.String userInfoPhoneNo = null;
        UserInfo userInfo = this.userInfo;

        // 0x3 covers both a new userInfo and a full invalidation, so either path rereads every
        // property.
        if ((dirtyFlags & 0x3L) != 0) {



                // With userInfo null every string stays null, so the isEmpty check below is true
                // and the phone line gets the default text.
                if (userInfo != null) {
                    // read userInfo.firstName
                    userInfoFirstName = userInfo.getFirstName();
                    // read userInfo.emailId
                    userInfoEmailId = userInfo.getEmailId();
                    // read userInfo.fullName
                    userInfoFullName = userInfo.getFullName();
                    // read userInfo.lastName
                    userInfoLastName = userInfo.getLastName();
                    // read userInfo.pid
                    userInfoPid = userInfo.getPid();
                    // read userInfo.prefix
                    userInfoPrefix = userInfo.getPrefix();
                    // read userInfo.phoneNo
                    userInfoPhoneNo = userInfo.getPhoneNo();
                }


                // read TextUtils.isEmpty(userInfo.phoneNo)
                userInfoPhoneNoEmpty = TextUtils.isEmpty(userInfoPhoneNo);
            // Chooses the phone branch by setting flag 0x8 for an empty number or 0x4 otherwise;
            // these bits live only in the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoPhoneNoEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Only the non-empty branch reads the country code and builds the line. For example, code
        // "+1" and phone "5550100" give "+1 5550100"; a null code gives "null 5550100", because
        // string concatenation turns null into the text null.
        if ((dirtyFlags & 0x4L) != 0) {


                if (userInfo != null) {
                    // read userInfo.countryPhoneNoCode
                    userInfoCountryPhoneNoCode = userInfo.getCountryPhoneNoCode();
                }
                // read (userInfo.countryPhoneNoCode) + (" ")
                userInfoCountryPhoneNoCodeJavaLangString = (userInfoCountryPhoneNoCode) + (" ");


                // read ((userInfo.countryPhoneNoCode) + (" ")) + (userInfo.phoneNo)
                phoneNumberText = (userInfoCountryPhoneNoCodeJavaLangString) + (userInfoPhoneNo);
        }

        // Resolves the choice: the default string from resources when the number is empty,
        // otherwise the line built above; titleTextView serves here only to reach the Resources.
        if ((dirtyFlags & 0x3L) != 0) {

            // read userInfoPhoneNoEmpty ? @string/profile_default_value : (((userInfo.countryPhoneNoCode) + (" ")) + (userInfo.phoneNo))
            phoneNumberText = ((userInfoPhoneNoEmpty) ? (titleTextView.getResources().getString(R.string.profile_default_value)) : (phoneNumberText));
        }
        // Writes all nine texts in one block whenever userInfo changed or a full rebind was
        // requested; TextViewBindingAdapter.setText leaves a view untouched when its text is
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, userInfoEmailId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabelTextView, userInfoEmailId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, userInfoFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, userInfoPrefix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEditText, userInfoLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, phoneNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextView, userInfoFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countEditText, userInfoPid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countHintTextView, userInfoPid);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(userInfo.phoneNo) ? @string/profile_default_value : (((userInfo.countryPhoneNoCode) + (" ")) + (userInfo.phoneNo))
        flag 3 (0x8L): TextUtils.isEmpty(userInfo.phoneNo) ? @string/profile_default_value : (((userInfo.countryPhoneNoCode) + (" ")) + (userInfo.phoneNo))
    flag mapping end*/
}
