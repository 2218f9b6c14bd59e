package brimetro.thundercloud.com.proclehealthworks.model;

import java.io.Serializable;

/**
 * A circle (group or private) invited to an event, copied from EventCircleResponse. Serializable
 * because it travels inside EventInfo.
 */
public class EventCircleInfo implements Serializable {
    private String circleMembers;
    private String circleProfileImage;
    private boolean defaultInvitee;
    private String description;
    private String firstName;
    private int id;
    private String lastName;
    private String name;
    private String pid;
    private String prefix;
    private String profileImagePath;
    private String roles;

    public String getCircleProfileImage() {
        return circleProfileImage;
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

    public boolean isDefaultInvitee() {
        return defaultInvitee;
    }

    public void setCircleMembers(String circleMembers) {
        this.circleMembers = circleMembers;
    }

    public void setCircleProfileImage(String circleProfileImage) {
        this.circleProfileImage = circleProfileImage;
    }

    public void setDefaultInvitee(boolean defaultInvitee) {
        this.defaultInvitee = defaultInvitee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }
}
