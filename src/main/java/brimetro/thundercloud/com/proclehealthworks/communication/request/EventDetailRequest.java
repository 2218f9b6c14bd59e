/*
 * Holds the same three values as the day request: a user id, a date string and a time zone offset.
 * They are set once in the constructor and readable only through getters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class EventDetailRequest {
    private int userId;
    private String date;
    private int timeZoneOffset;

    public EventDetailRequest(int userId, String date, int timeZoneOffset) {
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
