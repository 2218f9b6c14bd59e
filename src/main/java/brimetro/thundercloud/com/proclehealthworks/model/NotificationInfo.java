package brimetro.thundercloud.com.proclehealthworks.model;

/**
 * One notification row: its text, date, type name and the response object it was built from.
 */
public class NotificationInfo {

    private String message;
    private String date;
    private Object data;
    private String notificationType;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
