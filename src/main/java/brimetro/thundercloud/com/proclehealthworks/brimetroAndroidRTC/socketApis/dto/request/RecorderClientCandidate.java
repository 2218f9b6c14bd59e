/*
 * Wraps an ICE candidate with an id and a name, which Gson serializes under the keys id, candidate
 * and name; all three values are set once in the constructor.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request;

import com.google.gson.annotations.SerializedName;

public class RecorderClientCandidate {

    @SerializedName("id")
    private String id;
    @SerializedName("candidate")
    private CandidateRequest candidate;
    @SerializedName("name")
    private String name;

    public RecorderClientCandidate(String id, CandidateRequest candidate, String name) {
        this.id = id;
        this.candidate = candidate;
        this.name = name;
    }
}
