/*
 * Pairs an organisation setting id with its flag value, which Gson reads from org_set_id and flag.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrgSettingsFlag {

    /**
     * This is a boxed Integer, so an absent key gives null, not 0; unbox it only after a null
     * check.
     */
    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("org_set_id")
    @Expose
    private Integer orgSetId;

    public Integer getFlag() {
        return flag;
    }

    public Integer getOrgSetId() {
        return orgSetId;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setOrgSetId(Integer orgSetId) {
        this.orgSetId = orgSetId;
    }
}
