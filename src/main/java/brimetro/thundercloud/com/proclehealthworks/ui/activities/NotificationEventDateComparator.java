package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationEventResponse;

/**
 * Orders notification events by start date, earliest first. Each start date string is parsed with
 * the pattern yyyy-MM-dd HH:mm:ss in an English locale.
 */
class NotificationEventDateComparator implements Comparator {
    NotificationEventDateComparator(NotificationsActivity notificationsActivity) {
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        NotificationEventResponse notificationEventResponse = (NotificationEventResponse) obj;
        NotificationEventResponse notificationEventResponse2 = (NotificationEventResponse) obj2;
        // The result starts at -1 and stays -1 when either event is null or a date fails to parse.
        // In that case the exception is only printed.
        int iCompareTo = -1;
        if (notificationEventResponse != null && notificationEventResponse2 != null) {
            try {
                // Each parse uses a new SimpleDateFormat, so no formatter state is shared between
                // calls.
                iCompareTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(notificationEventResponse.getEventStartDate()).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(notificationEventResponse2.getEventStartDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iCompareTo;
    }
}
