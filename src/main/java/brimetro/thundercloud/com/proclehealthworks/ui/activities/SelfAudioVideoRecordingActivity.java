/*
 * initializeViews shows the RecorderFragment and a progress dialog, then asks the recording
 * manager to start a call for the chosen media type. The public callbacks each hop to the UI
 * thread with runOnUiThread, so they can be called from other threads. The screen moves from
 * connecting, to recording (isRecording), to done (isRecordingDone). onBackPressed chooses how to
 * leave from that state, and a 30 s countdown turns a slow connection into a recorder error.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroSelfAudioVideoRecordManager;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaType;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.RecorderFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.SaveRecordingFragment;

/**
 * Records an audio or video message of the user through the recording server, then offers the
 * saved file in SaveRecordingFragment. Extras: "is_audio_only", and for a message left to a circle
 * that did not answer "is_from_send_offline", "circle_id", "is_private_circle" and "theme_color".
 */
public class SelfAudioVideoRecordingActivity extends BaseActivity {

    /**
     * How long the media connection may take to come up before the recorder reports an error.
     */
    private static final long RECORDER_INITIALIZE_TIMEOUT = 30000;

    /**
     * Singleton from getInstance(this), assigned in initializeViews; the stop listener reads it
     * only when clicked.
     */
    private BrimetroSelfAudioVideoRecordManager recordManager;
    private RecorderFragment recorderFragment;
    private MediaType mediaType;
    /**
     * Non-null only while a timeout countdown is running; stopInitializeTimer cancels it and sets
     * it back to null.
     */
    private CountDownTimer recorderInitializeTimer;
    /**
     * Set when recording starts and cleared on teardown; it selects the stop-first branch of
     * onBackPressed.
     */
    private boolean isRecording;
    /**
     * Set once the save form is shown; after that, back is handled by the base class.
     */
    private boolean isRecordingDone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_audio_video_recording;
    }

    @Override
    protected void initializeViews() {
        boolean isAudioOnly = getIntent().getBooleanExtra("is_audio_only", false);
        mediaType = isAudioOnly ? MediaType.AUDIO : MediaType.VIDEO;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(isAudioOnly ? R.string.recording_audio_title : R.string.recording_video_title));
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);

        recorderFragment = new RecorderFragment();
        // Reads recordManager at click time. The field is assigned a few lines below, which is
        // fine because no click can come before initializeViews returns.
        recorderFragment.setStopListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordManager.stopRecording();
            }
        });
        replaceFragmentInContainer(recorderFragment, false);
        // Stays up until the connection is ready or fails; onRecordClick and showRecorderError
        // dismiss it.
        DialogUtils.showProgressDialog(this);
        recordManager = BrimetroSelfAudioVideoRecordManager.getInstance(this);
        recordManager.startCall(mediaType);
    }

    /**
     * Called once the media connection is up: shows the preview and starts recording.
     */
    public void onRecordClick(final View recordView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgressDialog();
                // Marked as recording before the manager starts, so any back press from here on
                // takes the stop path.
                isRecording = true;
                recorderFragment.showRecording(recordView);
                recordManager.startRecording(mediaType);
            }
        });
    }

    /**
     * Called when the session is torn down; the preview and the time stop.
     */
    public void unregisterRecorder() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRecording = false;
                // The fragment may already have been replaced by the save form; isAdded keeps its
                // views from being touched then.
                if (recorderFragment.isAdded()) {
                    recorderFragment.clearRecording();
                }
            }
        });
    }

    /**
     * Replaces the recorder with the form that saves the recorded file at filePath.
     */
    public void showSaveFragment(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRecordingDone = true;
                Bundle bundle = new Bundle();
                bundle.putString("path", filePath);
                // call_type carries the media type's value string, so the save form can tell audio
                // from video.
                bundle.putString("call_type", mediaType.value);
                // Extras missing from the intent become false or null here.
                bundle.putBoolean("is_from_send_offline", getIntent().getBooleanExtra("is_from_send_offline", false));
                bundle.putBoolean("is_private_circle", getIntent().getBooleanExtra("is_private_circle", false));
                bundle.putString("circle_id", getIntent().getStringExtra("circle_id"));
                SaveRecordingFragment fragment = new SaveRecordingFragment();
                fragment.setArguments(bundle);
                replaceFragmentInContainer(fragment, false);
            }
        });
    }

    public void showRecorderError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgressDialog();
                // The stop task runs directly on the UI thread, not posted again.
                new RecorderFragment.RecorderStopTask(recorderFragment).run();
            }
        });
    }

    public void startTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any older countdown is cancelled first, so calling this twice restarts the
                // window instead of running two timers.
                stopInitializeTimer();
                // The interval equals the total, so onTick does nothing and only onFinish matters:
                // after 30000 ms without cancelTimer, the recorder error is shown.
                recorderInitializeTimer = new CountDownTimer(RECORDER_INITIALIZE_TIMEOUT, RECORDER_INITIALIZE_TIMEOUT) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        showRecorderError();
                    }
                };
                recorderInitializeTimer.start();
            }
        });
    }

    /**
     * Posted like startTimer, so a cancel that follows a start from the signalling thread runs
     * after it.
     */
    public void cancelTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopInitializeTimer();
            }
        });
    }

    private void stopInitializeTimer() {
        if (recorderInitializeTimer != null) {
            recorderInitializeTimer.cancel();
            recorderInitializeTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Checked first, so a finished recording wins even if isRecording was never cleared.
        if (isRecordingDone) {
            super.onBackPressed();
        } else if (isRecording) {
            // The recording is stopped first; the manager finishes the screen once the server has
            // closed it, without offering the file for saving.
            recordManager.setBackPressed(true);
            recordManager.closeConnection();
        } else {
            // Not recording yet: the timeout is cancelled so it cannot fire showRecorderError
            // after finish, and the connection is ended before the screen closes.
            cancelTimer();
            DialogUtils.dismissProgressDialog();
            recordManager.endCallAndClearConnectionExplicit();
            finish();
        }
    }
}
