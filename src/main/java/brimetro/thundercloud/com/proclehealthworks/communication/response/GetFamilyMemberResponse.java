/*
 * Extends BaseResponse and maps the "data" array to FamilyMemberData items, exposing the resulting
 * list, which is null if absent.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFamilyMemberResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private List<FamilyMemberData> data;

    public List<FamilyMemberData> getData() {
        return data;
    }


}
