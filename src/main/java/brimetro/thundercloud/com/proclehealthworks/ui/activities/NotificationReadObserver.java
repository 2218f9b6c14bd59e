/*
 * Observes the result of marking a notification read and, on success, calls
 * NotificationsActivity.loadNotifications so the list is refetched.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Reloads the notification list once a notification has been marked as read, so the list shows
 * its new state.
 */
class NotificationReadObserver implements Observer<Resource<Boolean>> {
    final NotificationsActivity activity;

    NotificationReadObserver(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        // status 1 means the request succeeded
        if (resource.status == Resource.Status.SUCCESS) {
            // Errors and loading updates leave the current list as it is.
            activity.loadNotifications();
        }
    }
}
