/*
 * Describes this device when its token is registered. The constructor takes only the token and
 * fills in the other three values itself, so Gson writes all four keys.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceTokenRequest {

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("clientOSVersion")
    private String osVersion;

    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("deviceType")
    private String deviceType;

    public RegisterDeviceTokenRequest(String deviseToken) {
        this.deviceToken = deviseToken;
        this.deviceType = "android";
        // The app version is a literal rather than a value read from the package, so it changes
        // only when this line does.
        this.appVersion = "1.26.1";
        // Reads the Android OS release string when the object is constructed, such as "13" on an
        // Android 13 device.
        this.osVersion  = Build.VERSION.RELEASE;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
