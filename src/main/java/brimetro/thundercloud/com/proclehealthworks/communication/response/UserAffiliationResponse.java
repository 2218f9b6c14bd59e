/*
 * Gson model of one affiliation name that can be both read and changed.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One affiliation, as listed by the server and as sent back with a profile update. Serializable
 * because it travels inside UserInfo.
 */
public class UserAffiliationResponse implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    /**
     * The setter lets the same object be edited and sent back under the same "name" key.
     */
    public void setName(String name) {
        this.name = name;
    }
}
