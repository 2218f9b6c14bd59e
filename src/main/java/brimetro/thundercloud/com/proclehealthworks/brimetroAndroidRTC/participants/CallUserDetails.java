/*
 * Holds one call user's profile and call settings, and derives from the call type and ownership
 * whether that user's video starts on. Only isShared, videoStatus and userOrgId can change after
 * construction.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants;

import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaType;

public class CallUserDetails {
    private Integer userOrgId;
    private String userId;
    private String fullName;
    private String profilePath;
    private String userRoles;
    private boolean isOwner;
    private MediaType callType;
    private String pid;
    /**
     * Set by handleVideoStatus during construction; setVideoStatus can change it later.
     */
    private boolean videoStatus;
    private boolean isShared;
    private String videoStandard;
    private String circleType;

    public CallUserDetails(String fullName, String profilePath, String userId,
                           String userRoles, boolean isOwner, MediaType callType,
                           String pid, boolean isShared, String videoStandard, String circleType,
                           Integer userOrgId) {
        this.fullName = fullName;
        this.profilePath = profilePath;
        this.userId = userId;
        this.userRoles = userRoles;
        this.isOwner = isOwner;
        this.callType = callType;
        this.pid = pid;
        this.isShared = isShared;
        this.videoStandard = videoStandard;
        this.circleType = circleType;
        this.userOrgId = userOrgId;
        // Must run after every field is assigned, because it reads callType and isOwner.
        handleVideoStatus();
    }

    /**
     * Maps the call type to the starting video state. AUDIO gives false and VIDEO gives true;
     * BROADCAST gives true only for the owner, so a non-owner in a broadcast starts with video
     * off. A null callType throws NullPointerException at the switch.
     */
    private void handleVideoStatus() {
        switch (callType) {
            case AUDIO:
                videoStatus = false;
                break;
            case VIDEO:
                videoStatus = true;
                break;
            case BROADCAST:
                if (isOwner) {
                    videoStatus = true;
                } else {
                    videoStatus = false;
                }
                break;
            // Any other MediaType leaves videoStatus at the boolean default, false.
            default:
                break;
        }
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRoles() {
        return userRoles;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public MediaType getCallType() {
        return callType;
    }

    public String getPid() {
        return pid;
    }

    public boolean isVideoStatus() {
        return videoStatus;
    }

    public boolean isShared() {
        return isShared;
    }

    public String getVideoStandard() {
        return videoStandard;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public void setVideoStatus(boolean videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * An Integer that may be null, because the constructor stores it without a check.
     */
    public Integer getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(Integer userOrgId) {
        this.userOrgId = userOrgId;
    }
}
