/*
 * Creates an event in a personal circle on the server and reports the result through a ValueStore.
 * Constructing the object is enough to send it: the request goes to createPersonalCircleEvent with
 * the header's auth token and is queued by the inherited enqueue. When the call ends, onFailure or
 * onResponse posts a Runnable to the main looper that logs and makes one store call, "success" or
 * "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPersonalRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class CreatePersonalCircleEventService extends AbstractApiCallback {

    private final String tag = CreatePersonalCircleEventService.class.getName();
    private ValueStore callback;

    public CreatePersonalCircleEventService(EventCreationPersonalRequest eventCreationPersonalRequest, HeaderData headerData, ValueStore valueStoreCallback) {
        this.callback = valueStoreCallback;
        final Call<?> objectCall = RetrofitClient.getApiService().createPersonalCircleEvent(headerData.getAuthToken(), eventCreationPersonalRequest);
        enqueue(objectCall);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new Handler on the main looper is built for each callback and used only for this
        // single post.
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
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the private and group event services, this body is read as a plain
                // BaseResponse rather than an EventCreationResponse.
                BaseResponse baseResponse = (BaseResponse) httpResponse.body();
                Log.e(tag, "SUCCESS: CreatePersonalCircleEventWebService API Response: " + httpResponse);
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    // Both an HTTP error and a non-success status land here, with the full
                    // response object.
                    callback.store("failure", httpResponse);
                }
            }
        });
    }

}
