/*
 * Holds the "success" value of a chat history reply, which Gson reads as a string and leaves null
 * when the key is absent.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

public class GetChatHistoryResponse {

    @SerializedName("success")
    private String success;

    public String getSuccess() {
        return success;
    }
}
