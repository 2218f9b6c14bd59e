/*
 * Gson request body of three string keys, fixed at construction and read only when Gson serializes
 * it, since it has no getters.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of event 8002, asking for the participants already in the room; same keys as the
 * chat's getExistingParticipants message.
 */
public class ExistingParticipantRequest {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user")
    private String user;
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Values are stored as passed; a null one is left out of the JSON under Gson's default
     * settings, unless the Gson instance was built with serializeNulls.
     */
    public ExistingParticipantRequest(String id, String user, String type) {
        this.id = id;
        this.user = user;
        this.type = type;
    }
}
