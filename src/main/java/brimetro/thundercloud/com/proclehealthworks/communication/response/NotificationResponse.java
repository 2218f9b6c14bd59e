/*
 * Wraps the whole notification listing reply, with one list for each notification kind that Gson
 * fills from the matching JSON array. Four lists reuse ViewNotificationsResponse for differently
 * named arrays, while events and the two circle kinds have their own element types. The class has
 * only getters, so deserialization alone sets the lists, and a missing array leaves its list null
 * rather than empty.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @SerializedName("familyMemberNotifications")
    private List<ViewNotificationsResponse> familyMemberApproval;

    @SerializedName("rpmBindNotifications")
    private List<ViewNotificationsResponse> rpmBindNotifications;

    @SerializedName("events")
    @Expose
    private List<NotificationEventResponse> notificationEventResponse;

    @SerializedName("group_circles")
    @Expose
    private List<NotificationGroupCircleResponse> notificationGroupCircleResponse;

    @SerializedName("private_circles")
    @Expose
    private List<NotificationPrivateCircleResponse> notificationPrivateCircleResponse;

    @SerializedName("shareDoc_notification")
    @Expose
    private List<ViewNotificationsResponse> shareDocNotificationsResponse;

    @SerializedName("viewNotifications")
    @Expose
    private List<ViewNotificationsResponse> viewNotificationsResponse;

    public List<ViewNotificationsResponse> getFamilyMemberApproval() {
        return familyMemberApproval;
    }

    public List<NotificationEventResponse> getNotificationEventResponse() {
        return notificationEventResponse;
    }

    public List<NotificationGroupCircleResponse> getNotificationGroupCircleResponse() {
        return notificationGroupCircleResponse;
    }

    public List<NotificationPrivateCircleResponse> getNotificationPrivateCircleResponse() {
        return notificationPrivateCircleResponse;
    }

    public List<ViewNotificationsResponse> getRpmBindNotifications() {
        return rpmBindNotifications;
    }

    public List<ViewNotificationsResponse> getShareDocNotificationsResponse() {
        return shareDocNotificationsResponse;
    }

    public List<ViewNotificationsResponse> getViewNotificationsResponse() {
        return viewNotificationsResponse;
    }
}
