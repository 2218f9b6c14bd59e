/*
 * Maps one ICE candidate read from JSON: the candidate string, its sdpMid and m-line index, plus
 * two extra keys named __module__ and __type__. Callers read the values through getters, and
 * setters let them change a value after parsing.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response;

import com.google.gson.annotations.SerializedName;

public class CandidateResponse {
    @SerializedName("candidate")
    private String candidate;
    @SerializedName("sdpMid")
    private String sdpMid;
    /**
     * Read from the JSON key sdpMLineIndex. Because it is a primitive int, it stays 0 when that
     * key is absent.
     */
    @SerializedName("sdpMLineIndex")
    private int sdpMidLineIndex;
    /**
     * The field names module and type differ from the double-underscore keys they are mapped from.
     */
    @SerializedName("__module__")
    private String module;
    @SerializedName("__type__")
    private String type;

    public CandidateResponse(String candidate, String sdpMid, int sdpMidLineIndex, String module, String type) {
        this.candidate = candidate;
        this.sdpMid = sdpMid;
        this.sdpMidLineIndex = sdpMidLineIndex;
        this.module = module;
        this.type = type;
    }

    public String getCandidate() {
        return candidate;
    }

    public String getModule() {
        return module;
    }

    public String getSdpMid() {
        return sdpMid;
    }

    public int getSdpMidLineIndex() {
        return sdpMidLineIndex;
    }

    public String getType() {
        return type;
    }

    public void setCandidate(String candidate) {
        this.candidate = candidate;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSdpMid(String sdpMid) {
        this.sdpMid = sdpMid;
    }

    public void setSdpMidLineIndex(int sdpMidLineIndex) {
        this.sdpMidLineIndex = sdpMidLineIndex;
    }

    public void setType(String type) {
        this.type = type;
    }
}
