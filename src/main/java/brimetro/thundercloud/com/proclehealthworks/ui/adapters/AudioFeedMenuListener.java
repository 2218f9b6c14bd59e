/*
 * On tap, looks up the feed stored at the listener's fixed position in the holder's adapter and
 * passes it to the holder's media viewer, with no ownership check.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class AudioFeedMenuListener implements View.OnClickListener {

    final FeedAdapter.AudioFeedViewHolder holder;
    final int position;

    AudioFeedMenuListener(FeedAdapter.AudioFeedViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A non-numeric session user id makes this parse throw NumberFormatException.
        int user_id = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        FeedInfo feed = (FeedInfo) holder.adapter.feeds.get(position);
        holder.openMediaViewer(holder, feed);
    }
}
