/*
 * Handles a tap on a document feed's circle area. For another user's feed it builds a
 * PrivateCircle for the owner and opens NonConnectedPrivateCircleDetailsActivity from the host.
 * For the signed-in user's own feed it opens the document chat through the view holder. Both host
 * kinds are held in one BaseActivity variable, so a single navigation block serves either.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.Intent;
import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NonConnectedPrivateCircleDetailsActivity;

class DocumentFeedCircleListener implements View.OnClickListener {

    final FeedAdapter.DocumentFeedViewHolder holder;
    final int position;
    final FeedAdapter.FeedHost host;

    DocumentFeedCircleListener(FeedAdapter.DocumentFeedViewHolder holder, int position, FeedAdapter.FeedHost host) {
        this.holder = holder;
        this.position = position;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        int user_id = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        FeedInfo feed = (FeedInfo) holder.adapter.feeds.get(position);
        // Ownership is decided by comparing the parsed session user id with the feed's owner id as
        // ints.
        if (user_id != feed.getOwnerId()) {

            // Connect status "0" and status flag "2" are the literal values sent to the details
            // screen with the circle.
            PrivateCircle circle = new PrivateCircle();
            circle.setCircleID("" + feed.getOwnerId());
            circle.setPrivateCircleOrgId(SessionPreferences.getInstance().getOrgId());
            circle.setCircleConnectStatus("0");
            circle.setPrivateCircleStatusFlag("2");
            // Only DashboardActivity and ConnectedCircleDetailsActivity hosts are resolved here;
            // the intent below is built from whichever was found.
            BaseActivity activity = null;
            if (host instanceof DashboardActivity) {
                activity = (DashboardActivity) host;
            } else if (host instanceof ConnectedCircleDetailsActivity) {
                activity = (ConnectedCircleDetailsActivity) host;
            }

            Intent intent = new Intent(activity, NonConnectedPrivateCircleDetailsActivity.class);
            intent.putExtra("circle_object", circle);
            intent.putExtra("theme_color", activity.getThemeColor());
            activity.startActivity(intent);
        } else {
            holder.openDocumentChat(holder, feed);
        }
    }
}
