/*
 * Starts playback for a feed item. The host is resolved to either DashboardActivity or
 * ConnectedCircleDetailsActivity, and that activity launches PlayerActivity with the first media
 * item's id and a title chosen by media type. When the feed has no media, a short toast reports an
 * audio or video failure instead. The feed and host are fixed when the listener is built, while
 * the media list is read again on each tap.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.PlayerActivity;

class AudioFeedPlayListener implements View.OnClickListener {

    final FeedInfo feed;
    final FeedAdapter.FeedHost host;

    AudioFeedPlayListener(FeedAdapter.AudioFeedViewHolder holder, FeedInfo feedItem, FeedAdapter.FeedHost feedHost) {
        this.feed = feedItem;
        this.host = feedHost;
    }

    @Override
    public void onClick(View v) {
        List<MediaInfo> mediaList = feed.getMedia();
        DashboardActivity dashboardActivity = null;
        ConnectedCircleDetailsActivity connectedCircleDetailsActivity = null;
        if (host instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) host;
        } else if (host instanceof ConnectedCircleDetailsActivity) {
            connectedCircleDetailsActivity = (ConnectedCircleDetailsActivity) host;
        }
        // A null or empty media list takes the toast branch; a list with several items still plays
        // only the one at index 0.
        if (mediaList != null && mediaList.size() > 0) {
            if (dashboardActivity != null) {
                String playerTitle = dashboardActivity.getString(R.string.video_player);
                // Any media type other than the exact string "audio" keeps the video player title.
                if (feed.getMediaType().equals("audio")) {
                    playerTitle = dashboardActivity.getString(R.string.audio_player);
                }
                Intent intent = new Intent(dashboardActivity, PlayerActivity.class);
                int screenId = PlayerActivity.DEFAULT_PLAYER_FLOW_CODE;
                intent.putExtra("MediaId", mediaList.get(0).getId());
                intent.putExtra("Title", playerTitle);
                dashboardActivity.startActivity(intent);
            } else if (connectedCircleDetailsActivity != null){
                String playerTitle = connectedCircleDetailsActivity.getString(R.string.video_player);
                if (feed.getMediaType().equals("audio")) {
                    playerTitle = connectedCircleDetailsActivity.getString(R.string.audio_player);
                }
                Intent intent = new Intent(connectedCircleDetailsActivity, PlayerActivity.class);
                int screenId = PlayerActivity.DEFAULT_PLAYER_FLOW_CODE;
                intent.putExtra("MediaId", mediaList.get(0).getId());
                intent.putExtra("Title", playerTitle);
                connectedCircleDetailsActivity.startActivity(intent);
            }
        } else {
            // With neither known host type there is no activity to show a toast from, so the tap
            // is ignored.
            Activity activity = dashboardActivity != null ? dashboardActivity : connectedCircleDetailsActivity;
            if (activity == null) return;
            // Audio feeds get the audio failure message; every other type gets the video one.
            if (feed.getMediaType().equals("audio")) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.audio_failed_default_message), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.video_failed_default_message), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
