/*
 * Maps a reply with an id and a boolean result, exposed through getResult; a missing result key
 * reads as false.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

public class RecordInitResponse {

    @SerializedName("id")
    public String id;
    @SerializedName("result")
    public boolean result;

    public boolean getResult() {
        return result;
    }
}
