/*
 * Holds the logged-in user id, a contact's user and organisation ids, and the caller's own
 * organisation id, all fixed at construction.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class InvitePrivateCircleRequest {

    private int loggedInUserId;

    @SerializedName("contact_user_id")
    private int contactUserId;

    @SerializedName("contact_user_org_id")
    private int contactUserOrgId;

    @SerializedName("org_id")
    private int ownOrgId;

    public InvitePrivateCircleRequest(int loggedInUserId, int contactUserId, int contactUserOrgId, int ownOrgId) {
        this.loggedInUserId = loggedInUserId;
        this.contactUserId = contactUserId;
        this.contactUserOrgId = contactUserOrgId;
        this.ownOrgId = ownOrgId;
    }

    public int getContactUserId() {
        return contactUserId;
    }

    public int getContactUserOrgId() {
        return contactUserOrgId;
    }

    public int getLoggedInUserId() {
        return loggedInUserId;
    }

    public int getOwnOrgId() {
        return ownOrgId;
    }
}
