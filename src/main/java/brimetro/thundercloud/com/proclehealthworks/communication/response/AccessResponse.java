/*
 * Pairs an access name with a flag saying whether that access is granted, both read from JSON.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessResponse {

    @Expose
    @SerializedName("access_name")
    private String accessName;
    @Expose
    @SerializedName("hasAccess")
    private boolean hasAccess;

    public String getAccessName() {
        return accessName;
    }

    public boolean getHasAccess() {
        return hasAccess;
    }

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }

    public void setHasAccess(boolean hasAccess) {
        this.hasAccess = hasAccess;
    }

}
