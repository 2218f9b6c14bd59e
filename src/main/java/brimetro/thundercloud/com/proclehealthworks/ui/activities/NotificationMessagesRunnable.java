package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.NotificationRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class NotificationMessagesRunnable implements Runnable {
    final NotificationMessageActivity activity;

    NotificationMessagesRunnable(NotificationMessageActivity notificationMessageActivity) {
        this.activity = notificationMessageActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        final NotificationMessageActivity notificationMessageActivity = this.activity;
        new NotificationRepository().getNonActionableNotifications().observe(notificationMessageActivity, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource2 = (Resource) o;
                int i = resource2.status;
                if (i == 1) {
                    DialogUtils.dismissProgressDialog();
                    Object list = resource2.data;
                    if (list != null && ((List) list).size() > 0) {
                        NotificationMessageActivity.updateNotifications(NotificationMessagesRunnable.this.activity, (List) resource2.data);
                        return;
                    } else {
                        DialogUtils.showNoNotificationsDialog(NotificationMessagesRunnable.this.activity);
                        return;
                    }
                }
                if (i == 3) {
                    DialogUtils.showProgressDialog(NotificationMessagesRunnable.this.activity);
                    return;
                }
                if (i == 2) {
                    Object errorResponse = resource2.data;
                    DialogUtils.dismissProgressDialog();
                    String string = NotificationMessagesRunnable.this.activity.getString(R.string.failure_default_message);
                    if (errorResponse != null) {
                        string = ((ErrorResponse) errorResponse).getMessage();
                    } else if (resource2.message != null) {
                        string = resource2.message;
                    }
                    NotificationMessageActivity notificationMessageActivity2 = NotificationMessagesRunnable.this.activity;
                    DialogUtils.showFinishOnceDialog(notificationMessageActivity2, notificationMessageActivity2.getString(R.string.error), string);
                }
            }
        });
    }
}
