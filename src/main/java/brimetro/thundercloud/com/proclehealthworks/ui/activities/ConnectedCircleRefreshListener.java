/*
 * Handles pull-to-refresh on the circle details screen by reloading the feed from 0 with the
 * activity's current search query, so an active search stays applied.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ConnectedCircleRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final ConnectedCircleDetailsActivity activity;

    ConnectedCircleRefreshListener(ConnectedCircleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFeed(0, activity.searchQuery);
    }
}
