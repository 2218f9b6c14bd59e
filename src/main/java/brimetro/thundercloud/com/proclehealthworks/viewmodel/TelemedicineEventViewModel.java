/*
 * Gives a telemedicine event screen two calls: reading an event's telemedicine details and
 * submitting telemedicine details. Each call goes through a repository built once with the view
 * model. Each method stores its returned LiveData in a field before returning it.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SubmitTeleMedicineDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.repository.TeleMedicineRepository;

public class TelemedicineEventViewModel extends AndroidViewModel {
    private LiveData<Resource<SubmitTeleMedicineDetailsResponse>> submitTelemedicineResult;
    /**
     * This is the TeleMedicineRepository that handles submissions.
     */
    private TeleMedicineRepository submitRepository = new TeleMedicineRepository();
    private LiveData<Resource<GetTelemedicineEventDetailsResponse>> telemedicineEventDetails;
    /**
     * Despite its name, this is an EventRepository, and it serves only the detail lookup.
     */
    private EventRepository telemedicineRepository = new EventRepository();

    public TelemedicineEventViewModel(Application application) {
        super(application);
    }

    /**
     * The eventId is a boxed Integer passed unchanged to getTelemedicineEventDetails.
     */
    public LiveData<Resource<GetTelemedicineEventDetailsResponse>> fetchTelemedicineEventDetails(Integer eventId) {
        telemedicineEventDetails = telemedicineRepository.getTelemedicineEventDetails(eventId);
        return telemedicineEventDetails;
    }

    public LiveData<Resource<SubmitTeleMedicineDetailsResponse>> submitTelemedicineDetails(SubmitTeleMedicineEventDetailsRequest submitTeleMedicineEventDetailsRequest) {
        // The request goes unchanged to submitTeleMedicineDetails, replacing any earlier result in
        // the field.
        submitTelemedicineResult = submitRepository.submitTeleMedicineDetails(submitTeleMedicineEventDetailsRequest);
        return submitTelemedicineResult;
    }
}
