/*
 * Sends a helpline question built from a HelplineInfo and reports the outcome as
 * LiveData<Resource<Boolean>> through an anonymous NetworkBoundResource. createCall copies name,
 * email, phone number, question and description into a HelplineRequest and passes it with the
 * ValueStore handler to HelplineService, without any auth header. saveCallResult stores and logs
 * the response, and loadFromDb turns the stored status into the Boolean.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HelplineRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.HelplineService;
import brimetro.thundercloud.com.proclehealthworks.model.HelplineInfo;

public class HelplineRepository {
    /**
     * Log tag for this class, set to its fully qualified class name.
     */
    private final String tag = HelplineRepository.class.getName();
    public HelplineRepository(){

    }

    public LiveData<Resource<Boolean>> sendHelpline(final HelplineInfo helplineInfo){
        return new NetworkBoundResource<Boolean, BaseResponse>(){
            BaseResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable BaseResponse item) {
                response = item;
                // Only a "success" status is logged, together with the server message. Other
                // statuses are stored without logging.
                if (response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        Log.i(tag, "Successfully sent message >> " + response.getMessage());
                    }
                }
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                androidx.lifecycle.MutableLiveData<Boolean> booleanMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                // Any non-null status other than "success" gives false, unlike the chat calls that
                // reserve false for "failure". A missing response or a null status gives null.
                if(response != null){
                    if(response.getStatus() != null){
                        if(response.getStatus().equals("success")){
                            booleanMutableLiveData.setValue(true);
                        }
                        else{
                            booleanMutableLiveData.setValue(false);
                        }
                    }
                    else
                        booleanMutableLiveData.setValue(null);
                }
                else
                    booleanMutableLiveData.setValue(null);

                return booleanMutableLiveData;
            }

            @Override
            protected void createCall(ValueStore webServiceHandler) {
                // Nothing is sent when helplineInfo is null. The fields are copied in the order
                // the HelplineRequest constructor takes them.
                if(helplineInfo != null){
                    HelplineRequest helplineRequest = new HelplineRequest(helplineInfo.getName(),helplineInfo.getEmail(),helplineInfo.getPhone_no(),helplineInfo.getQuestion(),helplineInfo.getDescription());
                    HelplineService helplineService = new HelplineService(helplineRequest,webServiceHandler);
                }
            }
        }.asLiveData();

    }
}
