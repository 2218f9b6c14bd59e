/*
 * Holds a name paired with an SDP answer read from the sdpAnswer key, with a getter and a setter
 * for each. Values come either from Gson parsing or from the constructor.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

public class RemoteSDPResponse {

    @SerializedName("name")
    private String name;
    @SerializedName("sdpAnswer")
    private String sdpAnswer;

    public RemoteSDPResponse(String name, String sdpAnswer) {
        this.name = name;
        this.sdpAnswer = sdpAnswer;
    }

    public String getName() {
        return name;
    }

    public String getSdpAnswer() {
        return sdpAnswer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSdpAnswer(String sdpAnswer) {
        this.sdpAnswer = sdpAnswer;
    }
}
