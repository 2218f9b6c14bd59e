/*
 * Creates an event in a private circle on the server and relays the outcome to a ValueStore. The
 * constructor stores the callback, builds the createPrivateCircleEvent call with the token taken
 * from HeaderData, and queues it through the inherited enqueue. Either onFailure or onResponse
 * then hops to the main thread and ends with one store call keyed "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPrivateRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventCreationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class CreatePrivateCircleEventService extends AbstractApiCallback {

    private final String tag = CreatePrivateCircleEventService.class.getName();
    /**
     * Not final, but written only in the constructor, before the request is queued.
     */
    private ValueStore callback;

    public CreatePrivateCircleEventService(EventCreationPrivateRequest eventCreationPrivateRequest, HeaderData headerData, ValueStore valueStoreCallback) {
        this.callback = valueStoreCallback;
        final Call<?> objectCall = RetrofitClient.getApiService().createPrivateCircleEvent(headerData.getAuthToken(), eventCreationPrivateRequest);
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
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final retrofit2.Response<Object> httpResponse) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The Runnable captures httpResponse, which is why the parameter is declared final.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // body() is null when the server replied with a non-2xx code; otherwise the cast
                // expects an EventCreationResponse.
                EventCreationResponse eventCreationResponse = (EventCreationResponse) httpResponse.body();
                Log.e(tag, "SUCCESS: CreatePrivateCircleEventWebService API Response: " + httpResponse);
                if (eventCreationResponse != null && eventCreationResponse.getStatus().equals("success")) {
                    // On success the parsed EventCreationResponse is stored. On failure the next
                    // branch stores the raw Retrofit response instead.
                    callback.store("success", eventCreationResponse);
                } else {
                    callback.store("failure", httpResponse);
                }
            }
        });
    }
}
