package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * View model of the notifications screen; the screen loads its data through NotificationRepository.
 */
public class NotificationsViewModel extends ViewModel {
}
