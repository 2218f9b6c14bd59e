/*
 * Holds one member of a group circle as Gson reads it, and adapts it to the Circle superclass so
 * it can be used where a Circle is expected. Most overrides return a single field: the profile
 * image path serves both image getters, and the organization name also serves as the description.
 * Ids are ints here but pass through the Circle interface as strings, since getChildCircleId
 * formats mId and setCircleID parses it back. getName builds the display label and switches to a
 * PID label depending on the signed-in session.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

@SuppressWarnings("WeakerAccess")
public class GroupMember extends Circle {

    @SerializedName("id")
    @Expose
    private int mId;
    @SerializedName("org_id")
    @Expose
    private int orgId;
    /**
     * Not set by the constructor and has no setter, so it comes only from JSON. It is shown by
     * getName in the PID branch.
     */
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("prefix")
    @Expose
    private String prefix;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("role_names")
    @Expose
    private String roleNames;
    @SerializedName("org_name")
    @Expose
    private String orgName;
    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;
    @SerializedName("member_type")
    @Expose
    private String memberType;

    /**
     * Also left null by the constructor; it is filled from JSON or by setStatusFlag.
     * GroupCircleDetails counts the members whose value is "2".
     */
    @SerializedName("status_flag")
    @Expose
    private String statusFlag;


    /**
     * Sets every field except pid and statusFlag, which stay null until they are filled.
     */
    public GroupMember(int mId, int orgId, String prefix,
                       String firstName, String lastName,
                       String roleNames, String orgName,
                       String profileImagePath, String memberType) {
        this.mId = mId;
        this.orgId = orgId;
        this.prefix = prefix;
        this.firstName = firstName;
        this.lastName = lastName;
        this.roleNames = roleNames;
        this.orgName = orgName;
        this.profileImagePath = profileImagePath;
        this.memberType = memberType;
    }

    /**
     * Formats the int id as decimal text, so 42 becomes "42".
     */
    @Override
    public String getChildCircleId() {
        return getmId() + "";
    }

    public String getMemberType() {
        return memberType;
    }

    public String getPid() {
        return pid;
    }
    public String getStatusFlag() {
        return statusFlag;
    }

    @Override
    public String getCircleConnectStatus() {
        return statusFlag;
    }

    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }

    public int getmId() {
        return mId;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getRoleNames() {
        return roleNames;
    }

    @Override
    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    @Override
    public void setOrganization(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public String getOrganization() {

        return orgName;
    }

    @Override
    public String getProfileImagePath() {
        return profileImagePath;
    }

    @Override
    public String getCircleProfileImage() {
        return profileImagePath;
    }

    @Override
    public String getDescription() {
        return orgName;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text such as "abc",
     * and mId is then left unchanged.
     */
    @Override
    public void setCircleID(String circleID) {
        this.mId = Integer.parseInt(circleID);
    }

    /**
     * When the session user is a patient, this member is not that user, and AppUtils.isPatientRole
     * accepts roleNames, the label is "PID (" + pid + ")". Otherwise prefix, first name and last
     * name are joined, skipping empty parts: "Dr", "Ann" and "Lee" give "Dr. Ann Lee". Only "Ann"
     * gives "Ann " with a trailing space, because the result is not trimmed.
     */
    @Override
    public String getName() {
        StringBuilder name = new StringBuilder();

        // The stored user id is parsed on every call, so a non-numeric value throws
        // NumberFormatException here. This only happens when isPatient is true, because && stops
        // at the first false test.
        if(SessionPreferences.getInstance().isPatient()
                && mId != Integer.parseInt(SessionPreferences.getInstance().getUserId())
                && AppUtils.isPatientRole(roleNames)){
            name.append("PID (").append(pid).append(")");
        }else{
            if (!TextUtils.isEmpty(prefix)) {
                name.append(prefix).append(". ");
            }
            if (!TextUtils.isEmpty(firstName)) {
                name.append(firstName).append(" ");
            }
            if (!TextUtils.isEmpty(lastName)) {
                name.append(lastName);
            }
        }
        return name.toString();
    }


    /**
     * Prints neither pid nor statusFlag.
     */
    @Override
    public String toString() {
        return "GroupMember{" +
                "mId=" + mId +
                ", orgId=" + orgId +
                ", prefix='" + prefix + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", roleNames='" + roleNames + '\'' +
                ", orgName='" + orgName + '\'' +
                ", profileImagePath='" + profileImagePath + '\'' +
                ", memberType='" + memberType + '\'' +
                '}';
    }
}
