/*
 * Fetches a media URL from the server and exposes it as LiveData of Resource, using a
 * NetworkBoundResource whose cache is only the last response kept in memory. Because shouldFetch
 * always returns true, the online path always goes to createCall. createCall builds the auth
 * header and hands the request and the ValueStore to the web service. Once the response is saved,
 * loadFromDb turns it into the value the caller sees.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetMediaUrlRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetMediaUrlResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetMediaUrlWebService;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class MediaUrlRepository {

    public MediaUrlRepository() {
    }

    public LiveData<Resource<GetMediaUrlResponse>> fetchMediaUrl(GetMediaUrlRequest mediaUrlRequest) {
        return new NetworkBoundResource<GetMediaUrlResponse, GetMediaUrlResponse>() {

            // Starts null and is set by saveCallResult on SaveResultTask's background thread, then
            // read by the reload on the main thread. The base constructor calls loadFromDb before
            // this initializer runs, so that first read also sees null.
            GetMediaUrlResponse response = null;

            @Override
            protected void saveCallResult(@NonNull GetMediaUrlResponse item) {
                this.response = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable GetMediaUrlResponse data) {
                // Offline, returning true makes the base class report the network error, because
                // the first cached value is null.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<GetMediaUrlResponse> loadFromDb() {
                final MutableLiveData<GetMediaUrlResponse> data = new MediatorLiveData<>();
                // Only a body whose status equals "success" is exposed. Any other status, or no
                // saved body yet, gives null, which reaches the caller as Resource.success(null)
                // after a call.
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
                // A null request starts no call and hands the ValueStore to no one, so the result
                // stays at loading.
                if (mediaUrlRequest != null) {
                    HeaderData headerData = buildHeaderData();
                    GetMediaUrlWebService getSharedUsers = new GetMediaUrlWebService(mediaUrlRequest, headerData, responseHandler);
                }
            }
        }.asLiveData();
    }

    /**
     * The header carries only the session key, used as the auth token. It is read again on each
     * call, so a changed key is picked up.
     */
    private HeaderData buildHeaderData() {
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }

}
