/*
 * Binds a UserInfo to twelve profile text views: address, city, country, custom URL, date of
 * birth, gender, hospital name, marital status, organization, state, user roles and zip code.
 * setUserInfo and invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes the bits under lock, reads every field and swaps each missing value for the shared
 * R.string.profile_default_value text. After that it writes all twelve views. The views listed in
 * VIEW_IDS are only handed to the base class, and nothing is observed.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

public class UserProfileBinding extends ProfileGeneralBinding {

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final ScrollView rootScrollView;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets it
     * to 0x2. Bit 0x1 marks a new UserInfo.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.readModeLayout, 13);
        VIEW_IDS.put(R.id.orgNameKey, 14);
        VIEW_IDS.put(R.id.hospitalNameKey, 15);
        VIEW_IDS.put(R.id.userRoleKey, 16);
        VIEW_IDS.put(R.id.llCustomUrl, 17);
        VIEW_IDS.put(R.id.customUrlKey, 18);
        VIEW_IDS.put(R.id.genderKey, 19);
        VIEW_IDS.put(R.id.maritalStatusKey, 20);
        VIEW_IDS.put(R.id.dobKey, 21);
        VIEW_IDS.put(R.id.addressLineKey, 22);
        VIEW_IDS.put(R.id.countryKey, 23);
        VIEW_IDS.put(R.id.stateKey, 24);
        VIEW_IDS.put(R.id.cityKey, 25);
        VIEW_IDS.put(R.id.zipCodeKey, 26);
    }

    public UserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, VIEW_IDS));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the base constructor's parameter order, not index order.
        // Moving one argument binds the wrong TextView, or throws ClassCastException if the types
        // differ.
        super(bindingComponent, root, 0
                , (TextView) bindings[22]
                , (TextView) bindings[8]
                , (TextView) bindings[25]
                , (TextView) bindings[11]
                , (TextView) bindings[23]
                , (TextView) bindings[9]
                , (TextView) bindings[18]
                , (TextView) bindings[4]
                , (TextView) bindings[21]
                , (TextView) bindings[7]
                , (TextView) bindings[19]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[1],
                (LinearLayout) bindings[13]
                , (TextView) bindings[24]
                , (TextView) bindings[10]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[26]
                , (TextView) bindings[12]);
        // Clears the binding tags that mapBindings used, registers this binding on the root under
        // R.id.dataBinding, and then queues the first bind.
        this.addressView.setTag(null);
        this.cityView.setTag(null);
        this.countryView.setTag(null);
        this.customUrlView.setTag(null);
        this.dateOfBirthView.setTag(null);
        this.genderView.setTag(null);
        this.hospitalNameView.setTag(null);
        this.maritalStatusView.setTag(null);
        this.organizationView.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.stateView.setTag(null);
        this.userRolesView.setTag(null);
        this.zipCodeView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Null is accepted. Every field then reads as null, and each view shows the default text.
        this.userInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and resetting under the lock means an update that arrives during
            // binding marks the flags again, and the next pass handles it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resources resources;
        String string = null;
        String address = null;
        String city = null;
        String customUrl = null;
        String userRoles = null;
        String hospitalName = null;
        String zipCode = null;
        String dateOfBirth = null;
        String gender = null;
        String maritalStatus = null;
        String state = null;
        boolean userRolesEmpty = false;
        boolean cityEmpty = false;
        boolean hospitalNameEmpty = false;
        boolean zipCodeEmpty = false;
        boolean dateOfBirthEmpty = false;
        boolean genderEmpty = false;
        boolean maritalStatusEmpty = false;
        boolean stateEmpty = false;
        boolean organizationEmpty = false;
        boolean countryEmpty = false;
        boolean customUrlsEmpty = false;
        UserInfo userInfo = this.userInfo;

        boolean addressEmpty = false;
        String countryString = null;
        String organizationString = null;

        // Either bit 0x1 or bit 0x2 rebinds all twelve views; no flag tracks a single field.
        if ((dirtyFlags & 0x3L) != 0) {

            if (userInfo != null) {
                userRoles = userInfo.getUserRoles();
                city = userInfo.getCity();
                customUrl = userInfo.getCustomUrl();
                hospitalName = userInfo.getHospitalName();
                zipCode = userInfo.getZipCode();
                dateOfBirth = userInfo.getDateOfBirth();
                gender = userInfo.getGender();
                maritalStatus = userInfo.getMaritalStatus();
                state = userInfo.getState();
                address = userInfo.getAddress();
                countryString = userInfo.getCountry();
                organizationString = userInfo.getOrganization();
            }

            // Two rules are mixed here. userRoles, hospitalName, dateOfBirth, gender,
            // maritalStatus and organization get the default only when null, so "" shows blank.
            // city, zipCode, state, address, country and customUrl use TextUtils.isEmpty, so they
            // get the default for null or "".
            userRolesEmpty = (userRoles == null);
            cityEmpty = TextUtils.isEmpty(city);

            // Example: customUrl "abc" yields the base_url text, then the custom_url_format text,
            // then "abc". With customUrl null, the concatenation contains the literal text "null"
            // until the replacement below overwrites it.
            resources = this.customUrlView.getResources();
            // The custom URL is built from two resource strings with customUrl appended; a null
            // or empty customUrl is replaced below by the default text.
            string = resources.getString(R.string.base_url)
                    + this.customUrlView.getResources().getString(R.string.custom_url_format) + customUrl;

            hospitalNameEmpty = (hospitalName == null);
            zipCodeEmpty = TextUtils.isEmpty(zipCode);
            dateOfBirthEmpty = (dateOfBirth == null);
            genderEmpty = (gender == null);
            maritalStatusEmpty = (maritalStatus == null);
            stateEmpty = TextUtils.isEmpty(state);
            addressEmpty = TextUtils.isEmpty(address);
            organizationEmpty = (organizationString == null);
            countryEmpty = TextUtils.isEmpty(countryString);

            //noinspection PointlessBooleanExpression
            if ((dirtyFlags & 0x3L) != 0) {
                //noinspection ConstantConditions
                dirtyFlags |= (userRolesEmpty) ? 0x8L : 0x4L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (cityEmpty) ? 0x800000L : 0x400000L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (hospitalNameEmpty) ? 0x20L : 0x10L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (zipCodeEmpty) ? 0x80000L : 0x40000L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (dateOfBirthEmpty) ? 0x20000L : 0x10000L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (genderEmpty) ? 0x200L : 0x100L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (maritalStatusEmpty) ? 0x8000L : 0x4000L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (stateEmpty) ? 0x2000000L : 0x1000000L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (addressEmpty) ? 0x200000L : 0x100000L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (organizationEmpty) ? 0x2000L : 0x1000L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (countryEmpty) ? 0x800L : 0x400L;
            }

            // A missing or empty customUrl sets customUrlsEmpty so the custom URL view gets the
            // default text instead of the built string.
            if (TextUtils.isEmpty(customUrl)) {
                customUrlsEmpty = true;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (customUrlsEmpty) ? 0x80L : 0x40L;
            }
        }

        // Each default is read through the resources of the view it will fill, and all of them use
        // profile_default_value. The shared resources variable only holds a temporary reference.
        if ((dirtyFlags & 0x3L) != 0) {

            if (userRolesEmpty) {
                resources = this.userRolesView.getResources();
                userRoles = resources.getString(R.string.profile_default_value);
            }

            //noinspection ConstantConditions
            if (cityEmpty) {
                city = this.cityView.getResources().getString(R.string.profile_default_value);
            }

            // This overwrite is what discards the built URL when customUrl is missing.
            if (customUrlsEmpty) {
                string = this.customUrlView.getResources().getString(R.string.profile_default_value);
            }

            if (hospitalNameEmpty) {
                hospitalName = this.hospitalNameView.getResources().getString(R.string.profile_default_value);
            }

            if (zipCodeEmpty) {
                zipCode = this.zipCodeView.getResources().getString(R.string.profile_default_value);
            }

            if (dateOfBirthEmpty) {
                dateOfBirth = this.dateOfBirthView.getResources().getString(R.string.profile_default_value);
            }

            if (genderEmpty) {
                gender = this.genderView.getResources().getString(R.string.profile_default_value);
            }

            if (maritalStatusEmpty) {
                maritalStatus = this.maritalStatusView.getResources().getString(R.string.profile_default_value);
            }

            if (stateEmpty) {
                resources = this.stateView.getResources();
                state = resources.getString(R.string.profile_default_value);
            }

            if (addressEmpty) {
                address = this.addressView.getResources().getString(R.string.profile_default_value);
            }

            if (countryEmpty) {
                countryString = this.countryView.getResources().getString(R.string.profile_default_value);
            }

            if (organizationEmpty) {
                resources = this.organizationView.getResources();
                organizationString = resources.getString(R.string.profile_default_value);
            }

        }

        // By this point every value is either the UserInfo text or the default, so none of the
        // twelve views receives null.
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.addressView, address);
            TextViewBindingAdapter.setText(this.cityView, city);
            TextViewBindingAdapter.setText(this.countryView, countryString);
            TextViewBindingAdapter.setText(this.customUrlView, string);
            TextViewBindingAdapter.setText(this.dateOfBirthView, dateOfBirth);
            TextViewBindingAdapter.setText(this.genderView, gender);
            TextViewBindingAdapter.setText(this.hospitalNameView, hospitalName);
            TextViewBindingAdapter.setText(this.maritalStatusView, maritalStatus);
            TextViewBindingAdapter.setText(this.organizationView, organizationString);
            TextViewBindingAdapter.setText(this.stateView, state);
            TextViewBindingAdapter.setText(this.userRolesView, userRoles);
            TextViewBindingAdapter.setText(this.zipCodeView, zipCode);
        }

    }

    /**
     * Any set bit counts as pending, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of OR-ing it replaces a pending 0x1. This is harmless, because
            // executeBindings handles both bits the same way.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 22 is accepted. A non-null value of another type throws
        // ClassCastException, and any other id returns false.
        if (22 == variableId) {
            setUserInfo((UserInfo) value);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base receives a local field count of 0, so field changes never cause a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
