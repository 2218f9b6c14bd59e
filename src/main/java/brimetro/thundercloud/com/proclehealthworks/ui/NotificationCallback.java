package brimetro.thundercloud.com.proclehealthworks.ui;

import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;

/**
 * Notified when a notification arrives and when it is dismissed.
 */
public interface NotificationCallback {

    void onNotificationReceived(FcmNotificationInfo notificationInfo);

    void onNotificationDismissed(FcmNotificationInfo notificationInfo);
}
