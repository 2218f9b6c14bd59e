/*
 * Extends BaseResponse with the reply to a password change: a "data" string and an optional new
 * session key.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private String data;
    /**
     * Stays null when the response carries no "sessionKey" key, so callers check for null before
     * storing it.
     */
    @Expose
    @SerializedName("sessionKey")
    private String sessionKey = null;

    public String getData() {
        return this.data;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
