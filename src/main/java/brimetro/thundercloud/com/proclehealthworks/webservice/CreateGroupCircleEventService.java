/*
 * Creates an event in a group circle on the server and hands the result to a ValueStore. Building
 * the object starts the work: the constructor calls createGroupCircleEvent with the token from
 * HeaderData and queues it through the inherited enqueue. Both overridden callbacks defer to the
 * main thread, and each ends in a single store call whose key is "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationGroupRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventCreationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class CreateGroupCircleEventService extends AbstractApiCallback {

    private final String tag = CreateGroupCircleEventService.class.getName();
    /**
     * Assigned in the constructor before enqueue, so it is in place when a callback fires.
     */
    private ValueStore callback;

    public CreateGroupCircleEventService(EventCreationGroupRequest eventCreationGroupRequest, HeaderData headerData, ValueStore valueStoreCallback) {
        this.callback = valueStoreCallback;
        final Call<?> objectCall = RetrofitClient.getApiService().createGroupCircleEvent(headerData.getAuthToken(), eventCreationGroupRequest);
        enqueue(objectCall);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "ERROR :" + t);
                // A transport failure stores null, so the receiver gets no detail beyond the key.
                // The cause only reaches the log.
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final retrofit2.Response<Object> httpResponse) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The cast assumes the endpoint yields an EventCreationResponse. body() is null
                // for a non-2xx reply, and the next check routes that case to failure.
                EventCreationResponse eventCreationResponse = (EventCreationResponse) httpResponse.body();
                Log.e(tag, "SUCCESS: CreateGroupCircleEventWebService API Response: " + httpResponse);
                if (eventCreationResponse != null && eventCreationResponse.getStatus().equals("success")) {
                    callback.store("success", eventCreationResponse);
                } else {
                    callback.store("failure", httpResponse);
                }
            }
        });
    }

}
