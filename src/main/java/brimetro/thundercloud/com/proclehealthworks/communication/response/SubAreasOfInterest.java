/*
 * Maps one sub area of interest from JSON through Gson into an id, a name and the link_aoi_saoi_id
 * value.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubAreasOfInterest {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("link_aoi_saoi_id")
    @Expose
    private int LinkId;

    public int getId() {
        return id;
    }

    public int getLinkId() {
        return LinkId;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkId(int linkId) {
        LinkId = linkId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
