/*
 * Extends BaseResponse and holds the "data" array as FeedItemResponse items; setData replaces the
 * list reference stored here.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeedResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<FeedItemResponse> data;

    public List<FeedItemResponse> getData() {
        return data;
    }

    public void setData(List<FeedItemResponse> data) {
        this.data = data;
    }
}
