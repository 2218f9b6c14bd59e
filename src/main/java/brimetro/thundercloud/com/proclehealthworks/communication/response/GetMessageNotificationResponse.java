/*
 * Extends BaseResponse and reads the "data" array into MessageNotificationItemResponse items;
 * setData lets callers replace the stored list with one they built themselves.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMessageNotificationResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<MessageNotificationItemResponse> data;

    public List<MessageNotificationItemResponse> getData() {
        return data;
    }

    public void setData(List<MessageNotificationItemResponse> data) {
        this.data = data;
    }
}
