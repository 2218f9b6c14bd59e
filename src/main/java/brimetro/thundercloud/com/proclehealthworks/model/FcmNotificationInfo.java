/*
 * Carries the values of one notification as a Serializable bean: collaboration and event ids,
 * title and message text, event date and time strings, owner and patient details, a web view URL,
 * a status flag, a ringtone file name, a string of collaboration info, an accepted flag and a
 * positive button label. Every field is private with a plain getter and setter and no checks, so
 * the object holds exactly what its setters were given. Strings stay null, ints stay 0 and
 * acceptedCollaboration stays false until set, and since every field is a String, int or boolean,
 * the whole object can be serialized as it is.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import java.io.Serializable;

public class FcmNotificationInfo implements Serializable {

    /**
     * The numeric ids here (collaboration, user, owner, event) are ints, so an id that was never
     * set reads as 0 rather than null.
     */
    private int collaborationId;
    private String pnTitle;
    private String message;
    private int userId;
    private String notificationTitle;
    private String eventTitle;
    /**
     * Date and times are kept as separate plain strings, with no parsing or format check on set.
     */
    private String eventDate;
    private String eventStartTime;
    private String eventEndTime;
    private String eventType;
    private String ownerName;
    private String patientName;
    /**
     * patientID is text, unlike the int ids around it, so it can hold a value that is not a
     * number.
     */
    private String patientID;
    private int ownerId;
    private int eventId;
    private String webViewURL;
    /**
     * Stored as an int with no range check.
     */
    private int statusFlag;
    private String ringtoneFile;
    private String collabInfoString;
    /**
     * Read through isAcceptedCollaboration, the boolean getter form.
     */
    private boolean acceptedCollaboration;
    /**
     * The underscored name carries into its accessors, getPositive_button_text and
     * setPositive_button_text.
     */
    private String positive_button_text;

    public String getCollabInfoString() {
        return collabInfoString;
    }

    public int getCollaborationId() {
        return collaborationId;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPatientID() {
        return patientID;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPnTitle() {
        return pnTitle;
    }

    public String getPositive_button_text() {
        return positive_button_text;
    }

    public String getRingtoneFile() {
        return ringtoneFile;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public int getUserId() {
        return userId;
    }

    public String getWebViewURL() {
        return webViewURL;
    }

    public boolean isAcceptedCollaboration() {
        return acceptedCollaboration;
    }

    public void setAcceptedCollaboration(boolean acceptedCollaboration) {
        this.acceptedCollaboration = acceptedCollaboration;
    }

    public void setCollabInfoString(String collabInfoString) {
        this.collabInfoString = collabInfoString;
    }

    public void setCollaborationId(int collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventEndTime(String eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPnTitle(String pnTitle) {
        this.pnTitle = pnTitle;
    }

    public void setPositive_button_text(String positive_button_text) {
        this.positive_button_text = positive_button_text;
    }

    public void setRingtoneFile(String ringtoneFile) {
        this.ringtoneFile = ringtoneFile;
    }

    public void setStatusFlag(int statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWebViewURL(String webViewURL) {
        this.webViewURL = webViewURL;
    }
}
