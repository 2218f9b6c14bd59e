/*
 * Gson request body of four strings, fixed at construction and read only when serialized, since it
 * has no getters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/userresetpassword.
 */
public class ResetPasswordRequest {
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("password")
    private String password;
    /**
     * The JSON key is all lower case, "confirmpassword", while the field is camel case; the key is
     * what the server reads.
     */
    @Expose
    @SerializedName("confirmpassword")
    private String confirmPassword;
    /**
     * userId is a String here, so it is sent as a JSON string rather than a number.
     */
    @Expose
    @SerializedName("userId")
    private String userId;

    public ResetPasswordRequest(String username, String password, String confirmPassword, String userId) {
        this.username = username;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.userId = userId;
    }
}
