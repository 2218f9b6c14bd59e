/*
 * Describes one circle or person attached to an event, as Gson fills it from an entry of
 * EventBaseResponse's group_circles or private_circles lists. Circle-level keys (name,
 * description, circle image, members) and person-level keys (first and last name, prefix, pid,
 * roles) sit on the same object. Keys missing from an entry stay null, or 0 and false for the
 * primitives. There are no setters, so values arrive only through deserialization.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventCircleResponse {

    /**
     * circle_members and roles are read as plain strings, so a JSON array under either key fails
     * to parse.
     */
    @SerializedName("circle_members")
    @Expose
    private String circleMembers;

    @SerializedName("circle_profile_image")
    @Expose
    private String circleProfileImage;

    @SerializedName("default_invitee")
    @Expose
    private boolean defaultInvitee;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pid")
    @Expose
    private String pid;

    @SerializedName("prefix")
    @Expose
    private String prefix;

    @SerializedName("profile_image_path")
    @Expose
    private String profileImagePath;

    @SerializedName("roles")
    @Expose
    private String roles;

    public String getCircleMembers() {
        return circleMembers;
    }

    public String getCircleProfileImage() {
        return circleProfileImage;
    }

    public boolean getDefaultInvitee() {
        return defaultInvitee;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getRoles() {
        return roles;
    }
}
