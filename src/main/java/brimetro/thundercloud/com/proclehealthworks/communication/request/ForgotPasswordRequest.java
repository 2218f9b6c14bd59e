/*
 * Gson request body of two strings, fixed at construction and written under the keys "username"
 * and "email".
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/userforgotpassword.
 */
public class ForgotPasswordRequest {
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Both values are stored as given; nothing here checks for null or empty input.
     */
    public ForgotPasswordRequest(String username, String email) {
        this.username = username;
        this.email = email;
    }
}
