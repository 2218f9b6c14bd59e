package brimetro.thundercloud.com.proclehealthworks.model;

import androidx.databinding.ObservableArrayList;

import java.util.List;

/**
 * NonActionableNotificationInfoList - Holds list of non actionable notifications
 */
public class NonActionableNotificationInfoList {

    /**
     * Notification List
     */
    public ObservableArrayList<NonActionableNotification> list;

    /**
     * Instantiates a new NonActionableNotification info list.
     *
     * @param responseList the response list
     */
    public NonActionableNotificationInfoList (final List<NonActionableNotification> responseList) {
        // The list is always created, so an empty or null response gives an empty list rather than
        // null.
        this.list = new ObservableArrayList<>();

        if (responseList != null) {
            // Each entry is copied with only its message and creation time; every other field is
            // null in the copy.
            for (NonActionableNotification nonActionableNotification: responseList) {
                final NonActionableNotification nonActionableNotificationS =
                        new NonActionableNotification();
                nonActionableNotificationS.setNotificationMessage(nonActionableNotification.getNotificationMessage());
                nonActionableNotificationS.setCreatedAt(nonActionableNotification.getCreatedAt());
                add(nonActionableNotificationS);
            }
        }
    }

    /**
     * Add notification
     *
     * @param nonActionableNotificationS the NonActionableNotification.
     */
    private void add(final NonActionableNotification nonActionableNotificationS) {
        list.add(nonActionableNotificationS);
    }

    /**
     * Add all.
     */
    public void addAll(final List<NonActionableNotification> nonActionableNotifications) {
        if (null != list) {
            list.addAll(nonActionableNotifications);
        }
    }

    /**
     * Gets list.
     *
     * @return the list
     */
    public ObservableArrayList<NonActionableNotification> getList() {
        return list;
    }

    /**
     * Removes all notifications
     */
    public void removeAll() {
        if (null != list) {
            list.clear();
        }
    }

    /**
     * Sets list.
     *
     * @param list the list
     */
    public void setList(final ObservableArrayList<NonActionableNotification> list) {
        this.list = list;
    }

}
