/*
 * Represents a user shown as a Circle entry, filled either by Gson from snake_case keys or by one
 * of two constructors. The Circle overrides map generic circle data onto patient fields: the child
 * circle id is the user id in decimal, description and organization both return the organization,
 * and the profile image is profile_image_path. The name is assembled from prefix, first and last
 * name, while the connect status depends on no field. setCircleID parses its argument into userId,
 * so the id moves between String and int form here.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import common.enums.helper.CircleStatus;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Patient extends Circle {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("prefix")
    @Expose
    private String prefix;

    @SerializedName("first_name")
    @Expose
    private String firstMame;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("organization")
    @Expose
    private String organization;

    @SerializedName("org_id")
    @Expose
    private int orgId;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("roles")
    @Expose
    private String roles;

    @SerializedName("role_names")
    @Expose
    private String roleNames;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;

    private int patientCount;

    /**
     * Calls Circle's no-argument constructor implicitly, unlike the full constructor, and leaves
     * every other field null or 0.
     */
    public Patient(int userId, int patientCount) {
        this.userId = userId;
        this.patientCount = patientCount;
    }

    public Patient(String email, String prefix, String firstMame, String lastName, String organization, int orgId, String pid, String roles, String roleNames, int userId, String profileImagePath) {
        // Passes the user id as a decimal string to Circle's constructor; for example, 17 becomes
        // "17".
        super("" + userId);
        this.email = email;
        this.prefix = prefix;
        this.firstMame = firstMame;
        this.lastName = lastName;
        this.organization = organization;
        this.orgId = orgId;
        this.pid = pid;
        this.roles = roles;
        this.roleNames = roleNames;
        this.userId = userId;
        this.profileImagePath = profileImagePath;
    }

    @Override
    public String getChildCircleId() {
        return "" + getUserId();
    }

    @Override
    public String getCircleConnectStatus() {
        // Returns the same value on every call, built from CircleStatus.value(3) and turned into a
        // string.
        return String.valueOf(CircleStatus.value(3));
    }

    @Override
    public String getCircleProfileImage() {
        return profileImagePath;
    }

    @Override
    public String getDescription() {
        return organization;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstMame() {
        return firstMame;
    }

    /**
     * getFirstMame and getFirstName both read firstMame, and setFirstMame and setFirstName both
     * write it.
     */
    @Override
    public String getFirstName() {
        return firstMame;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getName() {
        // Each part is added only if it is non-empty. For example, prefix "Dr", first "Ann" and
        // last "Lee" give "Dr. Ann Lee". With no last name the result is "Dr. Ann " with a
        // trailing space, and with all three empty it is "".
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            name.append(prefix);
            name.append(". ");
        }
        if (!TextUtils.isEmpty(firstMame)) {
            name.append(firstMame);
            name.append(" ");
        }
        if (!TextUtils.isEmpty(lastName)) {
            name.append(lastName);
        }
        return name.toString();


    }

    public int getOrgId() {
        return orgId;
    }

    @Override
    public String getOrganization() {
        return organization;
    }

    public int getPatientCount() {
        return patientCount;
    }

    public String getPid() {
        return pid;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public String getProfileImagePath() {
        return profileImagePath;
    }

    @Override
    public String getRoleNames() {
        return roleNames;
    }

    public String getRoles() {
        return roles;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public void setCircleID(String circleId) {
        // Throws NumberFormatException when circleId is not a decimal int, and writes only userId.
        this.userId = Integer.parseInt(circleId);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstMame(String firstMame) {
        this.firstMame = firstMame;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstMame = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    @Override
    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    @Override
    public void setRoleNames(String roleName) {
        this.roleNames = roleName;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
