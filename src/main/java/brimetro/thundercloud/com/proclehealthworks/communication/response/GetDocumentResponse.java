/*
 * Gson target for a document reply that does not extend BaseResponse. The "data" array becomes a
 * list of DocumentResponse, and "error" becomes a string.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDocumentResponse {

    @SerializedName("data")
    private List<DocumentResponse> documentResponseList;

    @SerializedName("error")
    private String error;

    public List<DocumentResponse> getDocumentResponseList() {
        return documentResponseList;
    }

    public String getError() {
        return error;
    }
}
