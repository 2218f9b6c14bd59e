/*
 * Clicks the event screen's join button from code, but only if the button is visible when the
 * runnable runs; a hidden or gone button is left alone.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

public final class JoinButtonRunnable implements Runnable {

    public final EventDetailActivity activity;

    @Override
    public final void run() {
        EventDetailActivity activity = this.activity;
        if (activity.joinButton.getVisibility() == View.VISIBLE)
            activity.joinButton.performClick();
    }

    public JoinButtonRunnable(EventDetailActivity activity) {
        this.activity = activity;
    }
}
