/*
 * Counts down the current call's allotted time on behalf of the call fragment, reading and writing
 * that fragment's fields directly. On each tick with a userJoinedCount of zero, the extend button
 * switches between its two backgrounds, so it blinks. With a positive count, the button stays on
 * the selected background. When time runs out with a zero count, the call is marked ended and the
 * activity's end handling runs unless it already has. Otherwise one unit of the count is spent and
 * a fresh countdown of a full event duration starts.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.CountDownTimer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DismissClickListener;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;

class CallCountDownTimer extends CountDownTimer {
    /**
     * Set on the first one-minute warning so that this timer instance shows the warning dialog at
     * most once.
     */
    private boolean hasWarned;
    final BrimetroCallFragment fragment;
    CallCountDownTimer(BrimetroCallFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A zero count means no extension is waiting, so the button's selected state and
        // background switch on every tick.
        if (this.fragment.userJoinedCount == 0) {
            if (this.fragment.binding.extendCall.isSelected()) {
                this.fragment.binding.extendCall.setSelected(false);
                this.fragment.binding.extendCall.setImageResource(0);
                this.fragment.binding.extendCall.setBackgroundResource(R.drawable.btn_extend);
            } else {
                this.fragment.binding.extendCall.setSelected(true);
                this.fragment.binding.extendCall.setImageResource(0);
                this.fragment.binding.extendCall.setBackgroundResource(R.drawable.btn_extend_selected);
            }
            // Warn once when a minute of the call is left.
            if (millisUntilFinished <= 60000L && !hasWarned && BrimetroRTCManager.getInstance() != null && BrimetroRTCManager.getInstance().callEventDurationHasNotEnded() && this.fragment.resumed) {
                // Reached only when the RTC manager exists, its duration has not ended and the
                // fragment is resumed. A tick under a minute that fails any of these leaves
                // hasWarned false, so a later tick can still warn.
                hasWarned = true;
                Activity activity = this.fragment.activity;
                String title = this.fragment.activity.getString(R.string.session);
                String message = this.fragment.activity.getString(R.string.call_terminate_warn);
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(activity.getString(R.string.ok), DismissClickListener.INSTANCE).setCancelable(true).create();
                dialog.show();
            }
        } else {
            // With a positive count the button is held on the selected background instead of
            // blinking.
            this.fragment.binding.extendCall.setImageResource(0);
            this.fragment.binding.extendCall.setBackgroundResource(R.drawable.btn_extend_selected);
        }
    }

    @Override
    public void onFinish() {
        // With no extension left, the end is flagged on the RTC manager, and the activity's
        // callEndHandled flag keeps handleCallDurationEnded from running twice.
        if (this.fragment.getUserJoinedCount() == 0) {
            this.fragment.rtcManager.setHasCallEventDurationEnded(true);
            if (!this.fragment.activity.callEndHandled) {
                this.fragment.activity.handleCallDurationEnded();
            }
        }
        else {
            // Decrementing the count uses up one extension, so each extension grants one
            // more full event duration.
            this.fragment.userJoinedCount -= 1;
            this.fragment.rtcManager.setHasCallEventDurationEnded(false);
            this.fragment.binding.extendCall.setImageResource(0);
            this.fragment.binding.extendCall.setBackgroundResource(R.drawable.btn_extend_selected);
            this.fragment.callCountDownTimer = null;
            // A new countdown of the activity's event duration starts. For example, a count of 2
            // at finish becomes 1, and another full duration is counted before the next check.
            this.fragment.startCallCountDown(this.fragment.activity.getEventDurationMillis());
        }
    }
}
