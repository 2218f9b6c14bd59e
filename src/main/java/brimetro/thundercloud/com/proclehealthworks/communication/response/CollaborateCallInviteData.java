/*
 * Groups, in one holder, the call invitations with the lists of collaborations accepted and
 * rejected. It carries no @SerializedName or @Expose, so if Gson handles it the JSON keys are the
 * Java field names, and a Gson set to require @Expose skips every field. All three lists start
 * null until set.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;

public class CollaborateCallInviteData {
    private List<CollaborateCallInviteInfo> collaborateCallInviteInfoList;
    /**
     * Accepted and rejected use the same element type, which holds only a collaboration id and a
     * user id; the list a record sits in is the only thing marking its outcome.
     */
    private List<CollaborationAcceptRejectResponse> collaborationsAccepted;
    private List<CollaborationAcceptRejectResponse> collaborationsRejected;

    public List<CollaborateCallInviteInfo> getCollaborateCallInviteInfoList() {
        return this.collaborateCallInviteInfoList;
    }

    public List<CollaborationAcceptRejectResponse> getCollaborationsAccepted() {
        return this.collaborationsAccepted;
    }

    public List<CollaborationAcceptRejectResponse> getCollaborationsRejected() {
        return this.collaborationsRejected;
    }

    public void setCollaborateCallInviteInfoList(List<CollaborateCallInviteInfo> collaborateCallInviteInfoList) {
        this.collaborateCallInviteInfoList = collaborateCallInviteInfoList;
    }

    public void setCollaborationsAccepted(List<CollaborationAcceptRejectResponse> collaborationsAccepted) {
        this.collaborationsAccepted = collaborationsAccepted;
    }

    public void setCollaborationsRejected(List<CollaborationAcceptRejectResponse> collaborationsRejected) {
        this.collaborationsRejected = collaborationsRejected;
    }
}
