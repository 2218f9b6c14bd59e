/*
 * UI callbacks for call progress: a peer added by call id and pid, a participant leaving, call and
 * stream start, and a joined-count reset.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;

public interface IPeerClientUICallBacks {
    void onNewPeerClientAdded(String callId, int participantPid);

    void onPeerClientLeft(Participant participant, String callId);

    void onCallStarted();

    void onClientStreamStarted();

    void resetUserJoinedCount();
}
