/*
 * Carries a user id, a date string and a time zone offset. The fields are private with no setters,
 * so they are fixed once the constructor runs.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class EventDayRequest {
    private int userId;
    private String date;
    private int timeZoneOffset;

    public EventDayRequest(int userId, String date, int timeZoneOffset) {
        this.userId = userId;
        this.date = date;
        this.timeZoneOffset = timeZoneOffset;
    }

    public String getDate() {
        return date;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public int getUserId() {
        return userId;
    }
}
