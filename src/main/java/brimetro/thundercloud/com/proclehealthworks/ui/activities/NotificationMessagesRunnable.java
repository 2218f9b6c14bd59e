package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.NotificationRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Loads non-actionable notifications from a new NotificationRepository and hands them to
 * NotificationMessageActivity. It observes the returned LiveData with the activity as lifecycle
 * owner and branches on status. LOADING shows the shared progress dialog. SUCCESS hides it and
 * then either updates the list or reports that there are none. ERROR hides it and shows the error
 * through showFinishOnceDialog.
 */
class NotificationMessagesRunnable implements Runnable {
    final NotificationMessageActivity activity;

    NotificationMessagesRunnable(NotificationMessageActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        new NotificationRepository().getNonActionableNotifications().observe(this.activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                int status = resource.status;
                if (status == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    Object list = resource.data;
                    // Null data and an empty list are treated the same way. A list of size 0 shows
                    // the no-notifications dialog, and updateNotifications is never called with an
                    // empty list.
                    if (list != null && ((List) list).size() > 0) {
                        // At this point the list has at least one entry.
                        NotificationMessageActivity.updateNotifications(NotificationMessagesRunnable.this.activity, (List) resource.data);
                        return;
                    } else {
                        DialogUtils.showNoNotificationsDialog(NotificationMessagesRunnable.this.activity);
                        return;
                    }
                }
                if (status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(NotificationMessagesRunnable.this.activity);
                    return;
                }
                if (status == Resource.Status.ERROR) {
                    Object errorResponse = resource.data;
                    DialogUtils.dismissProgressDialog();
                    // The message is chosen in this order: the ErrorResponse message from data,
                    // then resource.message, then failure_default_message.
                    String errorMessage = NotificationMessagesRunnable.this.activity.getString(R.string.failure_default_message);
                    if (errorResponse != null) {
                        errorMessage = ((ErrorResponse) errorResponse).getMessage();
                    } else if (resource.message != null) {
                        errorMessage = resource.message;
                    }
                    // The error goes to showFinishOnceDialog rather than the plain OK dialog that
                    // the note tasks use.
                    DialogUtils.showFinishOnceDialog(NotificationMessagesRunnable.this.activity, NotificationMessagesRunnable.this.activity.getString(R.string.error), errorMessage);
                }
            }
        });
    }
}
