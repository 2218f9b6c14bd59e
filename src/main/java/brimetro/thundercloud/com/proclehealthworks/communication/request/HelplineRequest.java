/*
 * Builds a helpline message body from five caller-supplied text fields, plus two values the caller
 * cannot set: the device platform and the app version. All seven are written under the JSON keys
 * given by @SerializedName.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class HelplineRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone_no")
    private String phoneNumber;

    @SerializedName("question")
    private String question;

    @SerializedName("description")
    private String description;

    @SerializedName("platform")
    private final String platform;

    @SerializedName("app_version")
    private final String appVersion;


    public HelplineRequest(String name, String email, String phoneNumber, String question, String description) {
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.question = question;
        this.description = description;
        // Read from the running device, so on a device whose Build.VERSION.RELEASE is "13" this
        // becomes "android 13".
        this.platform = "android " + Build.VERSION.RELEASE;
        // A fixed literal rather than a value read from the package, so every instance reports the
        // same version.
        appVersion = "1.26.1";
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public String getQuestion() {
        return question;
    }

}
