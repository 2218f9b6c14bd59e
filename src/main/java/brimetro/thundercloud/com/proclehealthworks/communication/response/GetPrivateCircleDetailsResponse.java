/*
 * Extends BaseResponse and holds "data" as a list of PrivateCircle models, not a single object, so
 * a reply with one circle still arrives as a one-element list; setData replaces the list.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

public class GetPrivateCircleDetailsResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<PrivateCircle> data;

    public List<PrivateCircle> getData() {
        return data;
    }

    public void setData(List<PrivateCircle> data) {
        this.data = data;
    }
}
