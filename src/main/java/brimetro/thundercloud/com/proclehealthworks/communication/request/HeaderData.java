/*
 * Holds two token strings, both null until their setters run.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class HeaderData {


    private String activationtoken;
    private String authToken;

    public String getActivationtoken() {
        return activationtoken;
    }

    /**
     * Writes the same field that getActivationtoken reads; the two method names differ in
     * capitalisation.
     */
    public void setActivationToken(String token) {
        activationtoken = token;
    }

    public String getAuthToken() {

        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
