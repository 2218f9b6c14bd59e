/*
 * Pairs a string id with the list of ExistingParticipantUserResponse entries found under data. The
 * fields are public and also have getters and setters, so callers can read or replace them either
 * way.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.ExistingParticipantUserResponse;

public class ExistingParticipantResponse {

    @SerializedName("id")
    public String id;
    @SerializedName("data")
    public List<ExistingParticipantUserResponse> existingParticipantUserResponseList;

    public List<ExistingParticipantUserResponse> getExistingParticipantUserResponseList() {
        return existingParticipantUserResponseList;
    }

    public String getId() {
        return id;
    }

    public void setExistingParticipantUserResponseList(List<ExistingParticipantUserResponse> existingParticipantUserResponseList) {
        this.existingParticipantUserResponseList = existingParticipantUserResponseList;
    }

    public void setId(String id) {
        this.id = id;
    }
}
