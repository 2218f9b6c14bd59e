/*
 * Runs when the connection check times out: the fragment handles the timeout, its reconnected flag
 * is cleared, and a finish-once dialog reports the missing internet connection with the fragment's
 * error strings.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class CallTimerErrorTask implements Runnable {

    public final BrimetroCallFragment.ConnectionCheckTimer timer;

    public CallTimerErrorTask(BrimetroCallFragment.ConnectionCheckTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        timer.fragment.handleConnectionTimeout();
        timer.fragment.reconnected = false;
        DialogUtils.showFinishOnceDialog(this.timer.fragment.activity, this.timer.fragment.getString(R.string.error), this.timer.fragment.getString(R.string.error_no_internet));
    }
}
