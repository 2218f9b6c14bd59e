/*
 * Wraps three invoice calls (details, list and payment) as LiveData<Resource<...>> through
 * anonymous NetworkBoundResource subclasses. Each createCall builds a session-token header with
 * buildHeader and passes it, the call's parameters and the ValueStore handler to its web-service
 * class. saveCallResult keeps the raw response, and loadFromDb reads it back. On "success",
 * details and list pass the whole response object through, while payNow yields only the response
 * message. A missing response, a null status or any other status yields null.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.PayNowRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInvoiceDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInvoiceListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetInvoiceDetailsTask;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetInvoiceListWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.PayNowWebService;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class InvoiceRepository {

    /**
     * Reads the session key at call time, so each request carries the token current when its
     * createCall runs.
     */
    HeaderData buildHeader(){
        HeaderData headerData = new HeaderData();
        SessionPreferences sessionPreferences = SessionPreferences.getInstance();
        String sessionKey = sessionPreferences.getSessionKey();
        headerData.setAuthToken(sessionKey);
        return headerData;
    }

    public InvoiceRepository(){

    }

    /**
     * The response type doubles as the value type, so on "success" observers receive the full
     * GetInvoiceDetailsResponse. invoiceId, type and month go to GetInvoiceDetailsTask unchanged,
     * with no check on month.
     */
    public LiveData<Resource<GetInvoiceDetailsResponse>> getInvoiceDetails(final int invoiceId,final int type,String month){
        return new NetworkBoundResource<GetInvoiceDetailsResponse,GetInvoiceDetailsResponse>(){
            GetInvoiceDetailsResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable GetInvoiceDetailsResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable GetInvoiceDetailsResponse data) {
                // Returns true whatever value is passed in, so the loaded response never affects
                // the fetch decision.
                return true;
            }

            @Override
            protected LiveData<GetInvoiceDetailsResponse> loadFromDb() {
                androidx.lifecycle.MutableLiveData<GetInvoiceDetailsResponse> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                // The status must be checked for null before equals, which is called on it. Any
                // status other than exactly "success", such as "error", gives null.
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
                // There is no null guard, so a null month is passed straight through. The two ints
                // cannot be null.
                GetInvoiceDetailsTask getInvoiceDetailsTask = new GetInvoiceDetailsTask(buildHeader(),invoiceId,type,month,webServiceHandler);
            }
        }.asLiveData();
    }

    /**
     * Follows the same pass-through rule as getInvoiceDetails for the invoice list; only type is
     * sent besides the header.
     */
    public LiveData<Resource<GetInvoiceListResponse>> getInvoiceList(final int type){
        return new NetworkBoundResource<GetInvoiceListResponse,GetInvoiceListResponse>(){
            GetInvoiceListResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable GetInvoiceListResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable GetInvoiceListResponse data) {
                return true;
            }

            @Override
            protected LiveData<GetInvoiceListResponse> loadFromDb() {
                androidx.lifecycle.MutableLiveData<GetInvoiceListResponse> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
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
                // type is the only request parameter, so the header and handler are everything
                // else the list service receives.
                GetInvoiceListWebService getInvoiceListWebService = new GetInvoiceListWebService(buildHeader(),type,webServiceHandler);
            }
        }.asLiveData();
    }

    /**
     * Emits a String rather than a Boolean: on "success" it is the response message, and in every
     * other case it is null. A successful response with no message therefore also emits null.
     */
    public LiveData<Resource<String>> payNow(final PayNowRequest payNowRequest){
        return new NetworkBoundResource<String, BaseResponse>(){
            BaseResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable BaseResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable String data) {
                return true;
            }

            @Override
            protected LiveData<String> loadFromDb() {
                androidx.lifecycle.MutableLiveData<String> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        // getMessage() is emitted as is. A null message on success yields the same
                        // null as a failed status.
                        listMutableLiveData.setValue(response.getMessage());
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
                // A null request creates no payment service.
                if(payNowRequest != null){
                    PayNowWebService payNowWebService = new PayNowWebService(payNowRequest,buildHeader(),webServiceHandler);
                }
            }
        }.asLiveData();
    }
}
