/*
 * Represents a member of a private circle as a Circle entry, parsed by Gson from snake_case keys
 * into m-prefixed fields, and Serializable so it can be passed as a whole object. The Circle
 * overrides route through this class's own getters and setters, so the generic names and the
 * private-circle names read and write the same fields. It reports isPrivateCircle as true and
 * takes its connect status straight from status_flag. It builds its display name and description
 * by falling back between fields, and showColoredBackground combines two flags inherited from
 * Circle.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists; instances come from
 * Gson or are filled through setters.
 */
public class PrivateCircle extends Circle implements Serializable {

    @SerializedName("affiliation_id")
    @Expose
    private int mPrivateCircleAffiliation;
    @SerializedName("first_name")
    @Expose
    private String mPrivateCircleFirstName;
    @SerializedName("id")
    @Expose
    private int mPrivateCircleId;
    @SerializedName("last_name")
    @Expose
    private String mPrivateCircleLastName;
    @SerializedName("messages")
    @Expose
    private String mPrivateCircleMessages;
    /**
     * A String here, while mPrivateCircleId and mPrivateCircleAffiliation are ints.
     */
    @SerializedName("org_id")
    @Expose
    private String mPrivateCircleOrgId;
    @SerializedName("org_name")
    @Expose
    private String mPrivateCircleOrgName;
    @SerializedName("organization")
    @Expose
    private String mPrivateCircleOrganization;
    @SerializedName("prefix")
    @Expose
    private String mPrivateCirclePrefix;
    @SerializedName("profile_image_path")
    @Expose
    private String mPrivateCircleProfileImagePath;
    @SerializedName("role_name")
    @Expose
    private String mPrivateCircleRoleName;
    @SerializedName("role_names")
    @Expose
    private String mPrivateCircleRoleNames;
    @SerializedName("status_flag")
    @Expose
    private String mPrivateCircleStatusFlag;

    @Override
    public String getChildCircleId() {
        // Decimal form of the int id; for example, 305 becomes "305", and a missing id key gives
        // "0".
        return "" + getPrivateCircleId();
    }

    @Override
    public String getCircleConnectStatus() {
        // Returned exactly as received, with no mapping through CircleStatus.
        return mPrivateCircleStatusFlag;
    }

    @Override
    public String getCircleProfileImage() {
        return mPrivateCircleProfileImagePath;
    }

    @Override
    public String getDescription() {
        // Prefers org_name when it is non-empty and otherwise falls back to organization. For
        // example, org_name "" with organization "Clinic" gives "Clinic"; when both are empty or
        // null, organization's value is returned.
        return TextUtils.isEmpty(mPrivateCircleOrgName) ?
                mPrivateCircleOrganization : mPrivateCircleOrgName;
    }

    @Override
    public String getFirstName() {
        return mPrivateCircleFirstName;
    }

    @Override
    public String getLastName() {
        return mPrivateCircleLastName;
    }

