/*
 * Wraps one SimpleExoPlayer for PlayerActivity. initPlayer builds the player and registers this
 * object as its event listener. prepareMedia loads a URL and starts playback, and the volume
 * methods and release act on that same player. initPlayer must run before any other player method,
 * since player is null until then. Of the listener callbacks only two act: reaching the ready
 * state while play-when-ready is set dismisses the progress dialog, and a playback error is passed
 * to the listener, which is cast to PlayerActivity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.PlayerActivity;

/**
 * Holds the ExoPlayer state and instance. Provides methods to handle playback appropriately for out app
 */
public class ExoPlayerWrapper implements Player.EventListener {

    /**
     * Set by initPlayer; null before it is called.
     */
    SimpleExoPlayer player;
    private Context context;
    /**
     * Must be a PlayerActivity by the time a playback error arrives, because onPlayerError casts
     * it.
     */
    PlaybackListener listener;

    /**
     * Declares no methods; it only types the listener handed in by the caller.
     */
    public interface PlaybackListener {

    }

    public ExoPlayerWrapper(Context context, PlaybackListener playbackListener) {
        this.context = context;
        this.listener = playbackListener;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.listener = playbackListener;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Initializes the ExoPlayer instance
     */
    public void initPlayer() {

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector();
        DefaultLoadControl loadControl =
                new DefaultLoadControl();

        // The default renderers, track selector and load control above form the player. Adding
        // this wrapper as listener routes state changes and errors to the callbacks below.
        player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        player.addListener(this);
    }

    /**
     * Sets the data to be played
     */
    public void prepareMedia(String url) {

        // The user agent is built from the app name string and is sent with the data source's HTTP
        // requests.
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));


        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        mediaSourceFactory.setExtractorsFactory(new DefaultExtractorsFactory());
        // A progressive source reads the URL as a single media file, with its container format
        // found by the default extractors, not as a streaming manifest.
        ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        player.prepare(mediaSource);
        player.setPlayWhenReady(true); //inform the player to start playback as soon as possible
    }

    /**
     * Releases the player from memory
     */
    public void release() {
        // Stop comes before release. After release the player must not be used again, and that
        // includes the volume methods.
        player.stop();
        player.release();
    }

    /**
     * Sets the volume to 0 without keeping the old value. Callers that want to restore it read
     * getVolume first, as VolumeToggleListener does.
     */
    public void mute() {
        player.setVolume(0f);
    }

    public float getVolume() {
        return player.getVolume();
    }

    public void setVolume(float streamVolume) {
        player.setVolume(streamVolume);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only playback wanted together with STATE_READY counts; buffering, or ready but paused,
        // leaves the dialog up.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            DialogUtils.dismissProgressDialog(); //dismiss loading/buffering media
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean state) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onLoadingChanged(boolean state) {

    }

    /**
     * Every error ends in PlayerActivity.showPlaybackError, and no retry happens here.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        ((PlayerActivity) listener).showPlaybackError();
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }
}
