/*
 * Extends BaseResponse and maps the "data" array to NonActionableNotification models. The list
 * starts null and stays null if the reply has no "data" key, so check it before iterating.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotification;

public class GetNonActionableNotificationsResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<NonActionableNotification> data = null;

    public List<NonActionableNotification> getData() {
        return data;
    }

    public void setData(List<NonActionableNotification> data) {
        this.data = data;
    }
}
