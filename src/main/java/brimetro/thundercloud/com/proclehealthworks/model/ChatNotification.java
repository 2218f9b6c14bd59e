/*
 * Chat notification read through Gson, with no setters: room id, start and end times, the private
 * or group circle it targets, IM session id and a nested Owner. Owner.getName joins prefix, first
 * and last name into one display string.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatNotification {
    @SerializedName("collaboration_room_id")
    @Expose
    private String collaborationRoomId;
    /**
     * Typed as Object so Gson can hold whatever JSON value arrives, including null. Callers must
     * check the runtime type before using it.
     */
    @SerializedName("end_date_time")
    @Expose
    private Object endDateTime;
    @SerializedName("private_circle_id")
    @Expose
    private int privateCircleId;
    @SerializedName("start_date_time")
    @Expose
    private String startDateTime;
    /**
     * The explicit null matches the default, and the field stays null when the group_circle_id key
     * is absent.
     */
    @SerializedName("group_circle_id")
    @Expose
    private String groupCircleId = null;
    @SerializedName("im_session_id")
    @Expose
    private int imSessionId;
    @SerializedName("owner")
    @Expose
    private Owner owner;

    public String getCollaborationRoomId() {
        return collaborationRoomId;
    }

    public Object getEndDateTime() {
        return endDateTime;
    }

    public String getGroupCircleId() {
        return groupCircleId;
    }

    public int getImSessionId() {
        return imSessionId;
    }

    public Owner getOwner() {
        return owner;
    }

    public int getPrivateCircleId() {
        return privateCircleId;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public class Owner {

        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("prefix")
        @Expose
        private String prefix;
        @SerializedName("profile_image_path")
        @Expose
        private String profileImagePath;

        public String getFirstName() {
            return firstName;
        }

        public int getId() {
            return id;
        }

        public String getLastName() {
            return lastName;
        }

        /**
         * Each part is appended only when TextUtils.isEmpty reports it non-empty. For prefix P,
         * first F and last L the result is "P. F L". With only a first name F the result is "F "
         * with a trailing space, and with all three missing it is an empty string.
         */
        public String getName() {
            StringBuilder builder = new StringBuilder();

            if (!TextUtils.isEmpty(prefix)) {
                builder.append(prefix).append(". ");
            }

            if (!TextUtils.isEmpty(firstName)) {
                builder.append(firstName).append(" ");
            }

            if (!TextUtils.isEmpty(lastName)) {
                builder.append(lastName);
            }

            return builder.toString();
        }

        public String getPrefix() {
            return prefix;
        }

        public String getProfileImagePath() {
            return profileImagePath;
        }
    }
}
