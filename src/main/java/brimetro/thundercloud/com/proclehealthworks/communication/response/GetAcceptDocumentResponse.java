/*
 * Reads a data array of AcceptDocumentResponse items plus an error object, which Gson parses as a
 * BaseResponse instead of this class extending BaseResponse. Both stay null when their key is
 * absent, and neither has a setter.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAcceptDocumentResponse {

    @SerializedName("data")
    @Expose
    private List<AcceptDocumentResponse> acceptDocumentResponseList;

    @SerializedName("error")
    @Expose
    private BaseResponse error;

    public List<AcceptDocumentResponse> getAcceptDocumentResponseList() {
        return acceptDocumentResponseList;
    }

    public BaseResponse getError() {
        return error;
    }
}
