/*
 * Holds one attendee of a private circle chat as read from JSON, each field bound to a snake_case
 * key by @SerializedName. With no setters or constructor, values arrive only when Gson fills the
 * fields, and @Expose keeps them when Gson leaves out fields that lack it.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class PrivateCircleChatDetails {

    @SerializedName("attendee_type")
    @Expose
    private String attendeeType;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * Boxed Integer, so id stays null when the JSON lacks the key instead of defaulting to 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("prefix")
    @Expose
    private String prefix;
    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;
    @SerializedName("status_flag")
    @Expose
    private String statusFlag;

    public String getAttendeeType() {
        return attendeeType;
    }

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

    public String getStatusFlag() {
        return statusFlag;
    }
}
