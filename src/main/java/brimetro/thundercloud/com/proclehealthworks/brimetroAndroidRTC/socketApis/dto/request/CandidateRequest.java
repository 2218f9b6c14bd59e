/*
 * Gson request body for one ICE candidate, with its three values fixed at construction and read
 * only when Gson writes it out, since it has no getters.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ICE candidate as sent, under the same keys that CandidateResponse reads.
 */
public class CandidateRequest {
    @Expose
    @SerializedName("candidate")
    private String candidate;
    @Expose
    @SerializedName("sdpMid")
    private String sdpMid;
    @Expose
    @SerializedName("sdpMLineIndex")
    private int sdpMLineIndex;

    /**
     * All three values are stored exactly as passed, with no checks; a new object is needed for
     * each candidate sent.
     */
    public CandidateRequest(String candidate, String sdpMid, int sdpMLineIndex) {
        this.candidate = candidate;
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
    }
}
