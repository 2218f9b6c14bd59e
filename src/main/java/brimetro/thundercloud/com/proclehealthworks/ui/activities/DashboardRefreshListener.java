/*
 * Handles swipe-to-refresh on the dashboard by building a feed request with 0 as its first
 * argument and the activity's current kmTypeIds, mediaTypeIds and searchKeyword, then passing it
 * to fetchFeed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DashboardActivity activity;

    DashboardRefreshListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchFeed(activity.buildFeedRequest(0, activity.kmTypeIds, activity.mediaTypeIds, activity.searchKeyword));
    }
}
