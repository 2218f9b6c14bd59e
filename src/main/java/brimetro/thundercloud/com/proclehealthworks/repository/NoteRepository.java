/*
 * Runs each note operation as its own NetworkBoundResource, whose cache is the last response kept
 * in memory. The operations are create, delete, restore, details, video upload, knowledge sharing,
 * update and media upload. Every method returns the resource's LiveData at once. Once the caller
 * observes it and the device is online, createCall fills request fields from the session and
 * builds the matching web-service object with the ValueStore. On a "success" outcome,
 * SaveResultTask stores the body through saveCallResult and re-runs loadFromDb, which passes the
 * body on only when its own status is "success". Delete, restore and share reduce the body to
 * Boolean true.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.NoteVideoRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ShareKnowledgeRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadMediaResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.CreateNoteService;
import brimetro.thundercloud.com.proclehealthworks.webservice.DeleteMediaWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.DeleteNoteWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetSharedUsersWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.MultipartUploadCall;
import brimetro.thundercloud.com.proclehealthworks.webservice.NoteVideoWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ShareKnowledgeWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.UpdateNoteWebService;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class NoteRepository {

    public NoteRepository() {
    }

    /**
     * Sends a new note and yields the created note's details when the body status is "success";
     * otherwise the result is success(null) or an error from ResponseHandler.
     */
    public LiveData<Resource<NoteDetailsResponse>> createNote(CreateNoteRequest createNoteRequest) {
        return new NetworkBoundResource<NoteDetailsResponse, NoteDetailsResponse>() {

            // Written by saveCallResult on SaveResultTask's background thread and read by the
            // reload on the main thread. The base constructor's first loadFromDb runs before this
            // initializer, so that read always sees null.
            NoteDetailsResponse response = null;

            @Override
            protected void saveCallResult(@NonNull NoteDetailsResponse item) {
                this.response = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable NoteDetailsResponse data) {
                // Always true, so a null first read never ends the request when online. Offline it
                // becomes the network error.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<NoteDetailsResponse> loadFromDb() {
                final MutableLiveData<NoteDetailsResponse> data = new MediatorLiveData<>();
                // A "success" body is exposed unchanged. A saved body with any other status, for
                // example "failure", gives null, which reaches the caller as
                // Resource.success(null).
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(response);
                } else {
                    if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    }
                    data.setValue(null);
                }
                return data;
            }

            @NonNull
            @Override
            protected void createCall(ValueStore responseHandler) {
                if (createNoteRequest != null) {
                    // Overwrites any knowledge type the caller set on the request.
                    createNoteRequest.setKnowledgeType("individual");
                    // getUserId must return a decimal integer string, for example "42" gives 42. A
                    // null or non-numeric id makes Integer.parseInt throw NumberFormatException
                    // inside createCall.
                    createNoteRequest.setOwnerId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
                    CreateNoteService createNoteService = new CreateNoteService(responseHandler, buildHeaderData(), createNoteRequest);
                }
            }
        }.asLiveData();
    }

    /**
     * Deletes by id and yields a Boolean instead of the body. The caller sees true for a "success"
     * body and null for any other saved body.
     */
    public LiveData<Resource<Boolean>> deleteNote(final int noteId) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {

            // Same lifecycle as the createNote field: null for the constructor's first read, set
            // later from the background thread.
            BaseResponse response = null;

            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                this.response = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                final MutableLiveData<Boolean> data = new MediatorLiveData<>();
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    // Only the fact of success is kept. None of the body's other fields reach the
                    // caller.
                    data.setValue(true);
                } else {
                    if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    }
                    data.setValue(null);
                }
                return data;
            }

            @NonNull
            @Override
            protected void createCall(ValueStore responseHandler) {
                // noteId is sent as given, with the session auth header. No range check is made,
                // so 0 or negative ids go through unchanged.
                DeleteMediaWebService deleteMediaWebService = new DeleteMediaWebService(responseHandler, buildHeaderData(), noteId);
            }
        }.asLiveData();
    }

    /**
     * Restores by id, with the same Boolean mapping as deleteNote: true for a "success" body,
     * otherwise null.
     */
    public LiveData<Resource<Boolean>> restoreNote(final int noteId) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {

            BaseResponse response = null;

            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                this.response = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                final MutableLiveData<Boolean> data = new MediatorLiveData<>();
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(true);
                } else {
                    if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    }
                    data.setValue(null);
                }
                return data;
            }

            @NonNull
            @Override
            protected void createCall(ValueStore responseHandler) {
                // Builds the service with the auth header and noteId; its outcome arrives only
                // through responseHandler.
                DeleteNoteWebService getSharedUsers = new DeleteNoteWebService(responseHandler, buildHeaderData(), noteId);
            }
        }.asLiveData();
    }

    /**
     * Loads one note's details by id. The body is exposed only when its status is "success" and it
     * carries a note response.
     */
    public LiveData<Resource<NoteDetailsResponse>> getNoteDetails(final int noteId) {
        return new NetworkBoundResource<NoteDetailsResponse, NoteDetailsResponse>() {

            NoteDetailsResponse response = null;

            @Override
            protected void saveCallResult(@NonNull NoteDetailsResponse item) {
                this.response = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable NoteDetailsResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<NoteDetailsResponse> loadFromDb() {
                final MutableLiveData<NoteDetailsResponse> data = new MediatorLiveData<>();
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    // If the status is "success" but getNoteResponse is null, nothing is set. The
                    // returned LiveData then never emits, so CachedDataObserver never fires and
                    // the caller's result stays at loading.
                    if (response.getNoteResponse() != null)
                        data.setValue(response);
                } else {
                    if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    }
                    // Only bodies with a status other than "success", or no body, reach this null.
                    data.setValue(null);
                }
                return data;
            }

            @NonNull
            @Override
            protected void createCall(ValueStore responseHandler) {
                GetSharedUsersWebService getSharedUsers = new GetSharedUsersWebService(responseHandler, buildHeaderData(), noteId);
            }
        }.asLiveData();
    }

    /**
     * Uploads a note video. Unlike the other calls here, the request goes to the service without a
     * HeaderData.
     */
    public LiveData<Resource<UploadMediaResponse>> uploadNoteVideo(NoteVideoRequest noteVideoRequest) {
        return new NetworkBoundResource<UploadMediaResponse, UploadMediaResponse>() {

            UploadMediaResponse response = null;

            // RequestType is UploadMediaResponse here, so the value passed to
            // ResponseHandler.store on success must already be that type. Only the reference is
            // kept.
            @Override
            protected void saveCallResult(@NonNull UploadMediaResponse item) {
                Gson gson = new Gson();
                this.response = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable UploadMediaResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<UploadMediaResponse> loadFromDb() {
                final MutableLiveData<UploadMediaResponse> data = new MediatorLiveData<>();
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(response);
                } else {
                    if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    }
                    data.setValue(null);
                }
                return data;
            }

            @NonNull
            @Override
            protected void createCall(ValueStore responseHandler) {
                // The request is not null-checked here, unlike createNote, and is passed to the
                // service as given.
                NoteVideoWebService noteVideoWebService = new NoteVideoWebService(noteVideoRequest, responseHandler);
            }
        }.asLiveData();
    }

    /**
     * Shares knowledge and yields true for a "success" body, otherwise null, as deleteNote does.
     */
    public LiveData<Resource<Boolean>> shareKnowledge(ShareKnowledgeRequest shareKnowledgeRequest) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {

            BaseResponse response = null;

            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                this.response = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                final MutableLiveData<Boolean> data = new MediatorLiveData<>();
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(true);
                } else {
                    if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    }
                    data.setValue(null);
                }
                return data;
            }

            @NonNull
            @Override
            protected void createCall(ValueStore responseHandler) {
                // A null request starts no call and hands the ValueStore to no one, so the result
                // stays at loading.
                if (shareKnowledgeRequest != null) {
                    ShareKnowledgeWebService createNoteService = new ShareKnowledgeWebService(responseHandler, buildHeaderData(), shareKnowledgeRequest);
                }
            }
        }.asLiveData();
    }

    /**
     * Updates an existing note and yields the updated details on a "success" body.
     */
    public LiveData<Resource<NoteDetailsResponse>> updateNote(UpdateNoteRequest updateNoteRequest) {
        return new NetworkBoundResource<NoteDetailsResponse, NoteDetailsResponse>() {

            NoteDetailsResponse response = null;

            @Override
            protected void saveCallResult(@NonNull NoteDetailsResponse item) {
                this.response = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable NoteDetailsResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<NoteDetailsResponse> loadFromDb() {
                final MutableLiveData<NoteDetailsResponse> data = new MediatorLiveData<>();
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(response);
                } else {
                    if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    }
                    data.setValue(null);
                }
                return data;
            }

            @NonNull
            @Override
            protected void createCall(ValueStore responseHandler) {
                if (updateNoteRequest != null) {
                    // The owner id from the session replaces whatever the caller set. It has the
                    // same parseInt precondition as createNote.
                    updateNoteRequest.setOwnerId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
                    UpdateNoteWebService updateNoteService = new UpdateNoteWebService(responseHandler, buildHeaderData(), updateNoteRequest);
                }
            }
        }.asLiveData();
    }

    /**
     * Uploads a local file as a multipart request to "api/media/upload/v1". The file goes under
     * part name "media_file", and format, library id and title go as text fields. The reply
     * arrives as raw text and is parsed here.
     */
    public LiveData<Resource<UploadMediaResponse>> uploadNoteMedia(final String mediaPath, final String mediaFormat, final String mediaTitle, final int mediaLibraryId) {
        return new NetworkBoundResource<UploadMediaResponse, String>() {

            UploadMediaResponse response = null;

            @Override
            protected void saveCallResult(@NonNull String item) {
                Gson gson = new Gson();
                // RequestType is String, so the success value given to ResponseHandler.store must
                // be JSON text. Gson maps it onto UploadMediaResponse, and malformed JSON makes
                // fromJson throw inside the background task.
                this.response = gson.fromJson(item, UploadMediaResponse.class);
            }

            @Override
            protected boolean shouldFetch(@Nullable UploadMediaResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<UploadMediaResponse> loadFromDb() {
                final MutableLiveData<UploadMediaResponse> data = new MediatorLiveData<>();
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(response);
                } else {
                    if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    }
                    data.setValue(null);
                }
                return data;
            }

            @NonNull
            @Override
            protected void createCall(ValueStore responseHandler) {
                // Without a path nothing is sent and the result stays at loading. Null format or
                // title are still put into params as null values.
                if (mediaPath != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("media_format", mediaFormat);
                    // The int is turned into text by concatenation, for example 7 becomes "7".
                    params.put("media_library_id", mediaLibraryId + "");
                    params.put("media_title", mediaTitle);
                    // Only the token string is taken from the header object; the call carries it
                    // itself.
                    MultipartUploadCall call = new MultipartUploadCall("api/media/upload/v1", buildHeaderData().getAuthToken(), "media_file", mediaPath, params, responseHandler);
                }
            }
        }.asLiveData();
    }

    /**
     * Builds a new header on each call, so the current session key is read at call time.
     */
    private HeaderData buildHeaderData() {
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }

}
