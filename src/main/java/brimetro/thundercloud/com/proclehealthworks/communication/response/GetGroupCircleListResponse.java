/*
 * Extends BaseResponse and reads the "data" array into GroupCircle models; the setter lets callers
 * swap that list after parsing, and the getter returns the same reference.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;

public class GetGroupCircleListResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<GroupCircle> data;

    public List<GroupCircle> getData() {
        return data;
    }

    public void setData(List<GroupCircle> data) {
        this.data = data;
    }
}
