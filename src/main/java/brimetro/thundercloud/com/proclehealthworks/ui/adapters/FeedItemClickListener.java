/*
 * Handles a tap on a feed item: when the signed-in user owns the item, it opens the item in the
 * holder's media viewer. Otherwise it builds a PrivateCircle for the owner and starts
 * NonConnectedPrivateCircleDetailsActivity with that circle. The holder, the list position and the
 * hosting screen are all fixed when the listener is created.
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

class FeedItemClickListener implements View.OnClickListener{
    final FeedAdapter.VideoFeedViewHolder holder;
    final int position;
    final FeedAdapter.FeedHost activity;

    FeedItemClickListener(FeedAdapter.VideoFeedViewHolder holder, int position, FeedAdapter.FeedHost activity) {
        this.holder = holder;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The session user id is stored as a string and must parse as an integer before it can be
        // compared with the item's owner id.
        int myId = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        // The position was captured when the listener was made, so it indexes the adapter's feeds
        // list as it stood when the row was bound.
        FeedInfo feedInfo = holder.adapter.feeds.get(position);
        // An item owned by another user opens that user's circle details
        if (myId != feedInfo.getOwnerId()) {
            PrivateCircle circle = new PrivateCircle();
            // The owner id becomes the circle id as a decimal string, so owner 42 gives "42". The
            // org id comes from the current session.
            String userId = "" + feedInfo.getOwnerId();
            circle.setCircleID(userId);
            circle.setPrivateCircleOrgId(SessionPreferences.getInstance().getOrgId());
            circle.setCircleConnectStatus("0");
            circle.setPrivateCircleStatusFlag("2");

            // The host is used as a BaseActivity only when it is a DashboardActivity or a
            // ConnectedCircleDetailsActivity. The Intent needs it as its Context, and its theme
            // colour is passed on to the next screen.
            BaseActivity activity = null;
            if (this.activity instanceof DashboardActivity){
                activity = (DashboardActivity) this.activity;
            }
            else if (this.activity instanceof ConnectedCircleDetailsActivity){
                activity = (ConnectedCircleDetailsActivity) this.activity;
            }

            Intent intent = new Intent(activity, NonConnectedPrivateCircleDetailsActivity.class);
            intent.putExtra("circle_object", circle);
            intent.putExtra("theme_color", activity.getThemeColor());
            activity.startActivity(intent);
        } else {
            // Own item: open it in the media viewer
            holder.openMediaViewer(holder, feedInfo);
        }
    }
}
