package brimetro.thundercloud.com.proclehealthworks.ui;

import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;

/**
 * Notified when a notification arrives and when it is dismissed.
 */
public interface NotificationCallback {

    void onNotificationReceived(FcmNotificationInfo notificationInfo);

    void onNotificationDismissed(FcmNotificationInfo notificationInfo);

    /** Shows a notification tapped while the app is in front, as onNotificationReceived does. */
    default void showNotification(FcmNotificationInfo notificationInfo) {
        onNotificationReceived(notificationInfo);
    }

    /** Shows an event reminder tapped while the app is in front, as onNotificationDismissed does. */
    default void showEventReminder(FcmNotificationInfo notificationInfo) {
        onNotificationDismissed(notificationInfo);
    }
}
