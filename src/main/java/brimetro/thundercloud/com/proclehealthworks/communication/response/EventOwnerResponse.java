/*
 * Holds the owner object that Gson nests under EventDayResponse's owner key, with a name, id,
 * image and a default-invitee flag.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventOwnerResponse {

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * The getter for this flag is isDefaultInvitee rather than a get form. A missing key reads as
     * false, and a missing id reads as 0.
     */
    @SerializedName("default_invitee")
    @Expose
    private boolean isDefaultInvitee;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public boolean isDefaultInvitee() {
        return isDefaultInvitee;
    }
}
