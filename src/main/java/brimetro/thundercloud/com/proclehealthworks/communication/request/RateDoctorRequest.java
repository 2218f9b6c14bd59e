/*
 * Top-level rating body that pairs an "api" flag with a RateDoctorData payload under "data". Both
 * start null and stay null until their setters are called.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateDoctorRequest {

    @SerializedName("api")
    @Expose
    private Boolean api;

    @SerializedName("data")
    @Expose
    private RateDoctorData data;

    public Boolean getApi() {
        return api;
    }

    public RateDoctorData getData() {
        return data;
    }

    public void setApi(Boolean api) {
        this.api = api;
    }

    public void setData(RateDoctorData data) {
        this.data = data;
    }
}
