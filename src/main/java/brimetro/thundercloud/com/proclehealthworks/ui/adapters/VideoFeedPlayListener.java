/*
 * Opens PlayerActivity for a video feed tap, launched from whichever of DashboardActivity or
 * ConnectedCircleDetailsActivity hosts the feed. The intent carries the id of the feed's first
 * media item and a player title picked from the media type, so an item typed as audio still gets
 * the audio title. A feed with no media gets a short failure toast instead, also chosen by media
 * type.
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

class VideoFeedPlayListener implements View.OnClickListener {

    final FeedInfo feed;
    final FeedAdapter.FeedHost host;

    VideoFeedPlayListener(FeedAdapter.VideoFeedViewHolder holder, FeedInfo feedItem, FeedAdapter.FeedHost feedHost) {
        this.feed = feedItem;
        this.host = feedHost;
    }

    @Override
    public void onClick(View v) {
        // The media list is taken from the feed at tap time, not when the listener was created.
        List<MediaInfo> mediaList = feed.getMedia();
        DashboardActivity dashboardActivity = null;
        ConnectedCircleDetailsActivity connectedCircleDetailsActivity = null;
        // A host of any other type leaves both references null, so no player starts and no toast
        // appears.
        if (host instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) host;
        } else if (host instanceof ConnectedCircleDetailsActivity) {
            connectedCircleDetailsActivity = (ConnectedCircleDetailsActivity) host;
        }
        // Null and empty lists both take the toast branch; otherwise only mediaList.get(0) is
        // played.
        if (mediaList != null && mediaList.size()>0) {
            if (dashboardActivity != null) {
                String playerTitle = dashboardActivity.getString(R.string.video_player);
                // The title defaults to video and switches only for the exact string "audio".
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
            // Whichever reference is non-null serves as the Context for the toast; with neither,
            // the tap ends here.
            Activity activity = dashboardActivity != null ? dashboardActivity : connectedCircleDetailsActivity;
            if (activity == null) return;
            if (feed.getMediaType().equals("audio")) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.audio_failed_default_message), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.video_failed_default_message), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
