/*
 * Reads a login result: profile data nested under "data", the email and phone verification flags,
 * and a session key. Gson also fills any fields declared in BaseResponse.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ProfileDataResponse data;

    /**
     * These keys are camelCase ("emailVerified", "phoneVerified", "sessionKey"), unlike the
     * snake_case keys elsewhere in this package. The field spelled emailVerfied is reached through
     * isEmailVerified and setEmailVerified. A missing flag reads as false.
     */
    @Expose
    @SerializedName("emailVerified")
    private boolean emailVerfied;

    @Expose
    @SerializedName("phoneVerified")
    private boolean phoneVerified;

    @Expose
    @SerializedName("sessionKey")
    private String sessionKey = null;

    public ProfileDataResponse getData() {
        return data;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isEmailVerified() {
        return emailVerfied;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public void setData(ProfileDataResponse data) {
        this.data = data;
    }

    public void setEmailVerified(boolean emailVerfied) {
        this.emailVerfied = emailVerfied;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
