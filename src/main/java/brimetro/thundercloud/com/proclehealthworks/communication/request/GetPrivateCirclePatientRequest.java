/*
 * Pairs a role id with an organisation id, both fixed at construction and read through getters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetPrivateCirclePatientRequest {
    private int roleId;
    private int orgId;

    public GetPrivateCirclePatientRequest(int roleId, int orgId) {
        this.roleId = roleId;
        this.orgId = orgId;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getRoleId() {
        return roleId;
    }
}
