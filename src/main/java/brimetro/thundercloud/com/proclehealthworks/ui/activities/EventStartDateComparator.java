/*
 * Orders event notifications by parsing each start date string with DateUtils.parseUtcDateTime and
 * comparing the parsed values, so the earlier start sorts first.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import java.util.Comparator;

import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationEventResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;

/**
 * Orders event notifications by start date, earliest first.
 */
class EventStartDateComparator implements Comparator<NotificationEventResponse> {
    EventStartDateComparator(DashboardActivity activity) {
    }

    @Override
    public int compare(NotificationEventResponse first, NotificationEventResponse second) {
        // Both strings are parsed again on every call, so a sort parses each event's date many
        // times.
        return DateUtils.parseUtcDateTime(first.getEventStartDate())
                .compareTo(DateUtils.parseUtcDateTime(second.getEventStartDate()));
    }
}
