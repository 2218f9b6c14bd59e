/*
 * Extends BaseResponse and wraps "data" as one GetTelemedicineEventDetailsResponseData, so the
 * event details sit two levels down, reached through getData().getEventDetails().
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTelemedicineEventDetailsResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private GetTelemedicineEventDetailsResponseData data;

    public GetTelemedicineEventDetailsResponseData getData() {
        return data;
    }

    public void setData(GetTelemedicineEventDetailsResponseData data) {
        this.data = data;
    }
}
