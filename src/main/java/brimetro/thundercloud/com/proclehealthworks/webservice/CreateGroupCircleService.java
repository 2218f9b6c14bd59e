/*
 * Creates a group circle on the server and reports back through a ValueStore. The constructor
 * sends createGroupCircleRequest with the caller's auth token through the inherited enqueue, and
 * the overridden onFailure or onResponse then relays the outcome. Each posts a Runnable to the
 * main looper, and that Runnable makes one store call keyed "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class CreateGroupCircleService extends AbstractApiCallback {

    /**
     * Uses the fully qualified class name, so log lines also carry the package.
     */
    private final String tag = CreateGroupCircleService.class.getName();
    private ValueStore callback;

    public CreateGroupCircleService(CreateGroupCircleRequest createGroupCircleRequest, HeaderData headerData, ValueStore valueStoreCallback) {
        this.callback = valueStoreCallback;
        final Call<?> objectCall = RetrofitClient.getApiService().createGroupCircle(headerData.getAuthToken(), createGroupCircleRequest);
        enqueue(objectCall);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posting to the main looper runs the log and store calls on the main thread, after any
        // messages already queued there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag,  " CreateGroupCircleWebService: ERROR :" + t);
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
                BaseResponse baseResponse = (BaseResponse) httpResponse.body();
                Log.e(tag, "SUCCESS: CreateGroupCircleWebService Response: " + httpResponse);
                // Status is compared with equals on "success", so case matters: "SUCCESS" would be
                // stored as failure.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    // The raw Retrofit response goes to the receiver here, not the null that
                    // onFailure stores.
                    callback.store("failure", httpResponse);
                }
            }
        });
    }

}
