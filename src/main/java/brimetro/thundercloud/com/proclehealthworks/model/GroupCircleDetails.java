/*
 * Holds one group circle as Gson reads it from JSON, with each field bound to a snake_case key by
 * @SerializedName, and adapts it to the Circle superclass so the group can be used wherever a
 * Circle is expected. The name overrides all read and write the single mName field. Both image
 * overrides return mCircleProfileImage, and both id overrides go through mId. The nested members
 * list is counted by getConnectedMembersSize and printed by toString.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCircleDetails extends Circle {
    @SerializedName("circle_profile_image")
    @Expose
    private String mCircleProfileImage;
    @SerializedName("id")
    @Expose
    private String mId;
    /**
     * Stored as an int here, while each GroupMember keeps its own status flag as a String.
     */
    @SerializedName("status_flag")
    @Expose
    private int mStatusFlag;
    @SerializedName("delete_flag")
    @Expose
    private boolean mDeleteFlag;
    @SerializedName("circle_profile_video")
    @Expose
    private String mCircleProfileVideo;
    @SerializedName("active_flag")
    @Expose
    private boolean mActiveFlag;
    @SerializedName("created_at")
    @Expose
    private String mCreatedAt;
    @SerializedName("description")
    @Expose
    private String mDescription;
    @SerializedName("updated_at")
    @Expose
    private String mUpdatedAt;
    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("owner_id")
    @Expose
    private int mOwnerId;
    @SerializedName("member_type")
    @Expose
    private String mMemberType;
    @SerializedName("org_id")
    @Expose
    private int mOrgId;

    /**
     * Null when the JSON has no members key, which getConnectedMembersSize guards against.
     */
    @SerializedName("members")
    @Expose
    private List<GroupMember> members;

    public String getId() {
        return mId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public String getMemberType() {
        return mMemberType;
    }

    public int getOrgId() {
        return mOrgId;
    }

    public int getStatusFlag() {
        return mStatusFlag;
    }

    public boolean isDeleteFlag() {
        return mDeleteFlag;
    }

    public String getCircleProfileVideo() {
        return mCircleProfileVideo;
    }

    public boolean isActiveFlag() {
        return mActiveFlag;
    }

    public List<GroupMember> getMembers() {
        return members;
    }

    /**
     * Counts members whose status flag equals the string "2". A null or empty list gives 0, and a
     * member with a null flag is skipped because "2".equals(null) is false. Example: flags "2",
     * "1", "2" and null give 2.
     */
    public int getConnectedMembersSize() {
        int connectedSize = 0;
        if (members != null && members.size() > 0) {
            for (GroupMember groupMember : members) {
                if("2".equals(groupMember.getStatusFlag())){
                    connectedSize ++;
                }
            }
            return connectedSize;
        } else
            return 0;
    }

    /**
     * Writes the same mId that getId and getChildCircleId return, so for a group the circle id and
     * the child circle id are one value.
     */
    @Override
    public void setCircleID(String circleID) {
        mId = circleID;
    }

    @Override
    public String getChildCircleId() {
        return getId();
    }

    /**
     * getFirstName, getLastName and getName all return mName, and both name setters write it, so
     * setting a last name replaces the first name too.
     */
    @Override
    public String getFirstName() {
        return mName;
    }

    @Override
    public void setFirstName(String firstName) {
        mName = firstName;
    }

    @Override
    public String getLastName() {
        return mName;
    }

    @Override
    public void setLastName(String lastName) {
        mName = lastName;
    }

    @Override
    public String getProfileImagePath() {
        return mCircleProfileImage;
    }

    /**
     * Always null here, unlike GroupMember, which returns its status flag.
     */
    @Override
    public String getCircleConnectStatus() {
        return null;
    }

    @Override
    public void setOrganization(String orgName) {

    }

    /**
     * Returns an empty string rather than null.
     */
    @Override
    public String getOrganization() {
        return "";
    }

    @Override
    public String getCircleProfileImage() {
        return mCircleProfileImage;
    }

    @Override
    public void setRoleNames(String roles) {

    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getRoleNames() {
        return "";
    }

    /**
     * Returns the circle's own description text, whereas GroupMember answers the same override
     * with its organization name.
     */
    @Override
    public String getDescription() {
        return mDescription;
    }

    /**
     * Prints every mapped field, with members printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "GroupCircleDetails{" +
                "mId='" + mId + '\'' +
                ", mCircleProfileImage='" + mCircleProfileImage + '\'' +
                ", mStatusFlag=" + mStatusFlag +
                ", mDeleteFlag=" + mDeleteFlag +
                ", mCircleProfileVideo='" + mCircleProfileVideo + '\'' +
                ", mActiveFlag=" + mActiveFlag +
                ", mCreatedAt='" + mCreatedAt + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mUpdatedAt='" + mUpdatedAt + '\'' +
                ", mName='" + mName + '\'' +
                ", mOwnerId=" + mOwnerId +
                ", mMemberType='" + mMemberType + '\'' +
                ", mOrgId=" + mOrgId +
                ", members=" + members +
                '}';
    }
}
