/*
 * Holds one role record decoded by Gson from camelCase keys, unlike the snake_case keys of the
 * other response classes here. It carries two role ids, a role-kind value, an organisation id, a
 * role name, a user id and a nested access list, and its accessors only read or assign the fields.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoleDetailsResponse {

    /**
     * The JSON key is globalRoleid with a lowercase d; Gson matches keys case-sensitively, so a
     * reply using globalRoleId would leave this field null.
     */
    @SerializedName("globalRoleid")
    @Expose
    private Integer globalRoleId;
    /**
     * The field and its accessors use the name iorgRoleId while the JSON key is orgRoleId;
     * renaming the field does not affect parsing as long as the SerializedName stays.
     */
    @SerializedName("orgRoleId")
    @Expose
    private Integer iorgRoleId;
    /**
     * An Integer, not a boolean: a JSON true or false under isOrgRole fails the parse, and a
     * missing key leaves null.
     */
    @SerializedName("isOrgRole")
    @Expose
    private Integer isOrgRole;
    @SerializedName("orgId")
    @Expose
    private Integer orgId;
    @SerializedName("returnAccess")
    @Expose
    private List<AccessResponse> returnAccessResponseList;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("userId")
    @Expose
    private Integer userId;

    /**
     * 
     * @return
     *     The globalRoleId
     */
    public Integer getGlobalRoleId() {
        return globalRoleId;
    }

    /**
     * 
     * @return
     *     The iorgRoleId
     */
    public Integer getIorgRoleId() {
        return iorgRoleId;
    }

    /**
     * 
     * @return
     *     The isOrgRole
     */
    public Integer getIsOrgRole() {
        return isOrgRole;
    }

    /**
     * 
     * @return
     *     The orgId
     */
    public Integer getOrgId() {
        return orgId;
    }

    /**
     * 
     * @return
     *     The returnAccessResponseList
     */
    public List<AccessResponse> getReturnAccessResponseList() {
        // Returns the held list, not a copy; null when returnAccess was absent.
        return returnAccessResponseList;
    }

    /**
     * 
     * @return
     *     The role
     */
    public String getRole() {
        return role;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * 
     * @param globalRoleId
     *     The globalRoleid
     */
    public void setGlobalRoleId(Integer globalRoleId) {
        this.globalRoleId = globalRoleId;
    }

    /**
     * 
     * @param iorgRoleId
     *     The orgRoleId
     */
    public void setIorgRoleId(Integer iorgRoleId) {
        this.iorgRoleId = iorgRoleId;
    }

    /**
     * 
     * @param isOrgRole
     *     The isOrgRole
     */
    public void setIsOrgRole(Integer isOrgRole) {
        this.isOrgRole = isOrgRole;
    }

    /**
     * 
     * @param orgId
     *     The orgId
     */
    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    /**
     * 
     * @param returnAccessResponseList
     *     The returnAccess
     */
    public void setReturnAccessResponseList(List<AccessResponse> returnAccessResponseList) {
        this.returnAccessResponseList = returnAccessResponseList;
    }

    /**
     * 
     * @param role
     *     The role
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * 
     * @param userId
     *     The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
