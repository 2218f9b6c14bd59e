/*
 * Extends BaseResponse to carry an invoice reply in three parts: "data" as an InvoiceDetails
 * model, "access" as a list of Access flags, and "roles" as a Roles object that nests its own
 * ReturnAccess flags. Gson fills the nested inner classes from the same JSON document. Every
 * accessor in the class and its inner types is a getter, so the parsed values are read-only here.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.InvoiceDetails;

public class GetInvoiceDetailsResponse extends BaseResponse {


    @Expose
    @SerializedName("data")
    private InvoiceDetails data;
    @Expose
    @SerializedName("access")
    private List<Access> access = null;
    @Expose
    @SerializedName("roles")
    private Roles roles;

    public List<Access> getAccess() {
        return access;
    }

    public InvoiceDetails getData() {
        return data;
    }

    public Roles getRoles() {
        return roles;
    }

    /**
     * Role block from "roles"; every numeric field is a boxed Integer, so a missing key yields
     * null, and unboxing that to int throws NullPointerException.
     */
    public class Roles {

        @Expose
        @SerializedName("userId")
        private Integer userId;
        @Expose
        @SerializedName("orgRoleId")
        private Integer orgRoleId;
        @Expose
        @SerializedName("orgId")
        private Integer orgId;
        @Expose
        @SerializedName("isOrgRole")
        private Integer isOrgRole;
        @Expose
        @SerializedName("globalRoleid")
        private Integer globalRoleid;
        @Expose
        @SerializedName("returnAccess")
        private List<ReturnAccess> returnAccess = null;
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

        public List<ReturnAccess> getReturnAccess() {
            return returnAccess;
        }

        public String getRole() {
            return role;
        }

        public Integer getUserId() {
            return userId;
        }
    }

    /**
     * Flag entry inside the "returnAccess" array; hasAccess is a boxed Boolean, so callers must
     * handle null as well as true and false.
     */
    public class ReturnAccess {

        @Expose
        @SerializedName("hasAccess")
        private Boolean hasAccess;
        @Expose
        @SerializedName("access_name")
        private String accessName;

        public String getAccessName() {
            return accessName;
        }

        public Boolean getHasAccess() {
            return hasAccess;
        }
    }

    /**
     * Uses the same two keys as ReturnAccess but is read from the top-level "access" array, so the
     * two types are filled independently of each other.
     */
    public class Access {

        @Expose
        @SerializedName("hasAccess")
        private Boolean hasAccess;
        @Expose
        @SerializedName("access_name")
        private String accessName;

        public String getAccessName() {
            return accessName;
        }

        public Boolean getHasAccess() {
            return hasAccess;
        }
    }
}
