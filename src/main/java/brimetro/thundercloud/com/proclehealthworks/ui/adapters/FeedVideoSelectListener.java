/*
 * Opens the selected feed item in the holder's media viewer. The item is read from the adapter's
 * feeds list at the position fixed when this listener was built.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class FeedVideoSelectListener implements View.OnClickListener{
    final FeedAdapter.VideoFeedViewHolder holder;
    final int position;

    FeedVideoSelectListener(FeedAdapter.VideoFeedViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Integer.parseInt(SessionPreferences.getInstance().getUserId());
        FeedInfo feedInfo = holder.adapter.feeds.get(position);
        holder.openMediaViewer(holder, feedInfo);
    }
}
