/*
 * Turns local video off in four steps, in order: the status sent through the helper, the
 * fragment's local view, the fragment's chat button, and the first participant's outgoing stream.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.SendPeerParticipant;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

public final class DisableLocalVideoTask implements Runnable {
    public final BrimetroRTCManagerBaseHelper helper;

    public DisableLocalVideoTask(BrimetroRTCManagerBaseHelper helper) { this.helper = helper; }

    @Override
    public void run() {
        // Expects the helper's UI callbacks to be a BrimetroCallFragment and participant 0 to be a
        // SendPeerParticipant. Otherwise the cast throws ClassCastException.
        helper.sendVideoStreamStatus(false);
        ((BrimetroCallFragment) helper.iPeerClientUICallBacks).stopLocalVideo();
        ((BrimetroCallFragment) helper.iPeerClientUICallBacks).resetChatButton();
        ((SendPeerParticipant) helper.getParticipants().get(0)).toggleLocalVideoStreamEnabled(false);
    }
}
