/*
 * Read-only Gson model of a nullable Integer amount and three separate name parts.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "user_details" object of the telemedicine event details: the patient and the charge per
 * minute.
 */
public class UserDetails {
    @Expose
    @SerializedName("copay_office")
    private Integer copayOffice;
    @Expose
    @SerializedName("prefix")
    private String prefix;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;

    public Integer getCopayOffice() {
        return copayOffice;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPrefix() {
        return prefix;
    }
}