    @Override
    public String getName() {
        // Each of prefix, first and last name is added only when non-empty, so "Dr", "Ann" and
        // "Lee" give "Dr. Ann Lee", and a missing last name leaves a trailing space. This reads
        // the raw prefix field, so the role-name fallback of getPrivateCirclePrefix does not apply
        // to the name.
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(mPrivateCirclePrefix)) {
            name.append(mPrivateCirclePrefix);
            name.append(". ");
        }
        if (!TextUtils.isEmpty(mPrivateCircleFirstName)) {
            name.append(mPrivateCircleFirstName);
            name.append(" ");
        }
        if (!TextUtils.isEmpty(mPrivateCircleLastName)) {
            name.append(mPrivateCircleLastName);
        }
        return name.toString();
    }

    @Override
    public String getOrganization() {
        return mPrivateCircleOrganization;
    }

    public int getPrivateCircleAffiliation() {
        return mPrivateCircleAffiliation;
    }

    public String getPrivateCircleFirstName() {
        return mPrivateCircleFirstName;
    }

    public int getPrivateCircleId() {
        return mPrivateCircleId;
    }

    public String getPrivateCircleLastName() {
        return mPrivateCircleLastName;
    }

    public String getPrivateCircleMessages() {
        return mPrivateCircleMessages;
    }

    public String getPrivateCircleOrgId() {
        return mPrivateCircleOrgId;
    }

    public String getPrivateCircleOrgName() {
        return mPrivateCircleOrgName;
    }

    public String getPrivateCircleOrganization() {
        return mPrivateCircleOrganization;
    }

    public String getPrivateCirclePrefix() {
        // Falls back to role_name when the prefix is null or empty, so a member with no prefix and
        // role name "Nurse" returns "Nurse"; the result is null when both are missing.
        return mPrivateCirclePrefix != null && !mPrivateCirclePrefix.isEmpty() ?
                mPrivateCirclePrefix : getPrivateCircleRoleName();
    }

    public String getPrivateCircleProfileImagePath() {
        return mPrivateCircleProfileImagePath;
    }

    public String getPrivateCircleRoleName() {
        return mPrivateCircleRoleName;
    }

    public String getPrivateCircleRoleNames() {
        return mPrivateCircleRoleNames;
    }

    public String getPrivateCircleStatusFlag() {
        return mPrivateCircleStatusFlag;
    }

    @Override
    public String getProfileImagePath() {
        return mPrivateCircleProfileImagePath;
    }

    @Override
    public String getRoleNames() {
        return mPrivateCircleRoleNames;
    }

    @Override
    public boolean isPrivateCircle() {
        // Always true for this class.
        return true;
    }

    @Override
    public void setCircleID(String circleId) {
        // Throws NumberFormatException when circleId is not a decimal int.
        setPrivateCircleId(Integer.parseInt(circleId));
    }

    @Override
    public void setFirstName(String first_name) {
        // Delegates so that setFirstName and setPrivateCircleFirstName write the same field;
        // setLastName, setOrganization and setRoleNames follow the same pattern.
        setPrivateCircleFirstName(first_name);
    }

    @Override
    public void setLastName(String lastName) {
        setPrivateCircleLastName(lastName);
    }

    @Override
    public void setOrganization(String organization) {
        setPrivateCircleOrganization(organization);
    }

    public void setPrivateCircleAffiliation(int privateCircleAffiliation) {
        this.mPrivateCircleAffiliation = privateCircleAffiliation;
    }

    public void setPrivateCircleFirstName(String privateCircleFirstName) {
        this.mPrivateCircleFirstName = privateCircleFirstName;
    }

    public void setPrivateCircleId(int privateCircleId) {
        this.mPrivateCircleId = privateCircleId;
    }

    public void setPrivateCircleLastName(String privateCircleLastName) {
        this.mPrivateCircleLastName = privateCircleLastName;
    }

    public void setPrivateCircleMessages(String productsMessage) {
        this.mPrivateCircleMessages = productsMessage;
    }

    public void setPrivateCircleOrgId(String productsOrgId) {
        this.mPrivateCircleOrgId = productsOrgId;
    }

    public void setPrivateCircleOrgName(String productsOrgName) {
        this.mPrivateCircleOrgName = productsOrgName;
    }

    public void setPrivateCircleOrganization(String productsOrganization) {
        this.mPrivateCircleOrganization = productsOrganization;
    }

    public void setPrivateCirclePrefix(String privateCirclePrefix) {
        this.mPrivateCirclePrefix = privateCirclePrefix;
    }

    public void setPrivateCircleProfileImagePath(String productsProfileImagePath) {
        this.mPrivateCircleProfileImagePath = productsProfileImagePath;
    }

    public void setPrivateCircleRoleName(String productsRoleName) {
        this.mPrivateCircleRoleName = productsRoleName;
    }

    public void setPrivateCircleRoleNames(String productsRoleNames) {
        this.mPrivateCircleRoleNames = productsRoleNames;
    }

    public void setPrivateCircleStatusFlag(String productsStatusFlag) {
        this.mPrivateCircleStatusFlag = productsStatusFlag;
    }

    @Override
    public void setRoleNames(String roleNames) {
        setPrivateCircleRoleNames(roleNames);
    }

    public boolean showColoredBackground() {
        // True when either of the two flags from Circle is set.
        return isSelected() || isIsInvitedMember();
    }

    @Override
    public String toString() {
        // Lists all 13 fields in an order of its own, with each value wrapped in single quotes
        // even for the int fields, as in mPrivateCircleId='305'. Null fields print as null.
        final StringBuilder sb = new StringBuilder("PrivateCircle{");
        sb.append("mPrivateCircleId='").append(mPrivateCircleId).append('\'');
        sb.append(", mPrivateCircleMessages='").append(mPrivateCircleMessages).append('\'');
        sb.append(", mPrivateCircleProfileImagePath='").append(mPrivateCircleProfileImagePath).append('\'');
        sb.append(", mPrivateCircleLastName='").append(mPrivateCircleLastName).append('\'');
        sb.append(", mPrivateCircleStatusFlag='").append(mPrivateCircleStatusFlag).append('\'');
        sb.append(", mPrivateCircleAffiliation='").append(mPrivateCircleAffiliation).append('\'');
        sb.append(", mPrivateCircleOrgName='").append(mPrivateCircleOrgName).append('\'');
        sb.append(", mPrivateCircleOrganization='").append(mPrivateCircleOrganization).append('\'');
        sb.append(", mPrivateCircleFirstName='").append(mPrivateCircleFirstName).append('\'');
        sb.append(", mPrivateCirclePrefix='").append(mPrivateCirclePrefix).append('\'');
        sb.append(", mPrivateCircleRoleName='").append(mPrivateCircleRoleName).append('\'');
        sb.append(", mPrivateCircleRoleNames='").append(mPrivateCircleRoleNames).append('\'');
        sb.append(", mPrivateCircleOrgId='").append(mPrivateCircleOrgId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
