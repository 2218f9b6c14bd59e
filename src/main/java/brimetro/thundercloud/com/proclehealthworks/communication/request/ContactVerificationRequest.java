/*
 * Request body carrying two verification tokens, one for email and one for phone; either may be
 * null, and Gson then leaves that key out by default.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

/**
 * Class definition for Request Object of Email and Phone Number Verification
 */
public class ContactVerificationRequest {

    @SerializedName("emailtoken")
    private String emailToken;

    @SerializedName("phonetoken")
    private String phoneToken;

    public ContactVerificationRequest(String emailToken, String phoneToken) {
        this.emailToken = emailToken;
        this.phoneToken = phoneToken;
    }

    public String getEmailToken() {
        return emailToken;
    }

    public String getPhoneToken() {
        return phoneToken;
    }

    public void setEmailToken(String emailToken) {
        this.emailToken = emailToken;
    }

    public void setPhoneToken(String phoneToken) {
        this.phoneToken = phoneToken;
    }
}
