package brimetro.thundercloud.com.proclehealthworks.model;

/**
 * One notification row of the notifications list: the text shown, its date, its kind (a
 * NotificationType name) and the server object it was made from, which readers cast back.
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
