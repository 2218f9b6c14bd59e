/*
 * Extends BaseResponse and maps the "data" object to a single JoinResponse, returned by
 * getJoinResponse.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetJoinResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private JoinResponse joinResponse;

    public JoinResponse getJoinResponse() {
        return joinResponse;
    }


}
