/*
 * Scrolls the event detail activity's scroll container back to its top.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

class ScrollToTopRunnable implements Runnable {
    final EventDetailActivity activity;

    ScrollToTopRunnable(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The container jumps to 0,0, pages up toward the top, then smooth-scrolls to 0,0.
        this.activity.scrollContainer.scrollTo(0, 0);
        this.activity.scrollContainer.pageScroll(View.FOCUS_UP);
        this.activity.scrollContainer.smoothScrollTo(0, 0);
    }
}
