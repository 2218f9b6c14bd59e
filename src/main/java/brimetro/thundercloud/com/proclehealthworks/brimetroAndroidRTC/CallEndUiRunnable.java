/*
 * Clears the call screen after a call ends by closing the progress dialog, marking the other party
 * as joined and removing every participant view, in that order.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Like CallEndWithResetRunnable but leaves the joined-user count unchanged; the callbacks must be
 * a BrimetroCallFragment.
 */
public final class CallEndUiRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;

    @Override
    public final void run() {
        // Dismissing first keeps the progress dialog from staying over the emptied call screen.
        DialogUtils.dismissProgressDialog();
        ((BrimetroCallFragment) this.helper.iPeerClientUICallBacks).setOtherPartyJoined(true);
        ((BrimetroCallFragment) this.helper.iPeerClientUICallBacks).removeAllParticipants();
    }

    public CallEndUiRunnable(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }
}
