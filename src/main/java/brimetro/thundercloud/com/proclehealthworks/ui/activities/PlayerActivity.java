/*
 * Plays a single audio or video item in an ExoPlayer view. The player lives in an ExoPlayerWrapper
 * held by MediaViewModel, so initializeViews reuses an existing player and onDestroy releases it
 * only when the activity is not changing configuration. The Title extra selects audio mode, a
 * MediaId extra starts a posted URL fetch, and title and stream volume survive state saves.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.exoplayer2.ui.PlayerView;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.ui.ExoPlayerWrapper;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.MediaViewModel;

public class PlayerActivity
extends BaseActivity
implements ExoPlayerWrapper.PlaybackListener {
    public static final int DEFAULT_PLAYER_FLOW_CODE = 0;
    private boolean isAudioPlayer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private String title;
    @BindView(R.id.exoPlayerView)
    PlayerView playerView;
    /**
     * Obtained from the view model; used by playMedia and released in onDestroy.
     */
    ExoPlayerWrapper playerHelper;
    boolean isFullscreen = false;
    boolean isMuted = false;
    MediaViewModel viewModel;
    float streamVolume;

    /**
     * Hands the URL to the wrapper to prepare; its player is the one attached to playerView in
     * initializeViews.
     */
    static void playMedia(PlayerActivity playerActivity, String url) {
        playerActivity.playerHelper.prepareMedia(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void initializeViews() {
        this.viewModel = ViewModelProviders.of(this).get(MediaViewModel.class);
        this.playerHelper = this.viewModel.getMediaPickerDialog(this, this);
        // An existing player is reused, for example after rotation, when onDestroy skipped
        // release; a new one is made only if none exists.
        if (this.playerHelper.getPlayer() == null) {
            this.playerHelper.initPlayer();
        }
        this.playerView.setPlayer(this.playerHelper.getPlayer());
        this.playerView.setUseController(true);
        this.title = this.getIntent().getStringExtra("Title");
        // Precondition: the intent must carry a Title extra, because equals on a null title
        // throws; exactly "Audio Player" selects audio mode.
        this.isAudioPlayer = this.title.equals("Audio Player");
        // Audio mode makes the video surface INVISIBLE (4) and keeps the controller on screen with
        // a timeout of 0 and no hide on touch.
        if (this.isAudioPlayer) {
            this.playerView.getVideoSurfaceView().setVisibility(4);
            this.playerView.setControllerHideOnTouch(false);
            this.playerView.setControllerShowTimeoutMs(0);
        }
        // -1 marks a missing MediaId; any other id is fetched by a runnable posted to the main
        // thread.
        int mediaId = this.getIntent().getIntExtra("MediaId", -1);
        if (mediaId != -1) {
            new Handler(Looper.getMainLooper()).post(new FetchMediaUrlRunnable(this, mediaId));
        }
        Toolbar mToolbar = this.mToolbar;
        mToolbar.setTitle(this.title);
        this.getDelegate().setSupportActionBar(mToolbar);
        this.setToolbar(mToolbar);
        this.setBackNavigationEnabled(true);
        ImageButton maximiseButton = (ImageButton) this.findViewById(R.id.buttonVideoMaximise);
        if (maximiseButton != null) {
            // isFullscreen starts false, so a new screen is locked to portrait (orientation 1)
            // until the toggle changes it.
            if (!this.isFullscreen) {
                this.setRequestedOrientation(1);
            }
            maximiseButton.setOnClickListener(new FullscreenToggleListener(this, maximiseButton));
        }
        ImageButton muteButton = (ImageButton) this.findViewById(R.id.buttonMute);
        if (muteButton != null) {
            muteButton.setOnClickListener(new VolumeToggleListener(this, muteButton));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // During a configuration change the player is kept so the next instance can take it from
        // the view model.
        if (this.isChangingConfigurations()) {
            return;
        }
        this.playerHelper.release();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Reads back the values both onSaveInstanceState overloads write under the same keys.
        this.title = bundle.getString("Title");
        this.streamVolume = bundle.getFloat("stream_volume");
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putString("Title", this.title);
        bundle.putFloat("stream_volume", this.streamVolume);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        bundle.putString("Title", this.title);
        bundle.putFloat("stream_volume", this.streamVolume);
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    /**
     * Hides any progress dialog, then shows a title-less message matching the player mode.
     */
    public void showPlaybackError() {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showFinishOnceDialog(this, null, this.getString(this.isAudioPlayer
                ? R.string.audio_failed_default_message : R.string.video_failed_default_message));
    }
}
