/*
 * Compares two group-circle notification responses by name strings, for use in sorting.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import java.util.Comparator;

import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationGroupCircleResponse;

/**
 * The activity argument is accepted but not stored.
 */
class GroupCircleNameComparator implements Comparator{
    GroupCircleNameComparator(NotificationsActivity notificationsActivity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        NotificationGroupCircleResponse response1 = (NotificationGroupCircleResponse) o1;
        NotificationGroupCircleResponse response2 = (NotificationGroupCircleResponse) o2;

        int compareOrder = 0;

        // If either response is null, the result is 0 and the pair counts as equal. Otherwise
        // String.compareTo gives a case-sensitive lexicographic order, so uppercase letters sort
        // before lowercase.
        if (response1 != null && response2 != null) {
            String aName = response1.getName() + response1.getName();
            String bName = response2.getName() + response2.getName();
            compareOrder = aName.compareTo(bName);
        }
        return compareOrder;
    }
}
