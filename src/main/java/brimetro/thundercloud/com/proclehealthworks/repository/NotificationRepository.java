/*
 * Fetches notification data and marks notifications as viewed through web services wrapped in
 * NetworkBoundResource, exposing each result as a LiveData of Resource. getNotifications and
 * getNotificationCount call the same GetNotificationsWebService with the current time zone offset.
 * The first passes the nested data through, and the second reduces it to a total count and a
 * visibility flag. Each method builds an independent resource: saveCallResult stores the response
 * in a field, and loadFromDb derives the emitted value from it only when the status is "success".
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetNonActionableNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetNotificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetNonActionableNotificationsWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetNotificationsWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ViewedNotificationWebService;
import brimetro.thundercloud.com.proclehealthworks.dialogs.NotificationCount;
import brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotification;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Holds no fields; every method returns a separate resource with its own stored response.
 */
public class NotificationRepository {

    /**
     * Reads the session key fresh for each request, so each header reflects the key stored at call
     * time.
     */
    private HeaderData createHeaderData() {
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }

    /**
     * Emits the list from the response data when the status is "success", and null otherwise.
     */
    public LiveData<Resource<List<NonActionableNotification>>> getNonActionableNotifications() {
        return new NetworkBoundResource<List<NonActionableNotification>, GetNonActionableNotificationsResponse>() {
            GetNonActionableNotificationsResponse response = null;
            // Keeps the last non-null list, so a "success" response whose data is null re-emits
            // the previously held list; on the first load that is null.
            List<NonActionableNotification> notifications = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                new GetNonActionableNotificationsWebService(createHeaderData(), valueStore);

            }

            @Override
            protected boolean shouldFetch(@Nullable List<NonActionableNotification> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<NonActionableNotification>> loadFromDb() {

                MutableLiveData<List<NonActionableNotification>> data = new MediatorLiveData<>();

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    if (response.getData() != null) {
                        notifications = response.getData();
                    }
                    data.setValue(notifications);
                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull GetNonActionableNotificationsResponse item) {
                response = item;
            }
        }.asLiveData();
    }

    public LiveData<Resource<NotificationResponse>> getNotifications() {
        return new NetworkBoundResource<NotificationResponse, GetNotificationResponse>() {
            GetNotificationResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                // The offset is computed when the call is created, so requests made after a time
                // zone change send the new offset.
                new GetNotificationsWebService(AppUtils.getTimeZoneOffset(), createHeaderData(), valueStore);

            }

            @Override
            protected boolean shouldFetch(@Nullable NotificationResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<NotificationResponse> loadFromDb() {

                MutableLiveData<NotificationResponse> data = new MediatorLiveData<>();

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    // A "success" response whose data is null still emits null here.
                    data.setValue(response.getData());

                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull GetNotificationResponse item) {
                response = item;
            }
        }.asLiveData();
    }

    /**
     * Unlike the other methods, this never emits a null value: a failed or missing response still
     * yields a NotificationCount with count 0 and the flag cleared.
     */
    public LiveData<Resource<NotificationCount>> getNotificationCount() {
        return new NetworkBoundResource<NotificationCount, GetNotificationResponse>() {
            GetNotificationResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                new GetNotificationsWebService(AppUtils.getTimeZoneOffset(), createHeaderData(), valueStore);

            }

            @Override
            protected boolean shouldFetch(@Nullable NotificationCount data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<NotificationCount> loadFromDb() {

                MutableLiveData<NotificationCount> data = new MediatorLiveData<>();
                NotificationCount notificationCount = new NotificationCount();
                // Running total of the seven notification lists; any list that is null is skipped
                // and adds nothing.
                int size = 0;

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    if (response.getData() != null) {
                        NotificationResponse data1 = response.getData();
                        if (data1 != null) {

                            if (data1.getNotificationEventResponse() != null) {
                                // For example, 2 event, 1 group circle and 3 family member
                                // approval entries with all other lists null give a size of 6.
                                size += data1.getNotificationEventResponse().size();
                            }
                            if (data1.getNotificationGroupCircleResponse() != null) {
                                size += data1.getNotificationGroupCircleResponse().size();
                            }
                            if (data1.getNotificationPrivateCircleResponse() != null) {
                                size += data1.getNotificationPrivateCircleResponse().size();
                            }
                            if (data1.getViewNotificationsResponse() != null) {
                                size += data1.getViewNotificationsResponse().size();
                            }
                            if (data1.getShareDocNotificationsResponse() != null) {
                                size += data1.getShareDocNotificationsResponse().size();
                            }
                            if (data1.getRpmBindNotifications() != null) {
                                size += data1.getRpmBindNotifications().size();
                            }
                            if (data1.getFamilyMemberApproval() != null) {
                                size += data1.getFamilyMemberApproval().size();

                                // Flag any pending family member access request
                                for (int i = 0; i < data1.getFamilyMemberApproval().size(); i++) {
                                    // Uses a substring match, so any action that contains
                                    // "fm_request_access" sets the flag; once set it stays true,
                                    // and nothing in this branch clears it.
                                    if (data1.getFamilyMemberApproval().get(i).getAction().contains("fm_request_access")) {
                                        notificationCount.setVisible(true);
                                    }
                                }
                            }
                        }
                    }
                    // The count is set even when data is null, giving 0 in that case.
                    notificationCount.setCount(size);
                    data.setValue(notificationCount);

                } else {
                    // size is still 0 here, so a non-success response reports zero notifications
                    // and an explicitly hidden flag.
                    notificationCount.setCount(size);
                    notificationCount.setVisible(false);
                    data.setValue(notificationCount);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull GetNotificationResponse item) {
                response = item;
            }
        }.asLiveData();
    }

    /**
     * Marks one notification as viewed and maps the reply to true on "success", false on
     * "failure", and null for any other status or no reply.
     */
    public LiveData<Resource<Boolean>> updateNotificationStatus(int notificationId) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                // The id is a primitive int, so the request is always sent with no null check.
                new ViewedNotificationWebService(valueStore, createHeaderData(), notificationId);

            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {

                MutableLiveData<Boolean> data = new MediatorLiveData<>();

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(true);

                } else if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    data.setValue(false);
                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                response = item;

                if (response.getStatus() != null && response.getStatus().equals("success")) {

                }
            }
        }.asLiveData();
    }
}
