/*
 * Holds the access block nested in SubmitTeleMedicineDetailsResponse, whose camelCase JSON keys
 * match the field names. Every number is a boxed Integer, so a key missing from the JSON leaves
 * null rather than 0, and callers must check for null before unboxing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitTeleMedicineDetailsAccess {

    @SerializedName("userId")
    @Expose
    private Integer userId;

    /**
     * Kept as an Integer rather than a boolean, so this holds whatever number the JSON sends, with
     * no mapping to true or false here.
     */
    @SerializedName("isOrgRole")
    @Expose
    private Integer isOrgRole;

    @SerializedName("orgId")
    @Expose
    private Integer orgId;

    @SerializedName("orgRoleId")
    @Expose
    private Integer orgRoleId;

    @SerializedName("role")
    @Expose
    private String role;

    @SerializedName("globalRoleid")
    @Expose
    private Integer globalRoleid;

    public Integer getGlobalRoleid() {
        return globalRoleid;
    }

    public Integer getIsOrgRole() {
        return isOrgRole;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public Integer getOrgRoleId() {
        return orgRoleId;
    }

    public String getRole() {
        return role;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setGlobalRoleid(Integer globalRoleid) {
        this.globalRoleid = globalRoleid;
    }

    public void setIsOrgRole(Integer isOrgRole) {
        this.isOrgRole = isOrgRole;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setOrgRoleId(Integer orgRoleId) {
        this.orgRoleId = orgRoleId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
