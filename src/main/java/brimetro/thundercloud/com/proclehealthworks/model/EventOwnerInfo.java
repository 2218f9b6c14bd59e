package brimetro.thundercloud.com.proclehealthworks.model;

import java.io.Serializable;

/**
 * Owner of an event day entry, copied from EventOwnerResponse. Serializable because it travels
 * inside EventDayInfo.
 */
public class EventOwnerInfo implements Serializable {
    private int id;
    private boolean defaultInvitee;
    private String firstName;
    private String lastName;
    private String profileImagePath;

    public void setDefaultInvitee(boolean defaultInvitee) {
        this.defaultInvitee = defaultInvitee;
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

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }
}
