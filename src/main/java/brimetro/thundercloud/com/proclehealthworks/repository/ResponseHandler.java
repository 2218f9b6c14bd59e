/*
 * Receives the outcome of a network call as a status string plus a value and routes it into the
 * owning NetworkBoundResource's result. A "success" status detaches the cache forwarder and starts
 * SaveResultTask, which saves the value and republishes the reloaded cache as success. Any other
 * status re-attaches the cache with an observer that turns the value into an ErrorResponse and
 * posts it as Resource.error. That ErrorResponse is taken as is, filled with defaults, or
 * converted from a Retrofit error body. The liveData given at construction must be the dbSource
 * that fetchFromNetwork attached.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import retrofit2.Converter;
import retrofit2.Response;

import java.io.IOException;
import java.lang.annotation.Annotation;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

class ResponseHandler implements ValueStore {

    final NetworkBoundResource networkBoundResource;
    /**
     * The cache LiveData currently forwarded as loading; removing it stops that forwarding.
     */
    final LiveData liveData;

    ResponseHandler(NetworkBoundResource networkBoundResource, LiveData liveData) {
        this.networkBoundResource = networkBoundResource;
        this.liveData = liveData;
    }

    @Override
    public void store(String status, Object value) {
        // Only the exact string "success" maps to 200. Anything else, such as "failure" or
        // "error", maps to 500. status must be non-null because equals is called on it.
        int statusCode = 200;
        if (status.equals("success")) {
            statusCode = 200;
        } else {
            statusCode = 500;
        }
        switch (statusCode) {
            case 200:
                // Detaches the loading forwarder. SaveResultTask later attaches a fresh loadFromDb
                // LiveData instead.
                networkBoundResource.result.removeSource(liveData);
                Log.i(networkBoundResource.logTag, "responseListener()->SUCCESS=");
                // The value is passed untyped and reaches saveCallResult unchanged, so it must
                // match the subclass's RequestType.
                new SaveResultTask(networkBoundResource, value).execute();
                break;
            case 500:
                networkBoundResource.result.removeSource(liveData);
                Log.i(networkBoundResource.logTag, "responseListener()->FAILURE=" + status + "---" + value + "-----");
                // Re-adding the same source, which already holds a value from loadFromDb, delivers
                // that value here once result is active. This builds the error on the main thread.
                // Only the captured value is used, not t.
                networkBoundResource.result.addSource(liveData, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object t) {
                        ErrorResponse errorResponse = null;
                        // An ErrorResponse passed directly is used unchanged, even if its message
                        // is null.
                        if (value != null && value instanceof ErrorResponse) {
                            errorResponse = (ErrorResponse) value;
                            Log.i(networkBoundResource.logTag, "responseListener()->FAILURE= " + errorResponse.getStatus() + "-------" + errorResponse.getMessage());
                        } else if (value == null) {
                            errorResponse = new ErrorResponse();
                            errorResponse.setStatus("failure");
                            errorResponse.setMessage(BrimetroApplication.getAppContext().getString(R.string.failure_default_message));
                        } else {
                            // Any other value must be a retrofit2 Response. Its error body is what
                            // gets parsed.
                            Response body = (Response) value;
                            // Uses the shared Retrofit instance's converter for ErrorResponse, so
                            // the body is parsed the same way as normal responses.
                            Converter responseConverter = RetrofitClient.getRetrofit()
                                    .responseBodyConverter(ErrorResponse.class,
                                            new Annotation[0]);
                            try {
                                errorResponse = (ErrorResponse) responseConverter.convert(body.errorBody());
                            } catch (IOException ex) {
                                // An IOException leaves an empty ErrorResponse. The null-message
                                // check below then fills in the default message, while the status
                                // stays null.
                                errorResponse = new ErrorResponse();
                            } catch (Exception ex) {
                                errorResponse = new ErrorResponse();
                                errorResponse.setMessage(BrimetroApplication.getAppContext().getString(R.string.failure_default_message));
                            }
                            // Covers a parsed body without a message as well as the IOException
                            // case.
                            if (errorResponse.getMessage() == null) {
                                errorResponse.setMessage(BrimetroApplication.getContext().getString(R.string.failure_default_message));
                            }
                            Log.i(networkBoundResource.logTag, "responseListener()->FAILURE= " + errorResponse.getStatus() + "-------" + errorResponse.getMessage());
                        }
                        // postValue hands the update to the main thread. The status string fills
                        // the first argument and the ErrorResponse the data slot, for example
                        // status "failure" together with the server's message.
                        networkBoundResource.result.postValue(Resource.error(errorResponse.getStatus(), errorResponse));
                    }
                });
                break;
        }
    }
}
