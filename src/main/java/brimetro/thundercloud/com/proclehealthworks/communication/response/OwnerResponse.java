/*
 * Read-only Gson model of a person: a nullable Integer id and four strings, including a name
 * prefix and a profile image path.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "owner" object of a join or notification reply.
 */
public class OwnerResponse {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("prefix")
    private String prefix;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("profile_image_path")
    private String profileImagePath;

    public String getFirstName() {
        return firstName;
    }

    public Integer getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }
}
