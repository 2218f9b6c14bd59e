/*
 * Plain Gson model with getters and setters for a role and access block. It holds user,
 * organization and role ids as boxed Integers, plus role and returnAccess as strings. It does not
 * extend BaseResponse, and any field may be null when its key is missing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTelemedicineResponseAccess {
    @Expose
    @SerializedName("userId")
    private Integer userId;
    @Expose
    @SerializedName("orgRoleId")
    private Integer orgRoleId;
    @Expose
    @SerializedName("orgId")
    private Integer orgId;
    /**
     * isOrgRole is an Integer, not a Boolean, so callers compare its number; unboxing a null value
     * to int throws NullPointerException.
     */
    @Expose
    @SerializedName("isOrgRole")
    private Integer isOrgRole;
    @Expose
    @SerializedName("globalRoleid")
    private Integer globalRoleid;
    /**
     * returnAccess is read as a plain string; a JSON array or object under that key makes Gson
     * throw instead of filling the field.
     */
    @Expose
    @SerializedName("returnAccess")
    private String returnAccess;
    @Expose
    @SerializedName("role")
    private String role;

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

    public String getReturnAccess() {
        return returnAccess;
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

    public void setReturnAccess(String returnAccess) {
        this.returnAccess = returnAccess;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
