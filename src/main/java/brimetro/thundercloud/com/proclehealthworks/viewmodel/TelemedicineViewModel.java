/*
 * Gives call and telemedicine screens LiveData for creating a collaboration room, starting and
 * joining instant calls, saving a collaboration call, transferring ownership, and reading and
 * submitting telemedicine event details. The event detail lookup and the submission reuse
 * repositories built with the view model. Room, call, save and ownership requests each create a
 * new CollaborationRepository. Every method stores its returned LiveData in its own field,
 * replacing any earlier value.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.InstantCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.TransferOwnershipRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CollaborationCreateRoomResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SubmitTeleMedicineDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TransferOwnershipResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CollaborationRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.repository.TeleMedicineRepository;

public class TelemedicineViewModel extends AndroidViewModel {
    private LiveData<Resource<SubmitTeleMedicineDetailsResponse>> submitTelemedicineResult;
    /**
     * This is the TeleMedicineRepository, used only by submitTelemedicineDetails.
     */
    private TeleMedicineRepository submitRepository = new TeleMedicineRepository();
    private LiveData<Resource<GetTelemedicineEventDetailsResponse>> telemedicineEventDetails;
    /**
     * Despite its name, this is an EventRepository, used only by fetchTelemedicineEventDetails.
     */
    private EventRepository telemedicineRepository = new EventRepository();
    /**
     * Until createCollaborationRoom runs, this is a MediatorLiveData with no sources that never
     * emits.
     */
    private LiveData<Resource<CollaborationCreateRoomResponse>> collaborationRoom = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> instantCallResult = new MediatorLiveData<>();
    /**
     * Only joinInstantCall sets this field, from the broadcast-call invite.
     */
    private LiveData<Resource<Boolean>> startCallResult;
    private LiveData<Resource<Boolean>> saveCollaborationResult;
    private LiveData<Resource<TransferOwnershipResponse>> transferOwnershipResult = new MediatorLiveData<>();

    public TelemedicineViewModel(Application application) {
        super(application);

    }

    /**
     * The user id is passed as a String straight to createCollaborationRoom, with no parsing here.
     */
    public LiveData<Resource<CollaborationCreateRoomResponse>> createCollaborationRoom(String userId) {
        CollaborationRepository repository = new CollaborationRepository();
        collaborationRoom = repository.createCollaborationRoom(userId);
        return collaborationRoom;
    }

    public LiveData<Resource<GetTelemedicineEventDetailsResponse>> fetchTelemedicineEventDetails(Integer eventId) {
        telemedicineEventDetails = telemedicineRepository.getTelemedicineEventDetails(eventId);
        return telemedicineEventDetails;
    }

    /**
     * This uses inviteToInstantCall and stores the result in instantCallResult.
     */
    public LiveData<Resource<Boolean>> startInstantCall(InstantCallRequest request) {
        instantCallResult = new CollaborationRepository().inviteToInstantCall(request);
        return instantCallResult;
    }

    /**
     * This takes the same InstantCallRequest as startInstantCall, but calls inviteToBroadcastCall
     * and stores the result in startCallResult.
     */
    public LiveData<Resource<Boolean>> joinInstantCall(InstantCallRequest request) {
        startCallResult = new CollaborationRepository().inviteToBroadcastCall(request);
        return startCallResult;
    }

    public LiveData<Resource<Boolean>> saveCollaborationCall(SaveCollaborationCallRequest request) {
        saveCollaborationResult = new CollaborationRepository().saveCollaborationCall(request);
        return saveCollaborationResult;
    }

    /**
     * This forwards to the repository the same way TelemedicineEventViewModel does, but its result
     * is kept only in this view model.
     */
    public LiveData<Resource<SubmitTeleMedicineDetailsResponse>> submitTelemedicineDetails(SubmitTeleMedicineEventDetailsRequest submitTeleMedicineEventDetailsRequest) {
        submitTelemedicineResult = submitRepository.submitTeleMedicineDetails(submitTeleMedicineEventDetailsRequest);
        return submitTelemedicineResult;
    }

    /**
     * Each call creates a new CollaborationRepository, and the response type is
     * TransferOwnershipResponse rather than a Boolean.
     */
    public LiveData<Resource<TransferOwnershipResponse>> transferOwnership(TransferOwnershipRequest request) {
        transferOwnershipResult = new CollaborationRepository().transferOwnership(request);
        return transferOwnershipResult;
    }
}
