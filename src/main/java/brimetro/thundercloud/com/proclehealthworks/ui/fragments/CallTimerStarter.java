/*
 * Starts the fragment's on-screen chronometer from zero, unless isTelemedicineOrChargeable() is
 * true or durationRunning is already set; setting the base to elapsedRealtime makes the display
 * begin at 0:00.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.os.SystemClock;

class CallTimerStarter implements Runnable {

    final BrimetroCallFragment fragment;
    CallTimerStarter(BrimetroCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isTelemedicineOrChargeable()) return;
        if (!this.fragment.durationRunning) {
            this.fragment.binding.timer.setBase(SystemClock.elapsedRealtime());
            this.fragment.binding.timer.start();
        }
    }
}
