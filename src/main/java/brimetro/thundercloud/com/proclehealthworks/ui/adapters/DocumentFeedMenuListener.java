/*
 * On tap, opens the document chat for the feed that sits at the captured position in the holder's
 * adapter list, without checking ownership.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class DocumentFeedMenuListener implements View.OnClickListener {

    final FeedAdapter.DocumentFeedViewHolder holder;
    final int position;

    DocumentFeedMenuListener(FeedAdapter.DocumentFeedViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A non-numeric session user id makes this parse throw NumberFormatException.
        int user_id = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        FeedInfo feed = (FeedInfo) holder.adapter.feeds.get(position);
        holder.openDocumentChat(holder, feed);
    }
}
