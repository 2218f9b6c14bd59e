/*
 * Extends BaseResponse and reads the "data" array as PreviousConversation models; the list is
 * read-only here and null when the reply omits "data".
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.PreviousConversation;

public class GetPreviousConversationsResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<PreviousConversation> data = null;

    public List<PreviousConversation> getData() {
        return data;
    }
}
