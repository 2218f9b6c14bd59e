/*
 * Invites members to an instant call on the server and reports back through a ValueStore. Creating
 * the object sends the request: inviteMemberForInstantCall is built with the header's auth token
 * and handed to the inherited enqueue. The matching overridden callback then posts to the main
 * looper, logs, and calls store once with "success" or "failure".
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

public class InstantCallInviteService extends AbstractApiCallback {

    /**
     * Public, and uses the simple class name, unlike the services that log under the full name.
     */
    public static final String TAG = InstantCallInviteService.class.getSimpleName();
    ValueStore callback;

    public InstantCallInviteService(InstantCallRequest request, HeaderData headerData, ValueStore callback) {

        this.callback = callback;
        Call<?> call = RetrofitClient.getApiService().inviteMemberForInstantCall(headerData.getAuthToken(), request);
        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // store runs from a main-looper post, so it is queued behind whatever the main thread
        // already has pending.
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
                Log.e(TAG, "SUCCESS: Member Invited for call " + objectResponse);
                // Only a non-null body with status exactly "success" counts; the body is cast to
                // BaseResponse first.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", objectResponse);
                }
            }
        });
    }
}
