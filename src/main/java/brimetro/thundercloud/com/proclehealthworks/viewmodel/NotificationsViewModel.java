/*
 * An AndroidViewModel that only passes the Application to its superclass, so getApplication is all
 * it offers.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Holds no state and issues no requests; the notifications screen calls NotificationRepository
 * directly.
 */
public class NotificationsViewModel extends AndroidViewModel {

    public NotificationsViewModel(Application application) {
        super(application);
    }
}
