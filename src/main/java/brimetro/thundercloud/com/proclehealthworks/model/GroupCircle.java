/*
 * Represents a group circle read from JSON, mapping snake_case keys such as "feed_updates" and
 * "owner_id" onto string fields through Gson annotations. It fills in the Circle contract by
 * routing the generic accessors onto group fields: the child circle id is the group id, the
 * connect status is the status flag, and first name, last name and name all return the group name.
 * Organization and role names have no backing field, so their getters return "" and their setters
 * do nothing. Every value, counts included, is kept as a string.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupCircle extends Circle {

    @SerializedName("feed_updates")
    @Expose
    private String mGroupCircleFeedCount;
    @SerializedName("id")
    @Expose
    private String mGroupCircleId;
    @SerializedName("member_type")
    @Expose
    private String mGroupCircleMemberType;
    @SerializedName("members")
    @Expose
    private String mGroupCircleMembers;
    @SerializedName("messages")
    @Expose
    private String mGroupCircleMessages;
    @SerializedName("name")
    @Expose
    private String mGroupCircleName;
    @SerializedName("circle_profile_image")
    @Expose
    private String mGroupCircleProfileImage;
    @SerializedName("request_updates")
    @Expose
    private String mGroupCircleRequestsCount;
    @SerializedName("status_flag")
    @Expose
    private String mGroupCircleStatusFlag;
    @SerializedName("owner_id")
    @Expose
    private String mGroupOwnerId;

    /**
     * Returns the same value as getGroupCircleId, and setCircleID writes that same field.
     */
    @Override
    public String getChildCircleId() {

        return getGroupCircleId();

    }

    @Override
    public String getCircleConnectStatus() {
        return mGroupCircleStatusFlag;
    }

    @Override
    public String getCircleProfileImage() {

        return mGroupCircleProfileImage;
    }

    /**
     * Parses the member count with Integer.valueOf: "3" gives "3 Members" and "1" gives "1
     * Member"; a null or non-numeric count throws NumberFormatException.
     */
    @Override
    public String getDescription() {
        return Integer.valueOf(mGroupCircleMembers)>1?mGroupCircleMembers + " Members":mGroupCircleMembers+" Member";
    }

    @Override
    public String getFirstName() {
        return mGroupCircleName;
    }

    /**
     * Returns the same field as getCircleProfileImage and getProfileImagePath.
     */
    public String getGroupCircleCircleProfileImage() {
        return mGroupCircleProfileImage;
    }

    public String getGroupCircleFeedCount() {
        return mGroupCircleFeedCount;
    }

    public String getGroupCircleId() {
        return mGroupCircleId;
    }

    public String getGroupCircleMemberType() {
        return mGroupCircleMemberType;
    }

    public String getGroupCircleMembers() {
        return mGroupCircleMembers;
    }

    public String getGroupCircleMessages() {
        return mGroupCircleMessages;
    }

    public String getGroupCircleName() {
        return mGroupCircleName;
    }

    public String getGroupCircleRequestsCount() {
        return mGroupCircleRequestsCount;
    }

    public String getGroupCircleStatusFlag() {
        return mGroupCircleStatusFlag;
    }

    public String getGroupOwnerId() {
        return mGroupOwnerId;
    }

    @Override
    public String getLastName() {
        return mGroupCircleName;
    }

    @Override
    public String getName() {
        return mGroupCircleName;
    }

    @Override
    public String getOrganization() {
        return "";
    }

    @Override
    public String getProfileImagePath() {
        return mGroupCircleProfileImage;
    }

    @Override
    public String getRoleNames() {
        return "";
    }

    @Override
    public void setCircleID(String s) {
        mGroupCircleId = s;

    }

    /**
     * setFirstName and setLastName both write the single name field, so whichever runs last
     * decides what all three name getters return.
     */
    @Override
    public void setFirstName(String firstName) {
        setGroupCircleName(firstName);
    }

    public void setGroupCircleCircleProfileImage(String groupCircleCircleProfileImage) {
        this.mGroupCircleProfileImage = groupCircleCircleProfileImage;
    }

    public void setGroupCircleFeedCount(String groupCircleFeedCount) {
        this.mGroupCircleFeedCount = groupCircleFeedCount;
    }

    public void setGroupCircleId(String groupCircleId) {
        this.mGroupCircleId = groupCircleId;
    }

    public void setGroupCircleMemberType(String groupCircleMemberType) {
        this.mGroupCircleMemberType = groupCircleMemberType;
    }

    public void setGroupCircleMembers(String groupCircleMembers) {
        this.mGroupCircleMembers = groupCircleMembers;
    }

    public void setGroupCircleMessages(String groupCircleMessages) {
        this.mGroupCircleMessages = groupCircleMessages;
    }

    public void setGroupCircleName(String groupCircleName) {
        this.mGroupCircleName = groupCircleName;
    }

    public void setGroupCircleRequestsCount(String groupCircleRequestsCount) {
        this.mGroupCircleRequestsCount = groupCircleRequestsCount;
    }

    public void setGroupCircleStatusFlag(String groupCircleStatusFlag) {
        this.mGroupCircleStatusFlag = groupCircleStatusFlag;
    }

    public void setGroupOwnerId(String groupOwnerId) {
        this.mGroupOwnerId = groupOwnerId;
    }

    @Override
    public void setLastName(String lastName) {

        setGroupCircleName(lastName);
    }

    /**
     * Does nothing; getOrganization returns "" whatever is passed here.
     */
    @Override
    public void setOrganization(String s) {

    }

    /**
     * Does nothing; getRoleNames returns "" whatever is passed here.
     */
    @Override
    public void setRoleNames(String s) {

    }

    /**
     * Lists every field with its value in single quotes; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "GroupCircle{" +
                "mGroupCircleId='" + mGroupCircleId + '\'' +
                ", mGroupOwnerId='" + mGroupOwnerId + '\'' +
                ", mGroupCircleMessages='" + mGroupCircleMessages + '\'' +
                ", mGroupCircleProfileImage='" + mGroupCircleProfileImage + '\'' +
                ", mGroupCircleStatusFlag='" + mGroupCircleStatusFlag + '\'' +
                ", mGroupCircleName='" + mGroupCircleName + '\'' +
                ", mGroupCircleMembers='" + mGroupCircleMembers + '\'' +
                ", mGroupCircleMemberType='" + mGroupCircleMemberType + '\'' +
                ", mGroupCircleFeedCount='" + mGroupCircleFeedCount + '\'' +
                ", mGroupCircleRequestsCount='" + mGroupCircleRequestsCount + '\'' +
                '}';
    }
}
