/*
 * Joins a user to a doctor, either individually or as a group, and reports the outcome to a
 * ValueStore. The constructor picks the endpoint and enqueues the call. Results reach the listener
 * on the main looper as "success" with the parsed body, or "failure" with null or the raw
 * Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetJoinResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class JoinWebService extends AbstractApiCallback {

    private final String tag = JoinWebService.class.getName();
    ValueStore callback;

    public JoinWebService(HeaderData headerData, boolean isGroup, int doctorId, int userId, ValueStore callback) {
        this.callback = callback;
        Call<?> call;
        // isGroup alone selects the endpoint. For example, true calls groupJoin(token, doctorId,
        // userId) and false calls join with the same three arguments, so the ids go in the same
        // order either way.
        if (isGroup)
            call = RetrofitClient.getApiService().groupJoin(headerData.getAuthToken(), doctorId, userId);
        else
            call = RetrofitClient.getApiService().join(headerData.getAuthToken(), doctorId, userId);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "ERROR :" + throwable.getMessage());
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
                // The body is cast to GetJoinResponse but held as BaseResponse, so only the status
                // check uses it here. The stored object is still a GetJoinResponse at runtime, so
                // listeners can cast it back to read join-specific fields.
                BaseResponse response = (GetJoinResponse) result.body();
                Log.d(tag, "SUCCESS: Invite Response API Response: " + result.body());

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
