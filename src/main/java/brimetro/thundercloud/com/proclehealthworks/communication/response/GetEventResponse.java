/*
 * Extends BaseResponse and reads the "data" array as a plain list of Integer values, with no
 * further structure.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEventResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
