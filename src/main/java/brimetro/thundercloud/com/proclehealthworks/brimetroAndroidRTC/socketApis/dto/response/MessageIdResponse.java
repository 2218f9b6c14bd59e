/*
 * Reads only the id key of a message and leaves any other keys unparsed.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

public class MessageIdResponse {
    @SerializedName("id")
    String id;

    public String getId() {
        return id;
    }
}
