/*
 * Submits a doctor rating and telemedicine event details, each exposed as LiveData<Resource<...>>
 * of its own response type. In both, createCall builds a HeaderData holding the current session
 * key and passes the handler, header and request, in that order, to the web-service class.
 * saveCallResult stores the response, and loadFromDb emits it unchanged when its status is
 * "success" and null otherwise. A null request creates no web-service object.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RateDoctorRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.RateDoctorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SubmitTeleMedicineDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.RateDoctorWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.SubmitTeleMedicineEventDetailsWebService;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class TeleMedicineRepository {
    public TeleMedicineRepository(){

    }

    public LiveData<Resource<RateDoctorResponse>> rateDoctor(final RateDoctorRequest rateDoctorRequest){
        return new NetworkBoundResource<RateDoctorResponse, RateDoctorResponse>(){
            // Set by saveCallResult and read by loadFromDb. Each rateDoctor call gets its own
            // resource and its own copy of this field.
            RateDoctorResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable RateDoctorResponse item) {
                response = item;
            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable RateDoctorResponse data) {
                // Returns true whatever value is passed in, so the loaded response never affects
                // the fetch decision.
                return true;
            }

            @Override
            protected LiveData<RateDoctorResponse> loadFromDb() {
                androidx.lifecycle.MutableLiveData<RateDoctorResponse> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                // On "success" the whole response is emitted so callers can read its other fields.
                // A status such as "error", a null status or no response gives null.
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        listMutableLiveData.setValue(response);
                    } else {
                        listMutableLiveData.setValue(null);
                    }
                }else{
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }

            @Override
            protected void createCall(ValueStore webServiceHandler) {
                if(rateDoctorRequest != null){
                    // The header is assembled inline from the session key read at call time. There
                    // is no shared buildHeader in this class.
                    HeaderData headerData = new HeaderData();
                    SessionPreferences sessionPreferences = SessionPreferences.getInstance();
                    String sessionKey = sessionPreferences.getSessionKey();
                    headerData.setAuthToken(sessionKey);
                    // The argument order here is handler, header, request, while the chat and
                    // invoice services take the handler last.
                    RateDoctorWebService rateDoctorWebService = new RateDoctorWebService(webServiceHandler,headerData,rateDoctorRequest);
                }
            }
        }.asLiveData();
    }

    public LiveData<Resource<SubmitTeleMedicineDetailsResponse>> submitTeleMedicineDetails(final SubmitTeleMedicineEventDetailsRequest submitTeleMedicineEventDetailsRequest){
        return new NetworkBoundResource<SubmitTeleMedicineDetailsResponse, SubmitTeleMedicineDetailsResponse>(){
            // Holds the last saved submission response for this resource only. It stays null until
            // saveCallResult runs.
            SubmitTeleMedicineDetailsResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable SubmitTeleMedicineDetailsResponse item) {
                response = item;
            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable SubmitTeleMedicineDetailsResponse data) {
                return true;
            }

            @Override
            protected LiveData<SubmitTeleMedicineDetailsResponse> loadFromDb() {
                androidx.lifecycle.MutableLiveData<SubmitTeleMedicineDetailsResponse> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                // Same rule as rateDoctor: the full response on an exact "success", otherwise
                // null. The null checks come first because equals is called on the status.
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        listMutableLiveData.setValue(response);
                    } else {
                        listMutableLiveData.setValue(null);
                    }
                }else{
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }

            @Override
            protected void createCall(ValueStore webServiceHandler) {
                // Nothing is submitted for a null request.
                if(submitTeleMedicineEventDetailsRequest != null){
                    HeaderData headerData = new HeaderData();
                    SessionPreferences sessionPreferences = SessionPreferences.getInstance();
                    String sessionKey = sessionPreferences.getSessionKey();
                    headerData.setAuthToken(sessionKey);
                    // Takes its arguments in the same handler, header, request order as
                    // RateDoctorWebService.
                    SubmitTeleMedicineEventDetailsWebService submitTeleMedicineEventDetailsWebService = new SubmitTeleMedicineEventDetailsWebService(webServiceHandler,headerData,submitTeleMedicineEventDetailsRequest);
                }
            }
        }.asLiveData();
    }
}
