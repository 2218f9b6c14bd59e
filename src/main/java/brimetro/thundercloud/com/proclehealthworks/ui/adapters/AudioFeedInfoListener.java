/*
 * Click handler that reads the feed at the position captured at construction from the holder's
 * adapter and opens it in the media viewer through the holder, whoever owns the feed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class AudioFeedInfoListener implements View.OnClickListener {

    final FeedAdapter.AudioFeedViewHolder holder;
    final int position;

    AudioFeedInfoListener(FeedAdapter.AudioFeedViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Throws NumberFormatException if the session user id is not numeric.
        int user_id = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        FeedInfo feed = (FeedInfo) holder.adapter.feeds.get(position);
        holder.openMediaViewer(holder, feed);
    }
}
