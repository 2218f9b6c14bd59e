/*
 * A fragment that hosts the live recording view handed to it by its activity, a chronometer for
 * elapsed time and a stop button. The activity installs the stop handler with setStopListener,
 * which may run before or after initViews. It then calls showRecording when recording begins and
 * clearRecording when it ends. The stop button stays hidden except between those two calls.
 * RecorderStopTask is a runnable that reports a recording failure in a dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * The recording screen of SelfAudioVideoRecordingActivity: holds the local preview, the elapsed
 * time and the stop button.
 */
public class RecorderFragment extends BaseFragment {

    FrameLayout recordViewContainer;
    Chronometer chronometer;
    View stopButton;
    /**
     * Held so that a listener set before the views exist is still attached in initViews.
     */
    private View.OnClickListener stopListener;

    @Override
    protected int getLayoutId() {
        return R.layout.recorder_fragment;
    }

    @Override
    protected void initViews(View view) {
        recordViewContainer = view.findViewById(R.id.recordViewContainer);
        chronometer = view.findViewById(R.id.recordChronometer);
        stopButton = view.findViewById(R.id.stopRecording);
        stopButton.setVisibility(View.GONE);
        // This may still be null; if setStopListener is called afterwards, it attaches the
        // listener itself.
        stopButton.setOnClickListener(stopListener);
    }

    public void setStopListener(View.OnClickListener listener) {
        stopListener = listener;
        if (stopButton != null) {
            stopButton.setOnClickListener(listener);
        }
    }

    /**
     * Shows the local preview and starts counting the recording time.
     */
    public void showRecording(View recordView) {
        // A view can have only one parent, so it is detached from any previous container first;
        // addView would otherwise throw IllegalStateException.
        if (recordView.getParent() != null) {
            ((ViewGroup) recordView.getParent()).removeView(recordView);
        }
        recordViewContainer.addView(recordView);
        // Setting the base to the current elapsed time makes the display start at 00:00.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        stopButton.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the time and takes the preview away.
     */
    public void clearRecording() {
        chronometer.stop();
        recordViewContainer.removeAllViews();
        stopButton.setVisibility(View.GONE);
    }

    public void navigateBack() {
        getActivity().onBackPressed();
    }

    /**
     * Tells the user that the recorder could not start; its button leaves the screen.
     */
    public static class RecorderStopTask implements Runnable {
        public final RecorderFragment fragment;

        public RecorderStopTask(RecorderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // One dialog at a time; RecorderStopListener clears the flag again.
            if (!DialogUtils.isDialogShown) {
                DialogUtils.showPositiveDialog(fragment.getActivity(), fragment.getString(R.string.recording_error_message),
                        fragment.getString(R.string.ok), new RecorderStopListener(this));
            }
        }
    }
}
