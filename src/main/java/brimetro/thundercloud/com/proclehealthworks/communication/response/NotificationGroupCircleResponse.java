/*
 * Read-only Gson model of one invite entry; every number is an Integer, so any missing key reads
 * as null rather than 0.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "group_circles" list in NotificationResponse: a group circle invite.
 */
public class NotificationGroupCircleResponse {
    /**
     * The entry's own "id" and "group_circle_id" map to different fields; they are separate
     * values.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("group_circle_id")
    private Integer groupCircleId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("owner_id")
    private Integer ownerId;

    public Integer getGroupCircleId() {
        return groupCircleId;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getOwnerId() {
        return ownerId;
    }
}
