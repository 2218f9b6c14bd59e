/*
 * Invites members to a private circle on the server and reports the outcome through a ValueStore.
 * The constructor passes invitePrivateCircle the auth token, the logged-in user id read from the
 * request, and the request itself, then queues the call through the inherited enqueue. The
 * overridden callbacks post to the main looper and end with one store call keyed "success" or
 * "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InvitePrivateCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class InvitePrivateCircleService extends AbstractApiCallback {

    private final String tag = InvitePrivateCircleService.class.getName();
    private ValueStore callback;

    public InvitePrivateCircleService(InvitePrivateCircleRequest invitePrivateCircleRequest, HeaderData headerData, ValueStore valueStoreCallback) {
        this.callback = valueStoreCallback;
        // The user id is taken from the request object, so the same id goes out as a separate
        // argument and is also part of the request passed after it.
        final Call<?> objectCall = RetrofitClient.getApiService().invitePrivateCircle(headerData.getAuthToken(),invitePrivateCircleRequest.getLoggedInUserId(), invitePrivateCircleRequest);
        enqueue(objectCall);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag,  " InvitePrivateCircleWebService: ERROR :" + t);
                // A failed call stores null; the throwable appears only in the log.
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
                Log.e(tag, "SUCCESS: InvitePrivateCircleWebService Response: " + httpResponse);
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    // On success the BaseResponse itself is stored; on failure the raw Retrofit
                    // response is stored instead.
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", httpResponse);
                }
            }
        });
    }

}
