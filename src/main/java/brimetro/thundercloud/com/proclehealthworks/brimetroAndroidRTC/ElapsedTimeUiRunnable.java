package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Posts the elapsed call time in milliseconds to the call screen; the callbacks must be a
 * BrimetroCallFragment.
 */
public final class ElapsedTimeUiRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;
    public final long timeMillis;

    @Override
    public final void run() {
        ((BrimetroCallFragment) this.helper.iPeerClientUICallBacks).updateCallDuration(timeMillis);
    }

    public ElapsedTimeUiRunnable(BrimetroRTCManagerBaseHelper helper, long millis) {
        this.helper = helper;
        this.timeMillis = millis;
    }
}
