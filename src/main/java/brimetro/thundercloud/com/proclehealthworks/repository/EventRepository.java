/*
 * Turns each event-related server call into a LiveData stream of Resource values by building a
 * fresh anonymous NetworkBoundResource per public call. In each builder, createCall starts a
 * web-service object with the request data, a HeaderData carrying the current session key, and the
 * ValueStore it was handed. saveCallResult keeps the response in a field of that anonymous
 * instance, and loadFromDb reads the field to build the value it publishes. Most builders compare
 * the response's status string against "success" and "failure" to produce a Boolean, a model
 * object, a list or null. Because each public call creates a new instance, a stored response is
 * never shared between two calls.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.AcceptInviteCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventActionRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationGroupRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPersonalRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPrivateRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventDayRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ExpireCollaborationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetEventRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventCircleResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventCreationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventDayResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventDetailResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventOwnerResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDayResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDetailResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDurationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetJoinResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.JoinResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.AcceptInviteWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.CreateGroupCircleEventService;
import brimetro.thundercloud.com.proclehealthworks.webservice.CreatePersonalCircleEventService;
import brimetro.thundercloud.com.proclehealthworks.webservice.CreatePrivateCircleEventService;
import brimetro.thundercloud.com.proclehealthworks.webservice.DeleteEventWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.EventActionWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ExpireCollaborationWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetEventDayWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetEventDetailWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetEventDurationWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetEventWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetTelemedicineEventDetailsWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.JoinWebService;
import brimetro.thundercloud.com.proclehealthworks.model.EventCircleInfo;
import brimetro.thundercloud.com.proclehealthworks.model.EventDayInfo;
import brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo;
import brimetro.thundercloud.com.proclehealthworks.model.EventOwnerInfo;
import brimetro.thundercloud.com.proclehealthworks.model.JoinInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;

/**
 * Keeps no state apart from the log tag. The session key and user id are read from
 * SessionPreferences only when a builder's createCall runs, so a request always uses the values
 * stored at that moment.
 */
public class EventRepository {

    /**
     * Used only by getJoinInfo to tag its request-parameter log line.
     */
    private final String logTag=EventRepository.class.getName();

    /**
     * Reads the session key on every call rather than caching it, so each request carries whatever
     * token SessionPreferences holds when that request's createCall runs.
     */
    private HeaderData buildHeader() {
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }

