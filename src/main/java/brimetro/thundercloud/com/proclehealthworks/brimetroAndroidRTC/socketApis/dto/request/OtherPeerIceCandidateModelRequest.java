/*
 * Describes an ICE candidate relayed for another peer, carrying the logged-in user's id and the
 * candidate owner's id as ints, unlike the String ids in ClientIceCandidateModelRequest. Gson
 * writes its fields under the keys id, loginUserId, type, candidate and candidateOwnerId, and
 * getters and setters let callers read or change each value after construction.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request;

import com.google.gson.annotations.SerializedName;

public class OtherPeerIceCandidateModelRequest {
    @SerializedName("id")
    private String id;
    @SerializedName("loginUserId")
    private int loginUserId;
    @SerializedName("type")
    private String type;
    @SerializedName("candidate")
    private CandidateRequest candidate;
    @SerializedName("candidateOwnerId")
    private int candidateOwnerId;

    /**
     * Sets every field; any setter below can then replace one of them before the object is
     * serialized.
     */
    public OtherPeerIceCandidateModelRequest(String id, int loginUserId, String type, CandidateRequest candidate, int candidateOwnerId) {
        this.id = id;
        this.loginUserId = loginUserId;
        this.type = type;
        this.candidate = candidate;
        this.candidateOwnerId = candidateOwnerId;
    }

    public CandidateRequest getCandidate() {
        return candidate;
    }

    public int getCandidateOwnerId() {
        return candidateOwnerId;
    }

    public String getId() {
        return id;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public String getType() {
        return type;
    }

    public void setCandidate(CandidateRequest candidate) {
        this.candidate = candidate;
    }

    public void setCandidateOwnerId(int candidateOwnerId) {
        this.candidateOwnerId = candidateOwnerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginUserId(int loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
