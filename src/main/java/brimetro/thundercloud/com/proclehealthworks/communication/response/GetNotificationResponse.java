/*
 * Extends BaseResponse and maps the "data" object to one NotificationResponse, which setData can
 * replace after parsing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNotificationResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private NotificationResponse data;


    public NotificationResponse getData() {
        return data;
    }

    public void setData(NotificationResponse data) {
        this.data = data;
    }
}
