/*
 * Holds the values of one login attempt: username, password, country and an email and a phone
 * token, all as plain mutable strings. The constructor sets all five at once, each setter replaces
 * one field, and nothing here validates, trims or checks for null.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

public class LoginInfo {

    private String username;
    private String password;
    private String country;
    private String emailToken;
    private String phoneToken;

    /**
     * Arguments are stored exactly as passed and in this order, so a caller that swaps the two
     * token arguments gets them swapped with no error.
     */
    public LoginInfo(String username, String password, String country, String emailToken, String phoneToken) {
        this.username = username;
        this.password = password;
        this.country = country;
        this.emailToken = emailToken;
        this.phoneToken = phoneToken;
    }

    public String getCountry() {
        return country;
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

    public String getUsername() {
        return username;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public void setUsername(String username) {
        this.username = username;
    }
}
