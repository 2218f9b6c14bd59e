/*
 * Asks the server to invite members to a broadcast call and reports the result through a
 * ValueStore. The constructor queues the request at once with the inherited enqueue. Later, one of
 * the two handlers posts to the main thread and calls store with the key "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InstantCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class BroadcastCallInviteService extends AbstractApiCallback {

    public static final String TAG = BroadcastCallInviteService.class.getSimpleName();
    /**
     * Package-private and set once in the constructor, before enqueue, so the handlers can reach
     * it.
     */
    ValueStore callback;

    public BroadcastCallInviteService(InstantCallRequest request, HeaderData headerData, ValueStore callback) {

        this.callback = callback;
        Call<?> call = RetrofitClient.getApiService().inviteMemberForBroadCastCall(headerData.getAuthToken(), request);
        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Handler.post queues the Runnable on the main looper, so store runs there even if this
        // callback arrived on another thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "ERROR :" + t);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final retrofit2.Response<Object> objectResponse) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseResponse baseResponse = (BaseResponse) objectResponse.body();
                Log.e(TAG, "SUCCESS: Member Invited for broadcast call " + objectResponse);
                // Success needs a non-null body whose status is exactly "success". A body with
                // another status, or an error response with no body, falls through to failure.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    // This failure carries the raw Retrofit response, while onFailure passes null.
                    callback.store("failure", objectResponse);
                }
            }
        });
    }
}
