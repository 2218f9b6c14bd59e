package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one area of interest and the sub-area it links to the user.
 */
public class AreasOfInterest {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sub_areas_of_interest")
    @Expose
    private SubAreasOfInterest subAreasOfInterest;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SubAreasOfInterest getSubAreasOfInterest() {
        return subAreasOfInterest;
    }
}
