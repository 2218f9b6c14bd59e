/*
 * Removes one participant's call view from the fragment's video container; removeViewInLayout
 * leaves out the relayout and redraw request that removeView would make.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;

public final class ParticipantViewRemover implements Runnable {
    public final BrimetroCallFragment fragment;

    public final Participant participant;

    @Override
    public final void run() {
        this.fragment.binding.videoContainer.removeViewInLayout(this.participant.getUserCallView());
    }

    public ParticipantViewRemover(BrimetroCallFragment fragment, Participant participant) {
        this.fragment = fragment;
        this.participant = participant;
    }
}
