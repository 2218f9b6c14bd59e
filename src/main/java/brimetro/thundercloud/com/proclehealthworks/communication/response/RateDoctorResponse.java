/*
 * Decodes a reply whose data key carries a single Boolean and whose access key carries a list of
 * AccessResponse objects, on top of whatever the BaseResponse superclass maps.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateDoctorResponse extends BaseResponse {

    @SerializedName("access")
    @Expose
    private List<AccessResponse> accessResponseList;
    @SerializedName("data")
    @Expose
    private Boolean data;

    /**
     * 
     * @return
     *     The accessResponseList
     */
    public List<AccessResponse> getAccessResponseList() {
        // Returns the held list itself, not a copy, so edits through it change this object; null
        // if access was absent, empty for an empty array.
        return accessResponseList;
    }

    /**
     * 
     * @return
     *     The data
     */
    public Boolean getData() {
        return data;
    }

    /**
     * 
     * @param accessResponseList
     *     The access
     */
    public void setAccessResponseList(List<AccessResponse> accessResponseList) {
        this.accessResponseList = accessResponseList;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(Boolean data) {
        this.data = data;
    }

}
