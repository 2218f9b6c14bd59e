/*
 * A Runnable that DashboardActivity.fetchFeed posts to the main looper. When run, it starts the
 * view model's feed request and observes it with a FeedResponseObserver that holds this loader,
 * and through it the activity and the request.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetFeedRequest;

class FeedLoader implements Runnable {

    final DashboardActivity activity;
    final GetFeedRequest request;

    FeedLoader(DashboardActivity activity, GetFeedRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        activity.viewModel.fetchFeed(request).observe(activity,
                new FeedResponseObserver(FeedLoader.this));
    }
}
