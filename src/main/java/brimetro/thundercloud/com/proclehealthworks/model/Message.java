/*
 * Models one chat message for display, tagged by messageType with one of the five constants below.
 * Gson fills the text, id, name and picture plus a nested userObject. getMessageObject turns that
 * raw form into a display Message whose name, picture, role and pid come from the nested user, and
 * whose type is set by comparing that user with the logged-in user id from SessionPreferences.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.UserResponse;

public class Message {
    public static final int SELF = 1;
    public static final int OTHER = 2;
    public static final int NOTIFICATION = 3;
    public static final int JOINED = 4;
    public static final int LEFT = 5;

    @SerializedName("message")
    private String message;
    @SerializedName("id")
    private String userId;
    @SerializedName("full_name")
    private String name;
    @SerializedName("profile_path")
    private String profilePicUrl;
    /**
     * These three have no SerializedName, so Gson matches them by their own field names.
     */
    private String role, pid;
    private int messageType;

    @SerializedName("userObject")
    private UserResponse userResponse;

    public Message(String userId, String name, String message, String profilePicUrl, String role, String pid, int messageType) {
        this.userId = userId;
        this.name = name;
        this.message = message;
        this.profilePicUrl = profilePicUrl;
        this.role = role;
        this.pid = pid;
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public Message getMessageObject() {
        int messageType = -1;
        // Needs userResponse set and the session user id parseable as an int, or a
        // NullPointerException or NumberFormatException is thrown. With a null or 0 id the type
        // stays -1, which matches none of the constants. For example, session "42" with user id 42
        // gives SELF, and 43 gives OTHER.
        if (userResponse.getId() != null && userResponse.getId() != 0) {
            messageType = Integer.parseInt(SessionPreferences.getInstance().getUserId()) == userResponse.getId() ? Message.SELF : Message.OTHER;
        }
        // Only userId and message come from this object; every other value comes from the nested
        // user.
        return new Message(userId,
                userResponse.getFullName(),
                message,
                userResponse.getProfilePath(),
                userResponse.getUserRoles(),
                userResponse.getUserPid(),
                messageType);
    }

    public int getMessageType() {
        return messageType;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getRole() {
        return role;
    }

    public String getUserId() {
        return userId;
    }

    public UserResponse getUserResponse() {
        return userResponse;
    }

    public boolean isPatient() {
        // True only when the session user is not a doctor, this user id differs from the
        // session's, and AppUtils.isDoctorRole rejects this role; getUserId must be non-null.
        return !SessionPreferences.getInstance().isDoctor() && !getUserId().equals(SessionPreferences.getInstance().getUserId()) && !AppUtils.isDoctorRole(getRole());
    }
}
