/*
 * Extends BaseResponse and maps the "data" array to Province entries held as the state list;
 * setStateList replaces it after parsing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStatesResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Province> stateList;

    public List<Province> getStateList() {
        return stateList;
    }

    public void setStateList(List<Province> stateList) {
        this.stateList = stateList;
    }
}