    /**
     * The data side of the Resource is null on every path, because loadFromDb ends by setting null
     * whatever status the stored response has. The response itself is kept in callResponse but
     * never published.
     */
    public LiveData<Resource<EventCreationResponse>> createPrivateEvent(final EventCreationPrivateRequest request) {

        return new NetworkBoundResource<EventCreationResponse, EventCreationResponse>() {

            // Set by saveCallResult; stays null until a response has been stored, and loadFromDb
            // treats null the same as any other status.
            EventCreationResponse callResponse = null;

            @Override
            protected void saveCallResult(@NonNull EventCreationResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<EventCreationResponse> loadFromDb() {
                MutableLiveData<EventCreationResponse> data = new MutableLiveData<>();
                if (callResponse!=null && callResponse.getStatus()!=null && callResponse.getStatus().equals("success")) {
                } else if (callResponse!=null && callResponse.getStatus()!=null && callResponse.getStatus().equals("failure")) {
                }
                data.setValue(null);
                return data;
            }

            @Override
            protected boolean shouldFetch(@Nullable EventCreationResponse data) {
                // Returns true for any input, including the null that loadFromDb always produces
                // here.
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // The service object is created only for its side effect and its reference is
                // dropped. valueStore is the only argument that links it back to this resource.
                new CreatePrivateCircleEventService(request, buildHeader(), valueStore);
            }
        }.asLiveData();
    }

    /**
     * Same shape as createPrivateEvent, differing only in the request type and the service it
     * starts; the published value is likewise null on every path.
     */
    public LiveData<Resource<EventCreationResponse>> createGroupEvent(final EventCreationGroupRequest request) {

        return new NetworkBoundResource<EventCreationResponse, EventCreationResponse>() {

            EventCreationResponse callResponse = null;

            @Override
            protected void saveCallResult(@NonNull EventCreationResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<EventCreationResponse> loadFromDb() {
                MutableLiveData<EventCreationResponse> data = new MutableLiveData<>();
                if (callResponse!=null && callResponse.getStatus()!=null && callResponse.getStatus().equals("success")) {
                } else if (callResponse!=null && callResponse.getStatus()!=null && callResponse.getStatus().equals("failure")) {
                }
                data.setValue(null);
                return data;
            }

            @Override
            protected boolean shouldFetch(@Nullable EventCreationResponse data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new CreateGroupCircleEventService(request, buildHeader(), valueStore);
            }
        }.asLiveData();
    }

    /**
     * Unlike the private and group variants, no response is kept: saveCallResult discards the
     * item, and loadFromDb always publishes null.
     */
    public LiveData<Resource<EventCreationResponse>> createPersonalEvent(final EventCreationPersonalRequest request) {

        return new NetworkBoundResource<EventCreationResponse, EventCreationResponse>() {

            @Override
            protected void saveCallResult(@NonNull EventCreationResponse item) {
            }

            @Override
            protected LiveData<EventCreationResponse> loadFromDb() {
                MutableLiveData<EventCreationResponse> data = new MutableLiveData<>();
                data.setValue(null);
                return data;
            }

            @Override
            protected boolean shouldFetch(@Nullable EventCreationResponse data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new CreatePersonalCircleEventService(request, buildHeader(), valueStore);
            }
        }.asLiveData();
    }

    /**
     * Publishes TRUE for status "success", FALSE for "failure", and null for any other status, a
     * null status or no stored response. For example, a status of "error" yields null, not FALSE,
     * whereas setEventAction would give FALSE for the same response.
     */
    public LiveData<Resource<Boolean>> deleteEvent(final long eventId) {

        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse callResponse = null;

            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> data = new MutableLiveData<>();
                Boolean deleteStatus = null;
                // getStatus() is null-checked before equals is called, so a response without a
                // status falls through to the null result instead of throwing.
                if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("success")) {
                    deleteStatus= Boolean.TRUE;
                } else if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("failure")) {
                    deleteStatus=Boolean.FALSE;
                }
                data.setValue(deleteStatus);
                return data;
            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new DeleteEventWebService(eventId, buildHeader(), valueStore);
            }
        }.asLiveData();
    }

    /**
     * The three-way status check has only two outcomes. Only "success" gives TRUE; "failure", any
     * other status, a null status and a missing response all give FALSE, so the data value from
     * this method is never null.
     */
    public LiveData<Resource<Boolean>> setEventAction(final long eventId, final boolean eventAction) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse callResponse = null;

            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> data = new MutableLiveData<>();
                Boolean actionStatus = null;
                if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("success")) {
                    actionStatus= Boolean.TRUE;
                } else if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("failure")) {
                    actionStatus=Boolean.FALSE;
                }else{
                    actionStatus=Boolean.FALSE;
                }
                data.setValue(actionStatus);
                return data;
            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // The user id is stored as a string and parsed here. A value such as "42" becomes
                // 42L, but a null or non-numeric stored id makes Long.parseLong throw
                // NumberFormatException before any request is built.
                final long userId = Long.parseLong(SessionPreferences.getInstance().getUserId());
                // The caller supplies only the event id and the action flag; the acting user is
                // always taken from the session.
                EventActionRequest request= new EventActionRequest(eventId, userId, eventAction);
                new EventActionWebService(buildHeader(), request, valueStore);
            }
        }.asLiveData();
    }

    /**
     * Uses the same mapping as setEventAction: TRUE only when the status is "success", FALSE in
     * every other case. collaborationId and status go into ExpireCollaborationRequest exactly as
     * given.
     */
    public LiveData<Resource<Boolean>> expireCollaboration(final String collaborationId, final int status) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse callResponse = null;

            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> data = new MutableLiveData<>();
                Boolean actionStatus = null;
                if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("success")) {
                    actionStatus= Boolean.TRUE;
                } else if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("failure")) {
                    actionStatus=Boolean.FALSE;
                }else{
                    actionStatus=Boolean.FALSE;
                }
                data.setValue(actionStatus);
                return data;
            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                ExpireCollaborationRequest request= new ExpireCollaborationRequest(collaborationId, status);
                new ExpireCollaborationWebService(request, buildHeader(), valueStore);
            }
        }.asLiveData();
    }

    /**
     * Maps each server day entry to an EventDayInfo and keeps the server order. Start and end
     * times are copied as received. This differs from getEventDetail, which passes them through
     * DateUtils.formatDateTime.
     */
    public LiveData<Resource<List<EventDayInfo>>> getEventDays(final EventDayRequest request) {

        return new NetworkBoundResource<List<EventDayInfo>, GetEventDayResponse>() {

            // Has no initializer, so it starts null, like the explicitly initialised response
            // fields in the other builders.
            GetEventDayResponse callResponse;

            @Override
            protected void saveCallResult(@NonNull GetEventDayResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<List<EventDayInfo>> loadFromDb() {
                MutableLiveData<List<EventDayInfo>> data = new MutableLiveData<>();
                // An empty server list still passes this check and publishes an empty list. A
                // missing list or a non-success status publishes null, so observers can tell "no
                // days" from "no data".
                if(callResponse!=null && callResponse.getStatus().equals("success") && callResponse.getEventDayResponseList()!=null){
                    List<EventDayInfo> eventDayInfoList= new ArrayList<>();
                    // These are declared once, outside the loop, and reassigned on each entry.
                    // Every iteration creates new objects, so no two EventDayInfo entries share a
                    // circle or owner instance.
                    EventDayInfo eventDayInfo;
                    EventCircleInfo eventCircleInfo;
                    EventOwnerInfo ownerInfo;
                    for(EventDayResponse eventDayResponse:callResponse.getEventDayResponseList()){
                        eventDayInfo= new EventDayInfo();
                        eventDayInfo.setActiveFlag(eventDayResponse.getActiveFlag());
                        eventDayInfo.setCallType(eventDayResponse.getCallType());
                        eventDayInfo.setDeleteFlag(eventDayResponse.getDeleteFlag());
                        eventDayInfo.setDescription(eventDayResponse.getDescription());
                        eventDayInfo.setEventEndDateTime(eventDayResponse.getEventEndDateTime());
                        eventDayInfo.setEventStartDateTime(eventDayResponse.getEventStartDateTime());
                        eventDayInfo.setEventType(eventDayResponse.getEventType());
                        eventDayInfo.setId(eventDayResponse.getId());
                        eventDayInfo.setOwnerId(eventDayResponse.getOwnerId());
                        eventDayInfo.setRecordingType(eventDayResponse.getRecordingType());
                        eventDayInfo.setRequireRecording(eventDayResponse.getRequireRecording());
                        eventDayInfo.setStatusFlag(eventDayResponse.getStatusFlag());
                        eventDayInfo.setTitle(eventDayResponse.getTitle());
                        eventDayInfo.setPrivateCircleId(eventDayResponse.getPrivateCircleId());
                        List<EventCircleResponse> groupCircleResponseList= eventDayResponse.getGroupCircleResponseList();
                        // Group circles are copied only when the list is non-empty. A null or
                        // empty server list leaves setGroupCircleInfoList uncalled for that day.
                        if(groupCircleResponseList!=null && !groupCircleResponseList.isEmpty()){
                            List<EventCircleInfo> groupCircleInfoList= new ArrayList<>();
                            for(EventCircleResponse eventCircleResponse:groupCircleResponseList){
                                eventCircleInfo= new EventCircleInfo();
                                // Group-circle entries here copy eight fields. First name, last
                                // name, prefix and profile image path are not set, although the
                                // private-circle loop below and both loops in getEventDetail do
                                // copy them.
                                eventCircleInfo.setCircleMembers(eventCircleResponse.getCircleMembers());
                                eventCircleInfo.setCircleProfileImage(eventCircleResponse.getCircleProfileImage());
                                eventCircleInfo.setDefaultInvitee(eventCircleResponse.getDefaultInvitee());
                                eventCircleInfo.setDescription(eventCircleResponse.getDescription());
                                eventCircleInfo.setId(eventCircleResponse.getId());
                                eventCircleInfo.setName(eventCircleResponse.getName());
                                eventCircleInfo.setRoles(eventCircleResponse.getRoles());
                                eventCircleInfo.setPid(eventCircleResponse.getPid());
                                groupCircleInfoList.add(eventCircleInfo);
                            }
                            eventDayInfo.setGroupCircleInfoList(groupCircleInfoList);
                        }

                        EventOwnerResponse eventOwnerResponse= eventDayResponse.getEventOwnerResponse();
                        // The owner is attached only when the server sent one; otherwise
                        // setEventOwnerInfo is not called for that day.
                        if(eventOwnerResponse!=null){
                            ownerInfo= new EventOwnerInfo();
                            ownerInfo.setId(eventOwnerResponse.getId());
                            ownerInfo.setDefaultInvitee(eventOwnerResponse.isDefaultInvitee());
                            ownerInfo.setFirstName(eventOwnerResponse.getFirstName());
                            ownerInfo.setLastName(eventOwnerResponse.getLastName());
                            ownerInfo.setProfileImagePath(eventOwnerResponse.getProfileImagePath());
                            eventDayInfo.setEventOwnerInfo(ownerInfo);
                        }

                        List<EventCircleResponse> eventPrivateCircleList= eventDayResponse.getPrivateCircleResponse();
                        // Private circles follow the same non-empty rule as group circles, but
                        // copy the personal name fields and profile image path as well.
                        if(eventPrivateCircleList!=null && !eventPrivateCircleList.isEmpty()){
                            List<EventCircleInfo> privateCircleInfoList= new ArrayList<>();
                            for(EventCircleResponse eventPrivateCircleResponse:eventPrivateCircleList){
                                eventCircleInfo= new EventCircleInfo();
                                eventCircleInfo.setCircleMembers(eventPrivateCircleResponse.getCircleMembers());
                                eventCircleInfo.setCircleProfileImage(eventPrivateCircleResponse.getCircleProfileImage());
                                eventCircleInfo.setDefaultInvitee(eventPrivateCircleResponse.getDefaultInvitee());
                                eventCircleInfo.setDescription(eventPrivateCircleResponse.getDescription());
                                eventCircleInfo.setId(eventPrivateCircleResponse.getId());
                                eventCircleInfo.setName(eventPrivateCircleResponse.getName());
                                eventCircleInfo.setFirstName(eventPrivateCircleResponse.getFirstName());
                                eventCircleInfo.setLastName(eventPrivateCircleResponse.getLastName());
                                eventCircleInfo.setPrefix(eventPrivateCircleResponse.getPrefix());
                                eventCircleInfo.setProfileImagePath(eventPrivateCircleResponse.getProfileImagePath());
                                eventCircleInfo.setRoles(eventPrivateCircleResponse.getRoles());
                                eventCircleInfo.setPid(eventPrivateCircleResponse.getPid());
                                privateCircleInfoList.add(eventCircleInfo);
                            }
                            eventDayInfo.setPrivateCircleInfoList(privateCircleInfoList);
                        }
                        // Each day is added even when it has no circles or owner, so the output
                        // list always has one entry per server entry.
                        eventDayInfoList.add(eventDayInfo);
                    }
                    data.setValue(eventDayInfoList);
                }else {
                    data.setValue(null);
                }
                return data;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // With a null request no service is started. callResponse then stays null, and any
                // later loadFromDb run publishes null.
                if(request!=null){
                    new GetEventDayWebService(buildHeader(), request, valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Builds one EventDetailInfo from the detail response, or publishes null unless the status is
     * "success" and a detail body is present. collaborationId is passed to the service as given
     * and is not checked.
     */
    public LiveData<Resource<EventDetailInfo>> getEventDetail(final long id, final int collaborationId) {
        return new NetworkBoundResource<EventDetailInfo, GetEventDetailResponse>() {
            GetEventDetailResponse callResponse;

            @Override
            protected void saveCallResult(@NonNull GetEventDetailResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<EventDetailInfo> loadFromDb() {
                MutableLiveData<EventDetailInfo> data = new MutableLiveData<>();
                EventDetailInfo eventDetailInfo =null;
                // The outcome depends on both the status and the presence of a body. A success
                // response without an EventDetailResponse publishes null, exactly like a failure.
                if(callResponse!=null && callResponse.getStatus().equals("success") && callResponse.getEventDetailResponse()!=null){
                    eventDetailInfo=new EventDetailInfo();
                    final EventDetailResponse detailResponse= callResponse.getEventDetailResponse();
                    eventDetailInfo.setActiveFlag(detailResponse.getActiveFlag());
                    eventDetailInfo.setCallType(detailResponse.getCallType());
                    eventDetailInfo.setDeleteFlag(detailResponse.getDeleteFlag());
                    eventDetailInfo.setDescription(detailResponse.getDescription());
                    // Dates here go through DateUtils.formatDateTime, so EventDetailInfo holds
                    // converted values while EventDayInfo from getEventDays holds the raw server
                    // strings.
                    eventDetailInfo.setEventEndDateTime(DateUtils.formatDateTime(detailResponse.getEventEndDateTime()));
                    eventDetailInfo.setEventStartDateTime(DateUtils.formatDateTime(detailResponse.getEventStartDateTime()));
                    eventDetailInfo.setEventType(detailResponse.getEventType());
                    eventDetailInfo.setId(detailResponse.getId());
                    eventDetailInfo.setOwnerId(detailResponse.getOwnerId());
                    eventDetailInfo.setRecordingType(detailResponse.getRecordingType());
                    eventDetailInfo.setRequireRecording(detailResponse.getRequireRecording());
                    eventDetailInfo.setStatusFlag(detailResponse.getStatusFlag());
                    eventDetailInfo.setTitle(detailResponse.getTitle());
                    // The join-button timing and collaboration fields below exist only on the
                    // detail model; getEventDays does not map them.
                    eventDetailInfo.setJoinButtonActiveMin(detailResponse.getJoinButtonActiveMin());
                    eventDetailInfo.setJoinButtonActiveTime(detailResponse.getJoinButtonActiveTime());
                    eventDetailInfo.setPrefix(detailResponse.getPrefix());
                    eventDetailInfo.setFirstName(detailResponse.getFirstName());
                    eventDetailInfo.setLastName(detailResponse.getLastName());
                    eventDetailInfo.setProfileImagePath(detailResponse.getProfileImagePath());
                    eventDetailInfo.setCollaborationId(detailResponse.getCollaborationId());
                    eventDetailInfo.setCollaborationStatus(detailResponse.getCollaborationStatus());

                    List<EventCircleResponse> groupCircleResponseList= detailResponse.getGroupCircleResponseList();
                    if(groupCircleResponseList!=null && !groupCircleResponseList.isEmpty()){
                        List<EventCircleInfo> groupCircleInfoList= new ArrayList<>();
                        EventCircleInfo eventCircleInfo;
                        // Unlike the group loop in getEventDays, this loop copies all twelve
                        // circle fields, including name parts, prefix and profile image path.
                        for(EventCircleResponse eventCircleResponse:groupCircleResponseList){
                            eventCircleInfo= new EventCircleInfo();
                            eventCircleInfo.setCircleMembers(eventCircleResponse.getCircleMembers());
                            eventCircleInfo.setCircleProfileImage(eventCircleResponse.getCircleProfileImage());
                            eventCircleInfo.setDefaultInvitee(eventCircleResponse.getDefaultInvitee());
                            eventCircleInfo.setDescription(eventCircleResponse.getDescription());
                            eventCircleInfo.setId(eventCircleResponse.getId());
                            eventCircleInfo.setName(eventCircleResponse.getName());
                            eventCircleInfo.setFirstName(eventCircleResponse.getFirstName());
                            eventCircleInfo.setLastName(eventCircleResponse.getLastName());
                            eventCircleInfo.setPrefix(eventCircleResponse.getPrefix());
                            eventCircleInfo.setProfileImagePath(eventCircleResponse.getProfileImagePath());
                            eventCircleInfo.setRoles(eventCircleResponse.getRoles());
                            eventCircleInfo.setPid(eventCircleResponse.getPid());
                            groupCircleInfoList.add(eventCircleInfo);
                        }
                        eventDetailInfo.setGroupCircleInfoList(groupCircleInfoList);
                    }

                    List<EventCircleResponse> eventPrivateCircleList= detailResponse.getPrivateCircleResponse();
                    if(eventPrivateCircleList!=null && !eventPrivateCircleList.isEmpty()){
                        List<EventCircleInfo> privateCircleInfoList= new ArrayList<>();
                        EventCircleInfo privateCircleInfo;
                        for(EventCircleResponse eventPrivateCircleResponse:eventPrivateCircleList){
                            privateCircleInfo= new EventCircleInfo();
                            privateCircleInfo.setCircleMembers(eventPrivateCircleResponse.getCircleMembers());
                            privateCircleInfo.setCircleProfileImage(eventPrivateCircleResponse.getCircleProfileImage());
                            privateCircleInfo.setDefaultInvitee(eventPrivateCircleResponse.getDefaultInvitee());
                            privateCircleInfo.setDescription(eventPrivateCircleResponse.getDescription());
                            privateCircleInfo.setId(eventPrivateCircleResponse.getId());
                            privateCircleInfo.setName(eventPrivateCircleResponse.getName());
                            privateCircleInfo.setFirstName(eventPrivateCircleResponse.getFirstName());
                            privateCircleInfo.setLastName(eventPrivateCircleResponse.getLastName());
                            privateCircleInfo.setPrefix(eventPrivateCircleResponse.getPrefix());
                            privateCircleInfo.setProfileImagePath(eventPrivateCircleResponse.getProfileImagePath());
                            privateCircleInfo.setRoles(eventPrivateCircleResponse.getRoles());
                            privateCircleInfo.setPid(eventPrivateCircleResponse.getPid());
                            privateCircleInfoList.add(privateCircleInfo);
                        }
                        // Private circles go into setEventPrivateCircleInfo here, a different
                        // setter from the setPrivateCircleInfoList used by getEventDays.
                        eventDetailInfo.setEventPrivateCircleInfo(privateCircleInfoList);
                    }
                }
                data.setValue(eventDetailInfo);
                return data;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // An id of 0 skips the request entirely. Any other value, including a negative
                // one, is sent as given.
                if(id!=0){
                    new GetEventDetailWebService(buildHeader(), id, collaborationId, valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * shouldFetch is not overridden here or in getEventDays and getEventDetail, so whether a fetch
     * happens is left to NetworkBoundResource's own shouldFetch.
     */
    public LiveData<Resource<List<GetEventDurationResponse.EventDuration>>> getEventDurations() {

        return new NetworkBoundResource<List<GetEventDurationResponse.EventDuration>, GetEventDurationResponse>() {

            GetEventDurationResponse callResponse;

            @Override
            protected void saveCallResult(@NonNull GetEventDurationResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<List<GetEventDurationResponse.EventDuration>> loadFromDb() {
                MutableLiveData<List<GetEventDurationResponse.EventDuration>> data = new MutableLiveData<>();
                if(callResponse!=null && callResponse.getStatus().equals("success")){
                    // Whatever getData returns is published, so a success response that carries no
                    // data also yields null.
                    data.setValue(callResponse.getData());
                }else {
                    data.setValue(null);
                }
                return data;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new GetEventDurationWebService(buildHeader(), valueStore);
            }
        }.asLiveData();
    }

    /**
     * Publishes the integer list only when the status is "success" and data is present. For
     * example, success with [3, 7] gives [3, 7], success with null data gives null, and "failure"
     * gives null.
     */
    public LiveData<Resource<List<Integer>>> getEvents(final GetEventRequest request) {

        return new NetworkBoundResource<List<Integer>, GetEventResponse>() {

            GetEventResponse callResponse = null;

            @Override
            protected void saveCallResult(@NonNull GetEventResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<List<Integer>> loadFromDb() {
                MutableLiveData<List<Integer>> data = new MutableLiveData<>();
                List<Integer> eventList = null;

                if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("success")) {
                    if (callResponse.getData() != null) {
                        eventList = callResponse.getData();
                        // Returns early with the list; every other path falls through to publish
                        // the still-null eventList.
                        data.setValue(eventList);
                        return data;
                    } else if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("failure")) {
                    }
                }
                data.setValue(eventList);
                return data;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Integer> data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // A null request starts no service, so the published value can only be null.
                if(request!=null){
                    new GetEventWebService(buildHeader(), request, valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Publishes the whole response object, not a mapped model, and only when the status is
     * "success". The failure branch and the fallback both publish null, so the data alone cannot
     * tell a failure from a missing status.
     */
    public LiveData<Resource<GetTelemedicineEventDetailsResponse>> getTelemedicineEventDetails(final Integer eventId){
        return new NetworkBoundResource<GetTelemedicineEventDetailsResponse,GetTelemedicineEventDetailsResponse>() {

            GetTelemedicineEventDetailsResponse callResponse = null;
            @Override
            protected void saveCallResult(@NonNull GetTelemedicineEventDetailsResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<GetTelemedicineEventDetailsResponse> loadFromDb() {
                MutableLiveData<GetTelemedicineEventDetailsResponse> data = new MutableLiveData<>();
                if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("success")) {
                    // The same object stored by saveCallResult is handed to observers, so they see
                    // every field the response type carries.
                    data.setValue(callResponse);
                } else if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("failure")) {
                    data.setValue(null);
                } else {
                    data.setValue(null);
                }
                return data;
            }

            @Override
            protected boolean shouldFetch(GetTelemedicineEventDetailsResponse data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new GetTelemedicineEventDetailsWebService(eventId, buildHeader(), valueStore);
            }
        }.asLiveData();
    }

    /**
     * Builds a JoinInfo from the join response on success and publishes null otherwise. Several
     * fields come from a primary source with a fallback, and the hasGroupCall argument only
     * affects the request, not the mapping.
     */
    public LiveData<Resource<JoinInfo>> getJoinInfo(final boolean hasGroupCall, final int collaborationId, final int ownerId) {
        return new NetworkBoundResource<JoinInfo,GetJoinResponse>() {

            GetJoinResponse callResponse = null;
            @Override
            protected void saveCallResult(@NonNull GetJoinResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<JoinInfo> loadFromDb() {
                MutableLiveData<JoinInfo> data = new MutableLiveData<>();
                JoinInfo joinInfo= null;
                if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("success")) {
                    JoinResponse joinResponse= callResponse.getJoinResponse();
                    joinInfo = new JoinInfo();
                    // The response's own id is tried first, and its collaborationId field is used
                    // only when that id is not positive. For example, id 0 with collaborationId 55
                    // gives 55, while id 12 gives 12 whatever collaborationId holds.
                    joinInfo.setCollaborationId(joinResponse.getId());
                    if(!(joinInfo.getCollaborationId()>0)){
                        joinInfo.setCollaborationId(joinResponse.getCollaborationId());
                    }
                    joinInfo.setCollaborationType(joinResponse.getCollaborationType());
                    joinInfo.setDefaultInviteeId(joinResponse.getPatientId());
                    joinInfo.setDescription(joinResponse.getDescription());
                    // Group call is only ever set to true here. When there is no group circle,
                    // setGroupCall is not called, and JoinInfo keeps its own initial value.
                    if(joinResponse.getGroupCircleResponse()!=null){
                        joinInfo.setGroupCall(true);
                    }
                    joinInfo.setRequiredRecording(joinResponse.getRequireRecording());
                    joinInfo.setRoomName(joinResponse.getRoomName());
                    // The owner id starts as the plain ownerId field and is replaced by the nested
                    // owner object's id when that object exists. For example, ownerId 4 with an
                    // owner response whose id is 9 yields 9.
                    joinInfo.setOwnerID(joinResponse.getOwnerId());
                    if(joinResponse.getOwnerResponse()!=null){
                        joinInfo.setOwnerID(joinResponse.getOwnerResponse().getId());
                    }
                    // State and subject are copied unconditionally, even when the event calendar
                    // below is absent.
                    joinInfo.setState(joinResponse.getState());
                    joinInfo.setSubject(joinResponse.getSubject());

                    // Call type, event type, event id and doctor id come only from the nested
                    // event calendar. Without it they are never set, and doctorId is the
                    // calendar's owner, kept separately from ownerID above.
                    if(joinResponse.getEventCalendar()!=null){
                        joinInfo.setCallType(joinResponse.getEventCalendar().getCallType());
                        joinInfo.setEventType(joinResponse.getEventCalendar().getEventType());
                        joinInfo.setEventId(joinResponse.getEventCalendar().getId());
                        joinInfo.setDoctorId(joinResponse.getEventCalendar().getOwnerId());
                    }
                }
                data.setValue(joinInfo);
                return data;
            }

            @Override
            protected boolean shouldFetch(JoinInfo data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                Gson gson = new Gson();
                // Logs the three request arguments at info level under logTag before the service
                // starts.
                Log.i(logTag, "Request Params : hasGroupJoin" + hasGroupCall + "\t\tcollaborationId: " + collaborationId + "\t\tmemberId: " + ownerId);
                // All three caller arguments go straight to the service along with the session
                // header; none of them is checked first.
                new JoinWebService(buildHeader(), hasGroupCall, collaborationId, ownerId, valueStore);
            }
        }.asLiveData();
    }

    /**
     * Publishes TRUE only when the status is "success" and FALSE in every other case, including a
     * missing response. This matches setEventAction, and the data value is never null.
     */
    public LiveData<Resource<Boolean>> acceptInviteCall(final int collaborationId, final boolean acceptFlag, final String collaborationToken){
        return  new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse callResponse = null;

            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                callResponse = item;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> data = new MutableLiveData<>();
                Boolean deleteStatus = null;
                if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("success")) {
                    deleteStatus= Boolean.TRUE;
                } else if (callResponse != null && callResponse.getStatus() != null && callResponse.getStatus().equals("failure")) {
                    deleteStatus=Boolean.FALSE;
                } else {
                    deleteStatus= Boolean.FALSE;
                }
                data.setValue(deleteStatus);
                return data;
            }

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // Reads the session once and takes the user id from it at request time, so the
                // caller never passes the accepting user.
                SessionPreferences sessionPreferences= SessionPreferences.getInstance();
                // Here the user id is passed on as the stored string, unlike setEventAction, which
                // parses it to a long first. collaborationToken and acceptFlag go into the request
                // unchanged.
                AcceptInviteCallRequest request= new AcceptInviteCallRequest(sessionPreferences.getUserId(),collaborationId,acceptFlag,collaborationToken);
                new AcceptInviteWebService(request, buildHeader(), valueStore);
            }
        }.asLiveData();
    }
}
