/*
 * Click handler that fetches the feed at the listener's fixed position from the holder's adapter
 * and opens its document chat through the holder, for any owner.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class DocumentFeedInfoListener implements View.OnClickListener {

    final FeedAdapter.DocumentFeedViewHolder holder;
    final int position;

    DocumentFeedInfoListener(FeedAdapter.DocumentFeedViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Throws NumberFormatException if the stored user id is not a decimal integer.
        int user_id = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        FeedInfo feed = (FeedInfo) holder.adapter.feeds.get(position);
        holder.openDocumentChat(holder, feed);
    }
}
