/*
 * Compares private-circle notification responses by first name followed by last name, for sorting.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import java.util.Comparator;

import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationPrivateCircleResponse;

class PrivateCircleNameComparator implements Comparator {
    PrivateCircleNameComparator(NotificationsActivity notificationsActivity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        NotificationPrivateCircleResponse response1 = (NotificationPrivateCircleResponse) o1;
        NotificationPrivateCircleResponse response2 = (NotificationPrivateCircleResponse) o2;

        int compareOrder = 0;

        // Null on either side gives 0. Otherwise the names are joined with no separator, so first
        // "A" and last "B" compare as "AB". The comparison is case-sensitive String.compareTo.
        if (response1 != null && response2 != null) {
            String aName = response1.getFirstName() + response1.getLastName();
            String bName = response2.getFirstName() + response2.getLastName();
            compareOrder = aName.compareTo(bName);
        }
        return compareOrder;
    }
}
