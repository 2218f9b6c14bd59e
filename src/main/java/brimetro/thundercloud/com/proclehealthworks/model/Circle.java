/*
 * Base type for a circle of people. It keeps selection, group membership, invitation, patient and
 * online flags in its own fields, and leaves identity, names, roles, organization and images to
 * subclasses through abstract methods. getCircleID and equals both go through getChildCircleId, so
 * the subclass decides identity. It is Serializable, which requires any subclass fields to be
 * serializable too.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import java.io.Serializable;

public abstract class Circle implements Serializable {
    private String mCircleID;
    private String mCircleName;
    private String mCircleDescription;
    private String mCircleConnectStatus;
    private boolean bIsInvitedMember;
    private boolean isUserOnline;
    private String mCircleProfileImage;
    private boolean bIsGroupMember;
    private boolean isSelected;
    private boolean bIsPatient;

    /**
     * Leaves every String field null and every flag false.
     */
    public Circle() {

    }

    public Circle(String circleId) {
        this.mCircleID = circleId;
    }

    public Circle(String circleId, String circleName, String circleDescription) {
        this.mCircleID = circleId;
        this.mCircleName = circleName;
        this.mCircleDescription = circleDescription;
    }

    public abstract String getChildCircleId();

    public String getCircleDescription() {
        return mCircleDescription;
    }

    /**
     * Delegates to getChildCircleId, so the reported id is whatever the subclass returns.
     */
    public String getCircleID() {
        return getChildCircleId();
    }

    public boolean isGroupMember() {
        return bIsGroupMember;
    }

    public boolean isIsInvitedMember() {
        return bIsInvitedMember;
    }

    /**
     * The base answer is always false, and only an override can change it.
     */
    public boolean isPrivateCircle() {
        return false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUserOnline() {
        return isUserOnline;
    }

    public abstract String getRoleNames();

    public abstract String getName();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract String getDescription();

    public abstract String getProfileImagePath();

    public abstract String getCircleConnectStatus();

    public abstract String getOrganization();

    /**
     * Two circles match when their child ids are equal, whatever their subclass or flags. A null
     * child id on this side throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Circle) {
            return getChildCircleId().equals((((Circle) obj).getChildCircleId()));
        }

        return false;
    }

    public abstract String getCircleProfileImage();

    public abstract void setCircleID(String circleID);

    /**
     * Writes the same field as setmCircleConnectStatus. getCircleConnectStatus is abstract, so
     * whether it reflects this value depends on the subclass.
     */
    public void setCircleConnectStatus(String circleConnectStatus) {
        this.mCircleConnectStatus = circleConnectStatus;
    }

    public void setCircleDescription(String circleDescription) {
        this.mCircleDescription = circleDescription;
    }

    public void setCircleName(String circleName) {
        this.mCircleName = circleName;
    }

    public void setCircleProfileImage(String circleProfileImage) {
        this.mCircleProfileImage = circleProfileImage;
    }

    public abstract void setFirstName(String firstName);

    /**
     * Writes the same field as setbIsGroupMember, so whichever runs last wins.
     */
    public void setIsGroupMember(boolean isGroupMember) {
        this.bIsGroupMember = isGroupMember;
    }

    public void setIsInvitedMember(boolean isInvitedMember) {
        this.bIsInvitedMember = isInvitedMember;
    }

    public abstract void setLastName(String lastName);

    public void setPatient(boolean patient) {
        this.bIsPatient = patient;
    }

    /**
     * Writes the same field as setCircleProfileImage, so the two setters overwrite each other.
     */
    public void setProfileImage(String profileImage) {
        this.mCircleProfileImage = profileImage;
    }

    public abstract void setOrganization(String organization);

    public abstract void setRoleNames(String roleNames);

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setUserOnline(boolean userOnline) {
        this.isUserOnline = userOnline;
    }

    public void setbIsGroupMember(boolean bIsGroupMember) {
        this.bIsGroupMember = bIsGroupMember;
    }

    public boolean isPatient() {
        return bIsPatient;
    }

    public void setmCircleConnectStatus(String mCircleConnectStatus) {
        this.mCircleConnectStatus = mCircleConnectStatus;
    }

}
