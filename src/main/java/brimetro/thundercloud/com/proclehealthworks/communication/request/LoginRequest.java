/*
 * Login body carrying an email, a password, a country phone code and two tokens, all changeable
 * through setters after construction.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;


    /**
     * Unlike the camelCase fields around it, this Java field keeps the same snake_case name as its
     * key, and its getter and setter follow that spelling.
     */
    @SerializedName("country_phone_no_code")
    private String country_phone_no_code;
    /**
     * Gson omits null fields by default, so a null token drops its key from the body instead of
     * sending null.
     */
    @SerializedName("emailtoken")
    private String emailToken;
    @SerializedName("phonetoken")
    private String phoneToken;

    /**
     * Stores arguments as given with no validation or trimming; the password is kept as a plain
     * String field for the life of the object.
     */
    public LoginRequest(String email, String password, String country_phone_no_code, String emailToken, String phoneToken) {
        this.email = email;
        this.password = password;
        this.country_phone_no_code = country_phone_no_code;
        this.emailToken = emailToken;
        this.phoneToken = phoneToken;
    }

    public String getCountry_phone_no_code() {
        return country_phone_no_code;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailToken() {
        return emailToken;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneToken() {
        return phoneToken;
    }

    public void setCountry_phone_no_code(String country_phone_no_code) {
        this.country_phone_no_code = country_phone_no_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailToken(String emailToken) {
        this.emailToken = emailToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneToken(String phoneToken) {
        this.phoneToken = phoneToken;
    }
}
