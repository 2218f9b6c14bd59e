/*
 * Handles a tap on an audio feed's circle area. If the feed belongs to someone other than the
 * signed-in user, it builds a PrivateCircle for the owner and opens
 * NonConnectedPrivateCircleDetailsActivity from the hosting activity. For the user's own feed it
 * opens the media viewer through the view holder. The session user id and org id come from
 * SessionPreferences, and the feed is read from the holder's adapter at the position captured when
 * the listener was made.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.Intent;
import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NonConnectedPrivateCircleDetailsActivity;

class AudioFeedCircleListener implements View.OnClickListener {

    final FeedAdapter.AudioFeedViewHolder holder;
    final int position;
    final FeedAdapter.FeedHost host;

    AudioFeedCircleListener(FeedAdapter.AudioFeedViewHolder holder, int position, FeedAdapter.FeedHost host) {
        this.holder = holder;
        this.position = position;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Throws NumberFormatException if the stored user id is not a decimal integer.
        int user_id = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        // The position is fixed at construction, so the feed is whatever the adapter's list holds
        // at that index when the tap happens.
        FeedInfo feed = (FeedInfo) holder.adapter.feeds.get(position);
        if (user_id != feed.getOwnerId()) {

            // The circle describes the owner's circle under the session's org id, with the connect
            // status and status flag passed as literal strings.
            PrivateCircle circle = new PrivateCircle();
            circle.setCircleID("" + feed.getOwnerId());
            circle.setPrivateCircleOrgId(SessionPreferences.getInstance().getOrgId());
            circle.setCircleConnectStatus("0");
            circle.setPrivateCircleStatusFlag("2");
            DashboardActivity dashboardActivity = null;
            ConnectedCircleDetailsActivity connectedCircleDetailsActivity = null;
            // Only these two host types lead to navigation; any other host makes the tap on
            // another user's feed do nothing.
            if (host instanceof DashboardActivity) {
                dashboardActivity = (DashboardActivity) host;
            } else if (host instanceof ConnectedCircleDetailsActivity) {
                connectedCircleDetailsActivity = (ConnectedCircleDetailsActivity) host;
            }

            if(dashboardActivity != null){
                Intent intent = new Intent(dashboardActivity, NonConnectedPrivateCircleDetailsActivity.class);
                intent.putExtra("circle_object", circle);
                intent.putExtra("theme_color", dashboardActivity.getThemeColor());
                dashboardActivity.startActivity(intent);
                return;
            }

            if(connectedCircleDetailsActivity != null){
                Intent intent = new Intent(connectedCircleDetailsActivity, NonConnectedPrivateCircleDetailsActivity.class);
                intent.putExtra("circle_object", circle);
                intent.putExtra("theme_color", connectedCircleDetailsActivity.getThemeColor());
                connectedCircleDetailsActivity.startActivity(intent);
            }

        } else {
            holder.openMediaViewer(holder, feed);
        }
    }
}
