/*
 * Carries the fields of a join-room message. Gson serializes them under the keys in each
 * annotation, such as collaborationId under collaboration_id, and they include the local SDP offer
 * and the recording and bandwidth settings.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request;

import com.google.gson.annotations.SerializedName;

public class JoinRoomRequest {
    @SerializedName("id")
    String id;
    @SerializedName("type")
    String type;
    @SerializedName("ownerName")
    Integer ownerName;
    @SerializedName("sender")
    Integer sender;
    @SerializedName("sdpOffer")
    String sdpOffer;
    /**
     * This is a primitive int, so it is always written, as 0 when the caller passes 0. The boxed
     * Integer fields can instead be null, which Gson by default leaves out of the JSON.
     */
    @SerializedName("enableRecording")
    int enableRecording;
    @SerializedName("collaboration_id")
    Integer collaborationId;
    @SerializedName("recording_type")
    String recordingType;
    @SerializedName("isOwner")
    boolean isOwner;
    @SerializedName("bandwidth")
    String bandwidth;
    @SerializedName("osName")
    String osName;
    @SerializedName("osVersion")
    String osVersion;
    @SerializedName("streamType")
    String streamType;


    /**
     * Takes twelve arguments but no osName. Argument order matters because neighbouring parameters
     * share a type; for example, osVersion and streamType are both String.
     */
    public JoinRoomRequest(String id, String type, Integer ownerName, Integer sender, String sdpOffer, int enableRecording, Integer collaborationId, String recordingType, boolean isOwner, String bandwidth, String osVersion, String streamType){
        this.id = id;
        this.type = type;
        this.ownerName = ownerName;
        this.sender = sender;
        this.sdpOffer = sdpOffer;
        this.enableRecording = enableRecording;
        this.collaborationId = collaborationId;
        this.recordingType = recordingType;
        this.isOwner = isOwner;
        this.bandwidth = bandwidth;
        // Fixed to the literal android for every request.
        this.osName = "android";
        this.osVersion = osVersion;
        this.streamType = streamType;
    }
}
