/*
 * Wraps six collaboration server operations (creating a room, broadcast and instant call invites,
 * saving a call, expiring a collaboration and transferring ownership) in anonymous
 * NetworkBoundResource subclasses, and returns each one's asLiveData stream to the caller. In each
 * one, createCall builds a web service object whose constructor enqueues the request and later
 * hands the outcome to the supplied ValueStore. saveCallResult keeps the parsed reply in a
 * lastResponse field, and loadFromDb turns that field into a fresh LiveData value. Every public
 * method builds a new anonymous instance, so lastResponse is never shared between two operations.
 * Request headers carry only the session key, which getHeaderData reads from SessionPreferences
 * each time a createCall runs.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.CollaborationExpiryRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InstantCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.TransferOwnershipRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CollaborationCreateRoomResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TransferOwnershipResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.webservice.CreateRoomWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.CollaborationExpiryWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.BroadcastCallInviteService;
import brimetro.thundercloud.com.proclehealthworks.webservice.InstantCallInviteService;
import brimetro.thundercloud.com.proclehealthworks.webservice.SaveCollaborationCallWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.TransferOwnershipWebService;

public class CollaborationRepository {

    /**
     * Creates a room named roomName for the current session user. Unlike the Boolean-returning
     * methods below, the emitted value is the server's own CollaborationCreateRoomResponse, passed
     * on as the same object.
     */
    public LiveData<Resource<CollaborationCreateRoomResponse>> createCollaborationRoom(final String roomName) {

        NetworkBoundResource<CollaborationCreateRoomResponse,
                CollaborationCreateRoomResponse> networkBoundResource = new NetworkBoundResource<CollaborationCreateRoomResponse, CollaborationCreateRoomResponse>() {
            // Set only by saveCallResult and read by loadFromDb. If loadFromDb runs before any
            // result has been saved, it emits null.
            CollaborationCreateRoomResponse lastResponse = null;

            @Override
            protected LiveData<CollaborationCreateRoomResponse> loadFromDb() {
                // A MediatorLiveData is created but used only through the MutableLiveData API. The
                // setValue call below must run on the main thread.
                androidx.lifecycle.MutableLiveData<CollaborationCreateRoomResponse> responseDate = new androidx.lifecycle.MediatorLiveData<>();
                CollaborationCreateRoomResponse response = null;
                // Only the statuses "success" and "failure" let the stored reply through. A null
                // reply, a null status or any other status, for example "error", makes this emit
                // null.
                if (lastResponse != null && lastResponse.getStatus() != null) {
                    if (lastResponse.getStatus().equals("success"))
                        response = lastResponse;
                    else if (lastResponse.getStatus().equals("failure"))
                        response = lastResponse;
                }
                responseDate.setValue(response);
                return responseDate;
            }

            @Override
            protected boolean shouldFetch(CollaborationCreateRoomResponse data) {
                // Returns true for every input, including null, so a stored value is never treated
                // as enough to skip the request.
                return true;
            }

            @Override
            protected void createCall(ValueStore callback) {
                // The user id and session key are read when createCall runs, not when the resource
                // is built, so the latest session values are used.
                HeaderData headerData = getHeaderData();
                new CreateRoomWebService(SessionPreferences.getInstance().getUserId(),
                        roomName, headerData, callback);
            }

            @Override
            protected void saveCallResult(CollaborationCreateRoomResponse response) {
                lastResponse = response;
                // The status null check comes first, so a reply without a status is still stored
                // but is not logged. A non-success reply is stored without being logged.
                if (lastResponse.getStatus() != null
                        && lastResponse.getStatus().equals("success"))
                    Log.i(CollaborationRepository.class.getSimpleName(),
                            "Create Room for Collaboration : " + lastResponse.getMessage());
            }
        };
        return networkBoundResource.asLiveData();
    }

    /**
     * Sends a broadcast call invite and reduces the server reply to a Boolean, using the status
     * mapping in loadFromDb.
     */
    public LiveData<Resource<Boolean>> inviteToBroadcastCall(final InstantCallRequest inviteRequest) {

        NetworkBoundResource<Boolean, BaseResponse> networkBoundResource = new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse lastResponse = null;

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                androidx.lifecycle.MutableLiveData<Boolean> responseDate = new androidx.lifecycle.MediatorLiveData<>();
                Boolean response = null;
                // The status is mapped as follows: "success" gives true, "failure" gives false,
                // and no reply yet or any other status gives null. A null value therefore covers
                // both "not loaded" and "unknown status".
                if (lastResponse != null && lastResponse.getStatus() != null) {
                    if (lastResponse.getStatus().equals("success"))
                        response = true;
                    else if (lastResponse.getStatus().equals("failure"))
                        response = false;
                }
                responseDate.setValue(response);
                return responseDate;
            }

            @Override
            protected void createCall(ValueStore callback) {
                HeaderData headerData = getHeaderData();
                new BroadcastCallInviteService(inviteRequest, headerData, callback);
            }

            @Override
            protected void saveCallResult(BaseResponse response) {
                lastResponse = response;
                // Only successful replies are logged. The stored lastResponse is the same whatever
                // the status is.
                if (lastResponse.getStatus() != null && lastResponse.getStatus().equals("success"))
                    Log.i(CollaborationRepository.class.getSimpleName(),
                            "Invite Member for BroadCast Call : " + lastResponse.getMessage()
                    );
            }
        };
        return networkBoundResource.asLiveData();
    }

    /**
     * Follows the same flow and Boolean mapping as inviteToBroadcastCall, but the request goes
     * through InstantCallInviteService instead.
     */
    public LiveData<Resource<Boolean>> inviteToInstantCall(final InstantCallRequest inviteRequest) {

        NetworkBoundResource<Boolean, BaseResponse> networkBoundResource = new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse lastResponse = null;

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                androidx.lifecycle.MutableLiveData<Boolean> responseDate = new androidx.lifecycle.MediatorLiveData<>();

                Boolean response = null;
                if (lastResponse != null && lastResponse.getStatus() != null) {
                    if (lastResponse.getStatus().equals("success"))
                        response = true;
                    else if (lastResponse.getStatus().equals("failure"))
                        response = false;
                }
                responseDate.setValue(response);
                return responseDate;
            }

            @Override
            protected void createCall(ValueStore callback) {
                HeaderData headerData = getHeaderData();
                new InstantCallInviteService(inviteRequest, headerData, callback);
            }

            @Override
            protected void saveCallResult(BaseResponse response) {
                lastResponse = response;
                if (lastResponse.getStatus() != null && lastResponse.getStatus().equals("success"))
                    Log.i(CollaborationRepository.class.getSimpleName(),
                            "Invite Member for Instant Call : " + lastResponse.getMessage()
                    );
            }
        };
        return networkBoundResource.asLiveData();
    }

    /**
     * Saves a collaboration call record and emits true, false or null by the same status mapping
     * as the invite methods. Nothing is logged here, whatever the outcome.
     */
    public LiveData<Resource<Boolean>> saveCollaborationCall(final SaveCollaborationCallRequest saveRequest) {
        NetworkBoundResource<Boolean, BaseResponse> networkBoundResource = new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse lastResponse = null;

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                androidx.lifecycle.MutableLiveData<Boolean> responseDate = new androidx.lifecycle.MediatorLiveData<>();

                Boolean expireResponse = null;
                if (lastResponse != null && lastResponse.getStatus() != null) {
                    if (lastResponse.getStatus().equals("success"))
                        expireResponse = true;
                    else if (lastResponse.getStatus().equals("failure"))
                        expireResponse = false;
                }
                responseDate.setValue(expireResponse);
                return responseDate;
            }

            @Override
            protected void createCall(ValueStore callback) {
                // With a null saveRequest no web service is created, so nothing is enqueued and
                // this method never calls the ValueStore.
                if (saveRequest != null) {
                    new SaveCollaborationCallWebService(saveRequest, getHeaderData(), callback);
                }
            }

            @Override
            protected void saveCallResult(BaseResponse response) {
                lastResponse = response;
            }
        };
        return networkBoundResource.asLiveData();
    }

    /**
     * Expires a collaboration and emits the same true, false or null mapping. shouldFetch is not
     * overridden here, so whether a fetch happens follows NetworkBoundResource's own rule.
     */
    public LiveData<Resource<Boolean>> expireCollaboration(final CollaborationExpiryRequest expiryRequest) {
        NetworkBoundResource<Boolean, BaseResponse> networkBoundResource = new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse lastResponse = null;

            @Override
            protected LiveData<Boolean> loadFromDb() {
                androidx.lifecycle.MutableLiveData<Boolean> responseDate = new androidx.lifecycle.MediatorLiveData<>();

                Boolean expireResponse = null;
                if (lastResponse != null && lastResponse.getStatus() != null) {
                    if (lastResponse.getStatus().equals("success"))
                        expireResponse = true;
                    else if (lastResponse.getStatus().equals("failure"))
                        expireResponse = false;
                }
                responseDate.setValue(expireResponse);
                return responseDate;
            }

            @Override
            protected void createCall(ValueStore callback) {
                // A null expiryRequest skips the request entirely, in the same way as
                // saveCollaborationCall.
                if (expiryRequest != null) {
                    new CollaborationExpiryWebService(expiryRequest, getHeaderData(), callback);
                }
            }

            @Override
            protected void saveCallResult(BaseResponse response) {
                lastResponse = response;
            }
        };
        return networkBoundResource.asLiveData();
    }

    /**
     * Transfers ownership and emits a new TransferOwnershipResponse built from the reply's success
     * flag, rather than the reply object itself.
     */
    public LiveData<Resource<TransferOwnershipResponse>> transferOwnership(final TransferOwnershipRequest transferRequest) {
        NetworkBoundResource<TransferOwnershipResponse,
                TransferOwnershipResponse> networkBoundResource = new NetworkBoundResource<TransferOwnershipResponse, TransferOwnershipResponse>() {
            TransferOwnershipResponse lastResponse = null;

            @Override
            protected LiveData<TransferOwnershipResponse> loadFromDb() {
                androidx.lifecycle.MutableLiveData<TransferOwnershipResponse> responseDate = new androidx.lifecycle.MediatorLiveData<>();
                TransferOwnershipResponse response = null;
                // On success the new object gets success=true, plus the reply's errors when they
                // are non-null. On failure it gets success=false and no errors. With no reply yet
                // it emits null. As a result, errors reach the caller only alongside success=true.
                if (lastResponse != null && lastResponse.getSuccess()) {
                    response = new TransferOwnershipResponse();
                    response.setSuccess(true);
                    if (lastResponse.getErrors() != null) {
                        response.setErrors(lastResponse.getErrors());
                    }
                } else if (lastResponse != null && !lastResponse.getSuccess()) {
                    response = new TransferOwnershipResponse();
                    response.setSuccess(false);
                }
                responseDate.setValue(response);
                return responseDate;
            }

            @Override
            protected boolean shouldFetch(TransferOwnershipResponse data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore callback) {
                // A null transferRequest starts no service, so lastResponse stays null.
                if (transferRequest != null)
                    new TransferOwnershipWebService(transferRequest, getHeaderData(), callback);
            }

            @Override
            protected void saveCallResult(TransferOwnershipResponse response) {
                lastResponse = response;
            }
        };
        return networkBoundResource.asLiveData();
    }

    /**
     * Builds headers that hold only the session key as the auth token. Each createCall calls this,
     * so the key is read at the time of each request.
     */
    private HeaderData getHeaderData() {
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }
}
