/*
 * Maps a received ICE candidate message: the candidate details nested as a CandidateResponse under
 * the candidate key, and the id of the peer that owns the candidate.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

public class IceCandidateResponse {
    @SerializedName("candidate")
    CandidateResponse candidateResponse;
    @SerializedName("candidateOwnerId")
    int candidateOwnerId;

    public IceCandidateResponse(CandidateResponse candidateResponse, int candidateOwnerId) {
        this.candidateResponse = candidateResponse;
        this.candidateOwnerId = candidateOwnerId;
    }

    public int getCandidateOwnerId() {
        return candidateOwnerId;
    }

    public CandidateResponse getCandidateResponse() {
        return candidateResponse;
    }

    public void setCandidateOwnerId(int candidateOwnerId) {
        this.candidateOwnerId = candidateOwnerId;
    }

    public void setCandidateResponse(CandidateResponse candidateResponse) {
        this.candidateResponse = candidateResponse;
    }
}
