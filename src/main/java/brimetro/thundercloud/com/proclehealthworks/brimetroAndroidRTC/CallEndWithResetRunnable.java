/*
 * Resets the call screen when a call ends: it closes the progress dialog, marks the other party as
 * joined, removes all participant views and then zeroes the joined-user count through the
 * fragment.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Resets call UI after the call ends, including the joined-user count; the callbacks must be a
 * BrimetroCallFragment.
 */
public final class CallEndWithResetRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;

    @Override
    public final void run() {
        // Each later step casts iPeerClientUICallBacks again, so any other callbacks type fails at
        // the first cast after the dialog is closed.
        DialogUtils.dismissProgressDialog();
        ((BrimetroCallFragment) this.helper.iPeerClientUICallBacks).setOtherPartyJoined(true);
        ((BrimetroCallFragment) this.helper.iPeerClientUICallBacks).removeAllParticipants();
        ((BrimetroCallFragment) this.helper.iPeerClientUICallBacks).resetUserJoinedCount();

    }

    public CallEndWithResetRunnable(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }
}
