/*
 * Gson request body with one exposed field, set in the constructor and read only when serialized.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/activateaccount: the session key of the account being activated.
 */
public class ActivateAccountRequest {
    @Expose
    @SerializedName("sessionKey")
    private String sessionKey;

    /**
     * There is no setter, so each request needs a new object.
     */
    public ActivateAccountRequest(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
