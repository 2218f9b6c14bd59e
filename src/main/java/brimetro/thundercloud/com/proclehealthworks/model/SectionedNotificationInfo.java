/*
 * Lets one list hold both section headers and notification rows: each entry carries a title, a
 * notification and a flag saying which kind it is.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

public class SectionedNotificationInfo {

    private NotificationInfo notificationInfo;
    private String sectionTitle;
    /**
     * Defaults to false, so an entry counts as a row until setHeader(true) is called.
     */
    private boolean isHeader;

    public NotificationInfo getNotificationInfo() {
        return notificationInfo;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setNotificationInfo(NotificationInfo notificationInfo) {
        this.notificationInfo = notificationInfo;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
}
