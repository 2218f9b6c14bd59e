/*
 * Deletes a group circle on the server and reports the outcome to a ValueStore. The constructor
 * builds the call and enqueues it at once, so creating the object sends the request. The two
 * overridden callbacks then post their result to the main looper, so ValueStore.store runs on the
 * UI thread.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.DeleteGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class DeleteGroupCircleWebService extends AbstractApiCallback {

    private final String tag = DeleteGroupCircleWebService.class.getName();
    private ValueStore callback;

    public DeleteGroupCircleWebService(HeaderData headerData, DeleteGroupCircleRequest request, ValueStore callback) {
        this.callback = callback;
        // The third argument is fixed to true for every call made through this class. A null
        // headerData or request throws here, before anything is enqueued.
        Call<?> call = RetrofitClient.getApiService().deleteGroupCircle(headerData.getAuthToken(),
                request.getGroupCircleId(), true);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, " DeleteGroupCircleWebService ERROR :" + throwable.getMessage());
                // A transport-level failure carries no payload, so listeners receive null with the
                // "failure" key.
                callback.store("failure",
                        null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseResponse response = (BaseResponse) result.body();
                Log.d(tag, "SUCCESS: DeleteGroupCircleWebService Response: " + result.body());

                // A null body, for example an HTTP 404 with no parsed JSON, falls to the failure
                // branch. That branch passes the whole Response, so the caller can still read its
                // code and error body.
                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success",
                            response);
                } else {
                    callback.store("failure",
                            result);
                }
            }
        });
    }
}
