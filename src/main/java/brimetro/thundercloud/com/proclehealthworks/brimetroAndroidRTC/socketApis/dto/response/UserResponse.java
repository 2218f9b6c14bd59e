/*
 * Maps a user's profile and session details from JSON, such as full name, profile path, roles,
 * organization id and the screen and device sharing flags. Only the organization id and the device
 * share flag have setters; the other values are read-only after parsing.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("full_name")
    String fullName;
    @SerializedName("id")
    Integer id;
    @SerializedName("profile_path")
    String profilePath;
    @SerializedName("video_status")
    Integer videoStatus;
    @SerializedName("user_roles")
    String userRoles;
    @SerializedName("user_pid")
    String userPid;
    @SerializedName("user_org_id")
    Integer userOrgId;
    /**
     * Private, unlike its neighbours, and read from the key deviceShare. Both sharing booleans are
     * false when their key is absent.
     */
    @SerializedName("deviceShare")
    private boolean isDeviceShare;
    @SerializedName("is_screen_share")
    boolean isScreenShare;
    @SerializedName("sessionType")
    Integer sessionType;

    public String getFullName() {
        return fullName;
    }

    /**
     * This and the other boxed Integer getters return null when the key was missing, so callers
     * that unbox to int need to check for null first.
     */
    public Integer getId() {
        return id;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public Integer getUserOrgId() {
        return userOrgId;
    }

    public String getUserPid() {
        return userPid;
    }

    public String getUserRoles() {
        return userRoles;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public boolean isDeviceShare() {
        return isDeviceShare;
    }

    public boolean isScreenShare() {
        return isScreenShare;
    }

    public void setDeviceShare(boolean deviceShare) {
        isDeviceShare = deviceShare;
    }

    public void setUserOrgId(Integer userOrgId) {
        this.userOrgId = userOrgId;
    }
}
