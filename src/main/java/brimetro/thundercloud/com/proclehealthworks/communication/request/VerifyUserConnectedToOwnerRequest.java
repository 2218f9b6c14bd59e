/*
 * Builds a request body from a user id and an owner id, fixed at construction; there are no
 * getters, so the values leave only through serialization.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyUserConnectedToOwnerRequest {

    @SerializedName("user_id")
    @Expose
    private String mUserID;

    /**
     * The owner id is written under the JSON key "contact", not "owner".
     */
    @Expose
    @SerializedName("contact")
    private String mOwnerID;

    public VerifyUserConnectedToOwnerRequest(String userID, String ownerID) {

        mUserID = userID;
        mOwnerID = ownerID;

    }
}
