/*
 * Holds the detail view of an event on top of the fields inherited from EventInfo: the person's
 * name parts and image path, join-button timing, collaboration status and id, and a separate list
 * of private circle entries. The name parts and the string timing and status fields start as empty
 * strings, so their getters and the name helpers see "" rather than null until a setter stores
 * null. getFullName and getPrefix build display text from the stored name parts, and getInitials
 * passes the first and last name to AppUtils.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import android.text.TextUtils;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class EventDetailInfo extends EventInfo implements Serializable {
    private String prefix = "";
    private String firstName = "";
    private String lastName = "";
    private String profileImagePath = "";

    private String joinButtonActiveTime = "";
    private String collaborationStatus = "";
    /**
     * Kept apart from the inherited private circle list; each getter returns its own field, and
     * this one stays null until set.
     */
    private List<EventCircleInfo> eventPrivateCircleInfo;
    private int joinButtonActiveMin;
    private int collaborationId;

    public int getCollaborationId() {
        return collaborationId;
    }

    public String getCollaborationStatus() {
        return collaborationStatus;
    }

    public List<EventCircleInfo> getEventPrivateCircleInfo() {
        return eventPrivateCircleInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins only the non-empty parts, each with its own separator: prefix "Dr", first "Ann", last
     * "Lee" gives "Dr. Ann Lee"; with only last "Lee" it gives "Lee".
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(prefix)) builder.append(prefix).append(". ");
        if (!TextUtils.isEmpty(firstName)) builder.append(firstName).append(" ");
        if (!TextUtils.isEmpty(lastName)) builder.append(lastName);
        return builder.toString();
    }

    public String getInitials() {
        return AppUtils.getInitialPair(firstName, lastName);
    }

    public int getJoinButtonActiveMin() {
        return joinButtonActiveMin;
    }

    public String getJoinButtonActiveTime() {
        return joinButtonActiveTime;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Adds a trailing dot when it is missing, so "Dr" becomes "Dr." and "Dr." stays as it is; a
     * null prefix returns a single space instead of null.
     */
    public String getPrefix() {
        if(prefix!=null)
        return prefix.endsWith(".") ? prefix : (prefix +".");
        else
            return " ";
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public void setCollaborationId(int collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setCollaborationStatus(String collaborationStatus) {
        this.collaborationStatus = collaborationStatus;
    }

    public void setEventPrivateCircleInfo(List<EventCircleInfo> eventPrivateCircleInfo) {
        this.eventPrivateCircleInfo = eventPrivateCircleInfo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setJoinButtonActiveMin(int joinButtonActiveMin) {
        this.joinButtonActiveMin = joinButtonActiveMin;
    }

    public void setJoinButtonActiveTime(String joinButtonActiveTime) {
        this.joinButtonActiveTime = joinButtonActiveTime;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }



}
