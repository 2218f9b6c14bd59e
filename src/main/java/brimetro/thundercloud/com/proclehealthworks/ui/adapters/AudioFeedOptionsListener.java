/*
 * Opens the media viewer for the feed found at the captured position in the holder's adapter list,
 * for every tap regardless of who owns the feed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class AudioFeedOptionsListener implements View.OnClickListener {

    final FeedAdapter.AudioFeedViewHolder holder;
    final int position;

    AudioFeedOptionsListener(FeedAdapter.AudioFeedViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Parsing throws NumberFormatException when the stored user id is not an integer.
        int user_id = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        FeedInfo feed = (FeedInfo) holder.adapter.feeds.get(position);
        holder.openMediaViewer(holder, feed);
    }
}
