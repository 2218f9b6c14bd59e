/*
 * Holds two numeric ids and a redirect string that Gson reads from snake_case keys.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

public class Payload {

    /**
     * The ids have getters but no setters, so only deserialization sets them. As primitive ints,
     * an absent or null key leaves them at 0.
     */
    @SerializedName("member_record_id")
    private int member_record_id;

    @SerializedName("patient_id")
    private int patient_id;

    @SerializedName("redirect_url")
    private String redirectURL;

    public int getMember_record_id() {
        return member_record_id;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

}
