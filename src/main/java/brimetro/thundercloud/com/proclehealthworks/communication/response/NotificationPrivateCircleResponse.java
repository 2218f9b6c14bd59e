/*
 * Read-only Gson model of one invite entry; the ids are Integer, so missing keys read as null, and
 * the person's name comes in two separate parts.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "private_circles" list in NotificationResponse: a private circle invite.
 */
public class NotificationPrivateCircleResponse {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("private_circle_id")
    private Integer privateCircleId;
    /**
     * "first_name" and "last_name" map to camel-case fields and are returned separately; any
     * joining is left to the caller.
     */
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("org_id")
    private Integer orgId;

    public String getFirstName() {
        return firstName;
    }

    public Integer getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public Integer getPrivateCircleId() {
        return privateCircleId;
    }
}
