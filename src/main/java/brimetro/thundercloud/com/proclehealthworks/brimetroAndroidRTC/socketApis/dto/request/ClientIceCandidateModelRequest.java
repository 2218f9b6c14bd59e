/*
 * Holds one ICE candidate that the client reports, which Gson serializes into a JSON message with
 * the keys id, candidate, candidateOwnerId and type.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request;

import com.google.gson.annotations.SerializedName;

public class ClientIceCandidateModelRequest {
    @SerializedName("id")
    private String id;
    @SerializedName("candidate")
    private CandidateRequest candidate;
    @SerializedName("candidateOwnerId")
    private String candidateOwnerId;
    @SerializedName("type")
    private String type;

    /**
     * All four values are fixed here and there are no setters, so a changed candidate needs a new
     * object.
     */
    public ClientIceCandidateModelRequest(String id, CandidateRequest candidate, String candidateOwnerId, String type){
        this.id = id;
        this.candidate = candidate;
        this.candidateOwnerId = candidateOwnerId;
        this.type = type;
    }
}
