/*
 * Wraps SubmitTeleMedicineEventDetailsData under "data" together with an "api" flag. Both stay
 * null until set, and Gson's default settings leave out any that are null.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitTeleMedicineEventDetailsRequest {

    @Expose
    @SerializedName("api")
    private  Boolean api;

    @Expose
    @SerializedName("data")
    private SubmitTeleMedicineEventDetailsData data;

    public Boolean getApi() {
        return api;
    }

    public SubmitTeleMedicineEventDetailsData getData() {
        return data;
    }

    public void setApi(Boolean api) {
        this.api = api;
    }

    public void setData(SubmitTeleMedicineEventDetailsData data) {
        this.data = data;
    }
}
