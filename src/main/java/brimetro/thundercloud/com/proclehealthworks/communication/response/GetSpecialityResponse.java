/*
 * Extends BaseResponse and reads the "data" array into SpecialityModel items.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSpecialityResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<SpecialityModel> specialityList;

    public List<SpecialityModel> getSpecialityList() {
        return specialityList;
    }

    /**
     * Builds a debug string from the list's own toString; string concatenation turns a null list
     * into the text null instead of throwing.
     */
    @Override
    public String toString() {
        return "GetSpecialityResponse{" +
                "specialityList=" + specialityList +
                '}';
    }
}
