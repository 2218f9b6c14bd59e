/*
 * Turns an ExistingParticipantUserResponse into a ReceivePeerParticipant and adds it to the shared
 * helper's participant list. run mixes fields from the response with the helper's invite info and
 * call type, skips users already known to the helper, then starts the offer, stores the
 * participant and tells the UI.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.CallUserDetails;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.ReceivePeerParticipant;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.ExistingParticipantUserResponse;

public final class AddExistingParticipantRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;
    public final ExistingParticipantUserResponse existingUser;

    @Override
    public final void run() {

        // The owner flag is true only when the invite's owner id equals the user's id; call type,
        // video standard and circle type come from the local invite info, not from the response.
        CallUserDetails participantDetails = new CallUserDetails(existingUser.userResponse.getFullName(), existingUser.userResponse.getProfilePath(), existingUser.getUserId(), existingUser.userResponse.getUserRoles(), (helper.collaborateCallInviteInfo.getOwnerId() == existingUser.userResponse.getId()), helper.callType, existingUser.userResponse.getUserPid(), existingUser.userResponse.isScreenShare(), helper.collaborateCallInviteInfo.getVideoStandard(), helper.collaborateCallInviteInfo.getCircleType(), existingUser.userResponse.getUserOrgId());

        // A repeated response for a user already in the list is dropped, so no second peer or UI
        // entry is created.
        if (this.helper.participantDoesNotExist(participantDetails.getUserId())) {
            Participant participant = new ReceivePeerParticipant(this.helper.context, participantDetails, BrimetroRTCManagerBaseHelper.brimetroRTCManager);
            // The offer is started before the participant joins the shared list and before the UI
            // hears of it.
            participant.createSDPOffer();
            helper.participants.add(participant);
            // The video status passed to the UI is taken from the response, not from the new
            // participant.
            this.helper.iPeerClientUICallBacks.onNewPeerClientAdded(participant.getUserDetails().getUserId(), this.existingUser.userResponse.getVideoStatus());
        }
    }

    public AddExistingParticipantRunnable(BrimetroRTCManagerBaseHelper helper, ExistingParticipantUserResponse existingUser) {
        this.helper = helper;
        this.existingUser = existingUser;
    }
}
