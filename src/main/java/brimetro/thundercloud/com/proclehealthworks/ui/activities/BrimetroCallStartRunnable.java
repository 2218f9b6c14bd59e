/*
 * Runs as a task that goes through the held ActivityHolder to that holder's activity, then to the
 * activity's call fragment, and asks the fragment to retry its connection.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

public final class BrimetroCallStartRunnable implements Runnable {
    public final BrimetroCallActivity.ActivityHolder activityHolder;

    @Override
    public final void run() {
        BrimetroCallActivity.ActivityHolder activityHolder = this.activityHolder;
        activityHolder.activity.callFragment.retryConnection();
    }

    public BrimetroCallStartRunnable(BrimetroCallActivity.ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

}
