/*
 * Mutable holder with no Gson annotations, filled through its setters before the call and read
 * back through its getters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

/**
 * Private circle details query; the values go into the path and query of the call.
 */
public class GetPrivateCircleDetailsRequest {
    private int userId;
    /**
     * Integer rather than int, so orgId and status can stay null when unset, unlike userId, which
     * defaults to 0.
     */
    private Integer orgId;
    private Integer status;

    public Integer getOrgId() {
        return orgId;
    }

    public Integer getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
