/*
 * Checks whether the event's patient has a saved payment card and, if the check passes, asks the
 * activity to join the pending call. run() starts the lookup through a new CardRepository and
 * attaches CardStatusObserver to the returned LiveData, with the activity as lifecycle owner. The
 * observer reads the activity's pendingIsGroupCall, pendingCollaborationId and pendingCircleId, so
 * the activity must fill these in before the runnable runs. While the lookup is loading, a
 * progress dialog is shown. An error closes that dialog and shows a message dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCardAvailableStatusResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CardRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class CardStatusCheckRunnable implements Runnable {
    final EventDetailActivity activity;
    final int eventId;

    CardStatusCheckRunnable(EventDetailActivity activity, int eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        new CardRepository().getCardAvailableStatus(this.eventId).observe(this.activity, new CardStatusObserver(this));
    }

    /**
     * Reacts to each Resource the card-status LiveData emits; it keeps a reference to its runnable
     * so the retry listener can reach the activity.
     */
    static class CardStatusObserver implements Observer {
        final CardStatusCheckRunnable outer;

        CardStatusObserver(CardStatusCheckRunnable outer) {
            this.outer = outer;
        }

        @Override
        public void onChanged(Object objResponse) {
            Resource resource = (Resource) objResponse;
            int i = resource.status;
            if (i == Resource.Status.SUCCESS) {
                DialogUtils.dismissProgressDialog();
                GetCardAvailableStatusResponse statusResponse = (GetCardAvailableStatusResponse) resource.data;
                // Online payment needs a saved card before the call can be joined
                if (!statusResponse.getPaymentMode().equalsIgnoreCase("offline")) {
                    // In online mode, a null or empty card list stops the join here. The dialog's
                    // positive button goes to EventDetailRetryListener, which calls
                    // requestJoinCall with the same pending values.
                    if (statusResponse.getCard() == null || statusResponse.getCard().size() <= 0) {
                        DialogUtils.showTwoButtonDialog(this.outer.activity, "CareHub", this.outer.activity.getString(R.string.error_patient_has_not_added_card),
                                this.outer.activity.getString(R.string.ok), "", new EventDetailRetryListener(this), null);
                        return;
                    }
                    // This static flag is set only for online mode when at least one card exists;
                    // offline mode joins without touching it.
                    SessionEndedActivity.skipCardCheck = true;
                }
                this.outer.activity.requestJoinCall(this.outer.activity.pendingIsGroupCall, this.outer.activity.pendingCollaborationId, this.outer.activity.pendingCircleId);
            } else if (i == Resource.Status.LOADING) {
                DialogUtils.showProgressDialog(this.outer.activity);
            } else if (i == Resource.Status.ERROR) {
                DialogUtils.dismissProgressDialog();
                String failureMessage = this.outer.activity.getString(R.string.failure_default_message);
                // Message precedence: a non-empty ErrorResponse message wins. resource.message is
                // used only when data is null. If data is present but its message is empty, the
                // default is kept even when resource.message is set.
                Object data = resource.data;
                if (data != null) {
                    ErrorResponse error = (ErrorResponse) data;
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        failureMessage = error.getMessage();
                    }
                } else if (resource.message != null) {
                    failureMessage = resource.message;
                }
                DialogUtils.showFinishOnceDialog(this.outer.activity, this.outer.activity.getString(R.string.error), failureMessage);
            }
        }
    }
}
