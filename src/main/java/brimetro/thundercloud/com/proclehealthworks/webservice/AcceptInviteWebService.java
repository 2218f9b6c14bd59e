/*
 * Sends an accept-invite request and reports the outcome to a ValueStore on the main thread. The
 * constructor picks the API variant based on the device token and enqueues the call right away.
 * The Retrofit callbacks then repost to the main looper before calling store with "success" or
 * "failure". The payload is the parsed BaseResponse on success, and null or the raw Retrofit
 * Response on failure.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import brimetro.thundercloud.com.proclehealthworks.communication.request.AcceptInviteCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import retrofit2.Call;
import retrofit2.Response;

public class AcceptInviteWebService extends AbstractApiCallback {

    private final String TAG = AcceptInviteWebService.class.getName();
    private ValueStore callback;

    public AcceptInviteWebService(AcceptInviteCallRequest acceptInviteCallRequest, HeaderData headerData, ValueStore callback) {
        this.callback = callback;
        // A null device token selects the variant that sends headerData's auth token. Any non-null
        // token selects the variant without a header, in which case headerData is not read at all.
        Call<?> call;
        // Deviceis loggedin
        if (acceptInviteCallRequest.getDeviceToken() == null)
            call = RetrofitClient.getApiService().acceptInvite(headerData.getAuthToken(), acceptInviteCallRequest);

            // Device Not loggedin
        else
            call = RetrofitClient.getApiService().acceptInvite(acceptInviteCallRequest);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable throwable) {
        // Posting to a Handler on the main looper makes callback.store run on the UI thread, not
        // on the Retrofit callback thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "ERROR :" + throwable.getMessage(), throwable);
                // Network and conversion errors give the ValueStore no payload, only the "failure"
                // key.
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                final BaseResponse apiResponse = (BaseResponse) response.body();
                Log.i(TAG, "SUCCESS: Invite Response API Response: " + response.message());

                // A body whose status is "success" is passed on. A null body, as with an HTTP
                // error, or any other status passes the whole Retrofit Response, so failure
                // payloads here are Response objects rather than BaseResponse.
                if (apiResponse != null && apiResponse.getStatus().equals("success")) {
                    callback.store("success", apiResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
