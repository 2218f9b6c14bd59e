/*
 * Small request body that pairs a link id with an integer status, written under the keys "link_id"
 * and "status".
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Request Object of Add Areas of Interests
 */
public class AreasOfInterestRequest {

    @SerializedName("link_id")
    private int linkId;

    /**
     * Plain int with no range checks here; any value, including zero, is sent as given.
     */
    @SerializedName("status")
    private int status;

    public AreasOfInterestRequest(int linkId, int status) {
        this.linkId = linkId;
        this.status = status;
    }

    public int getLinkId() {
        return linkId;
    }

    public int getStatus() {
        return status;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
