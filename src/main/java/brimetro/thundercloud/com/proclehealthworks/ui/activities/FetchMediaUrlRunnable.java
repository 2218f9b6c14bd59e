/*
 * Fetches the playable URL for one media id through the player's view model and reacts to each
 * status of the returned LiveData. Loading shows the progress dialog, success closes it and passes
 * the URL to PlayerActivity.playMedia, and error defers to the activity's showPlaybackError. The
 * observer is bound to the activity's lifecycle, so results arrive only while it is active.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetMediaUrlRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetMediaUrlResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Asks for the playable URL of a media id and starts playback with it; a failure shows the
 * player's error dialog.
 */
class FetchMediaUrlRunnable implements Runnable {
    final PlayerActivity activity;
    final int mediaId;

    FetchMediaUrlRunnable(PlayerActivity activity, int mediaId) {
        this.activity = activity;
        this.mediaId = mediaId;
    }

    @Override
    public void run() {
        // A new request and a new LiveData are made on every run, so running twice sets up two
        // separate observers.
        activity.viewModel.fetchMediaUrl(new GetMediaUrlRequest(mediaId)).observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error, 3 = loading
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        // Success assumes the data is a GetMediaUrlResponse; any other type would
                        // throw here.
                        PlayerActivity.playMedia(activity, ((GetMediaUrlResponse) resource.data).getUrl());
                        break;
                    case Resource.Status.ERROR:
                        activity.showPlaybackError();
                        break;
                    case Resource.Status.LOADING:
                        DialogUtils.showProgressDialog(activity);
                        break;
                }
            }
        });
    }
}
