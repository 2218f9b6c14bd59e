/*
 * Extends BaseResponse and maps the "data" object, not an array, to one
 * InviteNotificationsResponse; getData and setData read and replace that single reference.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInviteNotificationsResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private InviteNotificationsResponse data;

    public InviteNotificationsResponse getData() {
        return data;
    }

    public void setData(InviteNotificationsResponse data) {
        this.data = data;
    }
}
