/*
 * Immutable query for one month of one year for a user, plus a time zone offset; all four fields
 * are final.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetEventRequest {
    private final int userId;
    private final int month;
    private final int year;
    private final int timeZoneOffset;

    /**
     * Stores month and year as given with no range check, so out-of-range values pass through
     * unchanged.
     */
    public GetEventRequest(int userId, int month, int year, int timeZoneOffset) {
        this.userId = userId;
        this.month = month;
        this.year = year;
        this.timeZoneOffset = timeZoneOffset;
    }

    public int getMonth() {
        return month;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public int getUserId() {
        return userId;
    }

    public int getYear() {
        return year;
    }

}
