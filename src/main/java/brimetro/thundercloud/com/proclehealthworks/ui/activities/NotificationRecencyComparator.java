/*
 * Sorts notification responses newest first by their updatedAt text in "yyyy-MM-dd HH:mm:ss" form.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import brimetro.thundercloud.com.proclehealthworks.communication.response.ViewNotificationsResponse;

class NotificationRecencyComparator implements Comparator {
    NotificationRecencyComparator(NotificationsActivity notificationsActivity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ViewNotificationsResponse response1 = (ViewNotificationsResponse) o1;
        ViewNotificationsResponse response2 = (ViewNotificationsResponse) o2;

        // The value stays -1 when either response is null or when parsing throws; the exception is
        // only printed.
        int compareOrder = -1;

        try {
            if (response1 != null && response2 != null) {
                Date aDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(response1.getUpdatedAt());
                Date bDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(response2.getUpdatedAt());
                // Arguments are reversed for descending order. If a is one hour older than b,
                // bDate.compareTo(aDate) is positive, so a sorts after b.
                compareOrder = bDate.compareTo(aDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compareOrder;
    }
}
